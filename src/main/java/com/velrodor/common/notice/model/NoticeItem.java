/*
 * Parcelable notice value. writeToParcel writes the public fields, the Parcel constructor reads
 * them back, and CREATOR lets Android rebuild single items or arrays from a Parcel.
 */
package com.velrodor.common.notice.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One system announcement (notice); times are epoch milliseconds.
 */
public class NoticeItem implements Parcelable {

    public String title;
    public String summary;
    public String content;
    public String contentUrl;
    public int businessType;
    public long beginTime;
    public long endTime;

    public NoticeItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or reordering a
     * field on one side without the other shifts every later read.
     */
    protected NoticeItem(Parcel in) {
        title = in.readString();
        summary = in.readString();
        content = in.readString();
        contentUrl = in.readString();
        businessType = in.readInt();
        beginTime = in.readLong();
        endTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(content);
        dest.writeString(contentUrl);
        dest.writeInt(businessType);
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a static field with this exact name; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<NoticeItem> CREATOR = new Creator<NoticeItem>() {
        @Override
        public NoticeItem createFromParcel(Parcel source) {
            return new NoticeItem(source);
        }

        @Override
        public NoticeItem[] newArray(int size) {
            return new NoticeItem[size];
        }
    };
}
