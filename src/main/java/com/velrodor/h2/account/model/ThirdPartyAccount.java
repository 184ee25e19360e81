/*
 * Parcelable holder for one bound account. writeToParcel and the Parcel constructor handle the
 * three strings in the same order, platform then openId then unionId; that order must match on
 * both sides, or the fields come back swapped.
 */
package com.velrodor.h2.account.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绑定的第三方登录账号
 */
public class ThirdPartyAccount implements Parcelable {
    // 平台: wx / qq
    public String platform;
    public String openId;
    public String unionId;

    public ThirdPartyAccount() {
    }

    protected ThirdPartyAccount(Parcel in) {
        platform = in.readString();
        openId = in.readString();
        unionId = in.readString();
    }

    /**
     * CREATOR is the static field the Parcelable machinery looks up by name to rebuild instances
     * and arrays.
     */
    public static final Creator<ThirdPartyAccount> CREATOR = new Creator<ThirdPartyAccount>() {
        @Override
        public ThirdPartyAccount createFromParcel(Parcel in) {
            return new ThirdPartyAccount(in);
        }

        @Override
        public ThirdPartyAccount[] newArray(int size) {
            return new ThirdPartyAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platform);
        dest.writeString(openId);
        dest.writeString(unionId);
    }
}
