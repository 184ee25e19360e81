/*
 * Outcome of one announcement fetch, parcelable for passing through a Parcel; errorCode 0, the
 * default, means success.
 */
package com.velrodor.common.center;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.common.center.entity.AnnouncementExtra;
import com.velrodor.common.notice.model.NoticeItem;

import java.util.List;

/**
 * 公告结果
 */
public class AnnouncementResult implements Parcelable {

    public List<NoticeItem> announcements;
    public List<AnnouncementExtra> extras;
    /**
     * Set to -1 by the fetcher on any failure.
     */
    public int errorCode;
    public String errorMessage;

    public AnnouncementResult() {

    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly: announcements, extras,
        // errorCode, errorMessage; a mismatch misreads every later field.
        dest.writeTypedList(this.announcements);
        dest.writeTypedList(this.extras);
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMessage);
    }

    protected AnnouncementResult(Parcel in) {
        // A null list written by writeTypedList comes back as null rather than as an empty list.
        this.announcements = in.createTypedArrayList(NoticeItem.CREATOR);
        this.extras = in.createTypedArrayList(AnnouncementExtra.CREATOR);
        this.errorCode = in.readInt();
        this.errorMessage = in.readString();
    }

    public static final Creator<AnnouncementResult> CREATOR = new Creator<AnnouncementResult>() {
        @Override
        public AnnouncementResult createFromParcel(Parcel source) {
            return new AnnouncementResult(source);
        }

        @Override
        public AnnouncementResult[] newArray(int size) {
            return new AnnouncementResult[size];
        }
    };
}
