/*
 * Carries one third-party account through an Intent: the QQ sign-in flow parcels it into its
 * result broadcast under "data", and PayManager.authorize reads it back and copies part of it into
 * a ThirdAuthResult.
 */
package com.velrodor.share.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account a third-party sign-in hands back (type "qq", ...), sent with the sign-in result
 * broadcast. gender is "1" for male and "0" otherwise.
 */
public class AuthInfo implements Parcelable {
    public String type;
    public String openId;
    public String unionId;
    public String nickname;
    public String figureUrl;
    public String gender;
    public String city;
    public String province;

    public AuthInfo() {
    }

    /**
     * Reads the eight strings in exactly the order writeToParcel writes them, so adding, removing
     * or reordering a field means changing both methods together; otherwise every later field
     * lands in the wrong slot.
     */
    protected AuthInfo(Parcel in) {
        type = in.readString();
        openId = in.readString();
        unionId = in.readString();
        nickname = in.readString();
        figureUrl = in.readString();
        gender = in.readString();
        city = in.readString();
        province = in.readString();
    }

    public static final Creator<AuthInfo> CREATOR = new Creator<AuthInfo>() {
        @Override
        public AuthInfo createFromParcel(Parcel in) {
            return new AuthInfo(in);
        }

        @Override
        public AuthInfo[] newArray(int size) {
            return new AuthInfo[size];
        }
    };

    /**
     * 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(openId);
        dest.writeString(unionId);
        dest.writeString(nickname);
        dest.writeString(figureUrl);
        dest.writeString(gender);
        dest.writeString(city);
        dest.writeString(province);
    }
}
