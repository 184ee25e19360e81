/*
 * Carries one key and value pair of announcement extras between Android components as a
 * Parcelable.
 */
package com.velrodor.common.center.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named extra value that comes with the announcements.
 */
public class AnnouncementExtra implements Parcelable {

    public String key;
    public String value;

    public AnnouncementExtra() {
    }

    protected AnnouncementExtra(Parcel in) {
        // Reads in the same order that writeToParcel writes; swapping the order on either side
        // swaps key and value.
        key = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances from a parcel through this field.
     */
    public static final Creator<AnnouncementExtra> CREATOR = new Creator<AnnouncementExtra>() {
        @Override
        public AnnouncementExtra createFromParcel(Parcel source) {
            return new AnnouncementExtra(source);
        }

        @Override
        public AnnouncementExtra[] newArray(int size) {
            return new AnnouncementExtra[size];
        }
    };
}
