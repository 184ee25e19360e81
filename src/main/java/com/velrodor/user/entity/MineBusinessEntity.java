/*
 * Carries one business entry of the personal center, with its target url, display name, login
 * requirement, corner icon url and statistics id. It moves between Android components as a
 * Parcelable, writing and reading those five values in one fixed order.
 */
package com.velrodor.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>标题: 用户-个人中心-业务列表项</p>
 */
public class MineBusinessEntity implements Parcelable {
    public String toUrl;                //跳转的目标 url
    public String accountName;          //帐号管理名称
    public int loginStatus;             //是否需要登录 0-不用登录 1-需要登录
    public String cornerPicUrl;         //圆角 icon 的 url 字符串
    public String statisticsId;         //统计用的唯一id
    public static final Creator<MineBusinessEntity> CREATOR = new Creator<MineBusinessEntity>() {
        @Override
        public MineBusinessEntity createFromParcel(Parcel in) {
            return new MineBusinessEntity(in);
        }

        @Override
        public MineBusinessEntity[] newArray(int size) {
            return new MineBusinessEntity[size];
        }
    };

    public MineBusinessEntity(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them back. A Parcel
        // has no keys, so reordering either side shifts every later value.
        dest.writeString(this.toUrl);
        dest.writeString(this.accountName);
        dest.writeInt(this.loginStatus);
        dest.writeString(this.cornerPicUrl);
        dest.writeString(this.statisticsId);
    }

    protected MineBusinessEntity(Parcel in) {
        this.toUrl = in.readString();
        this.accountName = in.readString();
        this.loginStatus = in.readInt();
        this.cornerPicUrl = in.readString();
        this.statisticsId = in.readString();
    }
}
