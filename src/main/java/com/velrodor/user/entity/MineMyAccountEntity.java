/*
 * Carries one my-account entry of the personal center and moves it between Android components as a
 * Parcelable. writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds an instance
 * through the protected Parcel constructor.
 */
package com.velrodor.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>标题: 用户-个人中心-我的账户列表项</p>
 */
public class MineMyAccountEntity implements Parcelable {
    public String toUrl;                //我的账户: 跳转的目标 url
    public String accountName;          //我的账户: 帐号管理名称
    public int loginStatus;             //我的账户: 是否需要登录 0-不用登录 1-需要登录
    public String cornerPicUrl;         //我的账户: 圆角 icon 的 url 字符串
    public String statisticsId;         //我的账户: 统计用的唯一id

    public static final Creator<MineMyAccountEntity> CREATOR = new Creator<MineMyAccountEntity>() {
        @Override
        public MineMyAccountEntity createFromParcel(Parcel in) {
            return new MineMyAccountEntity(in);
        }

        @Override
        public MineMyAccountEntity[] newArray(int size) {
            return new MineMyAccountEntity[size];
        }
    };

    public MineMyAccountEntity(){
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must mirror the reads in the Parcel constructor: string, string, int, string,
        // string. A null string is written and read back as null.
        dest.writeString(this.toUrl);
        dest.writeString(this.accountName);
        dest.writeInt(this.loginStatus);
        dest.writeString(this.cornerPicUrl);
        dest.writeString(this.statisticsId);
    }

    protected MineMyAccountEntity(Parcel in) {
        this.toUrl = in.readString();
        this.accountName = in.readString();
        this.loginStatus = in.readInt();
        this.cornerPicUrl = in.readString();
        this.statisticsId = in.readString();
    }
}
