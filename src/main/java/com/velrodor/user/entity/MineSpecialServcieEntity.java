/*
 * Carries one special-service entry of the personal center, six values including its icon url,
 * name and target, and passes it between Android components as a Parcelable. writeToParcel
 * flattens the fields, and CREATOR rebuilds an instance through the protected Parcel constructor.
 */
package com.velrodor.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>标题: 用户-个人中心-特色服务列表项</p>
 */
public class MineSpecialServcieEntity implements Parcelable {
    public String servicePicUrl;            //特色服务: 服务icon图标的url地址
    public String serviceName;              //特色服务: 服务名称
    public String toUrl;                    //特色服务: 跳转的目标 url
    public int loginStatus;                 //特色服务: 是否需要登录 0-不用登录 1-需要登录
    public String serviceCornerPicUrl;      //特色服务: 圆角 icon 的 url 字符串
    public String statisticsId;             //特色服务: 统计用的唯一id

    public static final Creator<MineSpecialServcieEntity> CREATOR = new Creator<MineSpecialServcieEntity>() {
        @Override
        public MineSpecialServcieEntity createFromParcel(Parcel in) {
            return new MineSpecialServcieEntity(in);
        }

        @Override
        public MineSpecialServcieEntity[] newArray(int size) {
            return new MineSpecialServcieEntity[size];
        }
    };

    public MineSpecialServcieEntity(){
    }

    @Override
    public int describeContents() {
        // Zero since no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is servicePicUrl, serviceName, toUrl, loginStatus, serviceCornerPicUrl,
        // statisticsId, and the Parcel constructor reads in the same order. Adding a field means
        // inserting it at matching positions on both sides.
        dest.writeString(this.servicePicUrl);
        dest.writeString(this.serviceName);
        dest.writeString(this.toUrl);
        dest.writeInt(this.loginStatus);
        dest.writeString(this.serviceCornerPicUrl);
        dest.writeString(this.statisticsId);
    }

    protected MineSpecialServcieEntity(Parcel in) {
        this.servicePicUrl = in.readString();
        this.serviceName = in.readString();
        this.toUrl = in.readString();
        this.loginStatus = in.readInt();
        this.serviceCornerPicUrl = in.readString();
        this.statisticsId = in.readString();
    }
}
