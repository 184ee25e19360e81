/*
 * An icon entry (name, icon link, target link, description, login status, type, read and unread
 * info, news time) that passes between Android components as a Parcelable. writeToParcel,
 * readFromParcel and the protected constructor all use the same nine-field order. twoType goes
 * through writeValue and readValue, so a null Long survives the round trip.
 */
package com.velrodor.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class YbIconBean implements Parcelable {
    public String name;
    public String iconUrl;
    public String url;
    public String desc;
    /**
     * Starts at 0, and the parcel carries it as a plain int.
     */
    public int loginStatus = 0;
    /**
     * A boxed Long so it can be null. That is why it is written with writeValue rather than
     * writeLong.
     */
    public Long twoType;
    public String readTime;
    public int unreadNum;
    public String newsTime;

    public YbIconBean() {
    }

    /**
     * Overwrites every field of an existing instance and must follow writeToParcel's order
     * exactly.
     */
    public void readFromParcel(Parcel in) {
        this.name = in.readString();
        this.iconUrl = in.readString();
        this.url = in.readString();
        this.desc = in.readString();
        this.loginStatus = in.readInt();
        // readValue needs a class loader to rebuild the boxed value. It returns null when null was
        // written.
        this.twoType = (Long) in.readValue(Long.class.getClassLoader());
        this.readTime = in.readString();
        this.unreadNum = in.readInt();
        this.newsTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.iconUrl);
        dest.writeString(this.url);
        dest.writeString(this.desc);
        dest.writeInt(this.loginStatus);
        dest.writeValue(this.twoType);
        dest.writeString(this.readTime);
        dest.writeInt(this.unreadNum);
        dest.writeString(this.newsTime);
    }

    protected YbIconBean(Parcel in) {
        this.name = in.readString();
        this.iconUrl = in.readString();
        this.url = in.readString();
        this.desc = in.readString();
        this.loginStatus = in.readInt();
        this.twoType = (Long) in.readValue(Long.class.getClassLoader());
        this.readTime = in.readString();
        this.unreadNum = in.readInt();
        this.newsTime = in.readString();
    }

    /**
     * newArray only allocates, so every slot starts null.
     */
    public static final Parcelable.Creator<YbIconBean> CREATOR = new Parcelable.Creator<YbIconBean>() {
        @Override
        public YbIconBean createFromParcel(Parcel source) {
            return new YbIconBean(source);
        }

        @Override
        public YbIconBean[] newArray(int size) {
            return new YbIconBean[size];
        }
    };
}
