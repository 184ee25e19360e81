/*
 * Holds one channel's on/off switch state plus the grouping and identity fields it shares with
 * MessageColumn, and passes it between Android components as a Parcelable. It can be built empty,
 * copied from a MessageColumn, or rebuilt from a Parcel through CREATOR. getKey passes type and
 * subType to PushKeys, so two switches with the same pair give the same key.
 */
package com.velrodor.taf.message.group;

import android.os.Parcel;
import android.os.Parcelable;
import com.velrodor.taf.push.internal.util.PushKeys;

/**
 * 频道开关对象。
 */
public final class ColumnSwitch implements Parcelable {

    public int groupId = 0; // 栏目组ID
    public String groupName = ""; //栏目组名字
    public int groupWeight = 0;// 栏目组权重
    public String uid = "";
    public int uidType = 0;
    public int type = 0;
    public String subType = "";
    public String name = ""; // 频道名称
    public int role = 0;
    public boolean isOn = true;//true => 开；false => 关
    public int serialNum;
    /**
     * Stays null unless set directly or read from a Parcel, because neither constructor fills it.
     */
    public String userCenterSwitchInfo;

    public ColumnSwitch() {

    }

    public int getKey() {
        return PushKeys.getKey(type, subType);
    }

    /**
     * Copies only the shared identity and grouping fields, so isOn keeps its default true and
     * userCenterSwitchInfo stays null; a switch made this way reads as on until changed.
     */
    public ColumnSwitch(MessageColumn msg) {
        this.groupId = msg.groupId;
        this.groupName = msg.groupName;
        this.groupWeight = msg.groupWeight;
        this.uid = msg.uid;
        this.uidType = msg.uidType;
        this.type = msg.type;
        this.subType = msg.subType;
        this.name = msg.name;
        this.role = msg.role;
        this.serialNum = msg.serialNum;
    }

    @Override
    public String toString() {
        return "groupId=" + groupId +
                ", groupName=" + groupName +
                ", groupWeight=" + groupWeight +
                ", uid=" + uid +
                ", uidType=" + uidType +
                ", type=" + type +
                ", subType=" + subType +
                ", name=" + name +
                ", isOn=" + isOn +
                ", serialNum=" + serialNum +
                ", userCenterSwitchInfo=" + userCenterSwitchInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads fields back in exactly this order, because a Parcel carries
        // no field names; adding or moving a field on one side only shifts every later value.
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeInt(this.groupWeight);
        dest.writeString(this.uid);
        dest.writeInt(this.uidType);
        dest.writeInt(this.type);
        dest.writeString(this.subType);
        dest.writeString(this.name);
        dest.writeInt(this.role);
        // isOn goes out as one byte, 1 for on and 0 for off, and the reader treats any nonzero
        // byte as on.
        dest.writeByte(this.isOn?(byte)1:(byte)0);
        dest.writeInt(this.serialNum);
        dest.writeString(this.userCenterSwitchInfo);
    }

    protected ColumnSwitch(Parcel in) {
        this.groupId = in.readInt();
        this.groupName = in.readString();
        this.groupWeight = in.readInt();
        this.uid = in.readString();
        this.uidType = in.readInt();
        this.type = in.readInt();
        this.subType = in.readString();
        this.name = in.readString();
        this.role = in.readInt();
        this.isOn = in.readByte() != 0;
        this.serialNum = in.readInt();
        this.userCenterSwitchInfo = in.readString();
    }

    public static final Creator<ColumnSwitch> CREATOR = new Creator<ColumnSwitch>() {
        @Override
        public ColumnSwitch createFromParcel(Parcel source) {
            return new ColumnSwitch(source);
        }

        @Override
        public ColumnSwitch[] newArray(int size) {
            return new ColumnSwitch[size];
        }
    };
}
