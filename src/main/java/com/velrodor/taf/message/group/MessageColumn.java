/*
 * Carries one message channel's display data (icons, name, summary, link, unread count) with its
 * latest message's title, digest, send time and sequence id, and passes it between Android
 * components as a Parcelable. getKey feeds type and subType to PushKeys just as ColumnSwitch does,
 * so a column and a switch with equal type and subType yield equal keys. ColumnSwitch's copy
 * constructor reads the shared grouping and identity fields from an instance of this class.
 * writeToParcel and the Parcel constructor must keep the same field order and types.
 */
package com.velrodor.taf.message.group;

import android.os.Parcel;
import android.os.Parcelable;
import com.velrodor.taf.push.internal.util.PushKeys;

/**
 * 消息数据对象。
 */
public final class MessageColumn implements Parcelable {

    public int groupId = 0; // 栏目组ID
    public String groupName = ""; //栏目组名字
    public int groupWeight = 0;// 栏目组权重
    public String uid = "";
    public int uidType = 0;
    public int type = 0;
    public String subType = "";
    public String icon = ""; // 频道图标
    public String iconBlack = "";//频道黑色图标
    public String name = ""; // 频道名称
    public String summary = ""; // 频道摘要
    public String url = "";
    public int unread = 0;

    public int role = 0;
    public String msgTitle = ""; // 消息标题
    public String msgDigest = ""; // 消息摘要
    public long msgSendTime = 0; // 消息发送时间
    public long msgSeqId = 0;
    public String msgExtraData = "";
    public int serialNum;//消息序号
    public int msgCenterStat;//消息中心状态


    public MessageColumn() {

    }

    public int getKey() {
        return PushKeys.getKey(type, subType);
    }


    @Override
    public String toString() {
        // Lists every field as name=value for logging; null strings print as "null".
        return "groupId=" + groupId +
                ", groupName=" + groupName +
                ", groupWeight=" + groupWeight +
                ", uid=" + uid +
                ", uidType=" + uidType +
                ", type=" + type +
                ", subType=" + subType +
                ", icon=" + icon +
                "iconBalck=" + iconBlack +
                ", name=" + name +
                ", summary=" + summary +
                ", url=" + url +
                ", unread=" + unread +
                ", role=" + role +
                ", msgTitle=" + msgTitle +
                ", msgDigest=" + msgDigest +
                ", msgSendTime=" + msgSendTime +
                ", msgSeqId=" + msgSeqId +
                ", msgExtraData=" + msgExtraData +
                ", serialNum=" + serialNum +
                ", msgCenterStat=" + msgCenterStat;

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 21 fields in declaration order; the Parcel constructor must read them in the
        // same sequence with matching types.
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeInt(this.groupWeight);
        dest.writeString(this.uid);
        dest.writeInt(this.uidType);
        dest.writeInt(this.type);
        dest.writeString(this.subType);
        dest.writeString(this.icon);
        dest.writeString(this.iconBlack);
        dest.writeString(this.name);
        dest.writeString(this.summary);
        dest.writeString(this.url);
        dest.writeInt(this.unread);
        dest.writeInt(this.role);
        dest.writeString(this.msgTitle);
        dest.writeString(this.msgDigest);
        // msgSendTime and msgSeqId are longs and take eight bytes each, so reading either with
        // readInt would misalign every field after it.
        dest.writeLong(this.msgSendTime);
        dest.writeLong(this.msgSeqId);
        dest.writeString(this.msgExtraData);
        dest.writeInt(this.serialNum);
        dest.writeInt(this.msgCenterStat);
    }

    /**
     * String fields come back null if null was written, replacing the empty-string defaults.
     */
    protected MessageColumn(Parcel in) {
        this.groupId = in.readInt();
        this.groupName = in.readString();
        this.groupWeight = in.readInt();
        this.uid = in.readString();
        this.uidType = in.readInt();
        this.type = in.readInt();
        this.subType = in.readString();
        this.icon = in.readString();
        this.iconBlack = in.readString();
        this.name = in.readString();
        this.summary = in.readString();
        this.url = in.readString();
        this.unread = in.readInt();
        this.role = in.readInt();
        this.msgTitle = in.readString();
        this.msgDigest = in.readString();
        this.msgSendTime = in.readLong();
        this.msgSeqId = in.readLong();
        this.msgExtraData = in.readString();
        this.serialNum = in.readInt();
        this.msgCenterStat = in.readInt();
    }

    /**
     * The framework calls createFromParcel to rebuild an object and newArray to allocate typed
     * arrays when unmarshalling lists of them.
     */
    public static final Creator<MessageColumn> CREATOR = new Creator<MessageColumn>() {
        @Override
        public MessageColumn createFromParcel(Parcel source) {
            return new MessageColumn(source);
        }

        @Override
        public MessageColumn[] newArray(int size) {
            return new MessageColumn[size];
        }
    };
}
