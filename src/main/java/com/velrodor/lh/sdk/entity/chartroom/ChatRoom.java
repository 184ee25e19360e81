/*
 * Gson model for one chat-room entry in a list: room and session ids, lecturer, title, top and
 * do-not-disturb flags, unread count, and the latest message's time, type, content and id. It is
 * Serializable, and Java serialization of a ChatRoom needs every field type to be Serializable,
 * which ChatContent is.
 */
package com.velrodor.lh.sdk.entity.chartroom;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.io.Serializable;

public class ChatRoom extends UPBaseBean implements Serializable {

    @SerializedName("chatRoomId")
    public int chatRoomId;

    /**
     * 号主或讲师
     */
    @SerializedName("lecturerId")
    public String lecturerId;

    /**
     * 讲师头像
     */
    @SerializedName("lecturerAvatar")
    public String lecturerAvatar;

    /**
     * 会话id, 某些特殊场景（如学习圈）可能为空
     */
    @SerializedName("sessionId")
    public Integer sessionId;

    /**
     * 标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 是否置顶:0-否，1-是，
     */
    @SerializedName("isTop")
    public int isTop;

    /**
     * 是否免打扰 0- 否，1-是，
     */
    @SerializedName("isNotDistrub")
    public int isNotDistrub;

    /**
     * Plain int, so a missing count reads as 0.
     */
    @SerializedName("unReadCount")
    public int unReadCount;

    /**
     * 最新消息时间
     */
    @SerializedName("recentMessageTime")
    public String recentMessageTime;

    /**
     * 消息类型，1-文字，2-语音，3-视频，4-图片，5-话题，6，直播，
     */
    @SerializedName("recentMessageType")
    public int recentMessageType;

    @SerializedName("recentMessageContent")
    public ChatContent recentMessageContent;

    /**
     * lastReadMessageId and recentMsgId are primitive longs, so an absent value becomes 0 rather
     * than null.
     */
    @SerializedName("lastReadMessageId")
    public long lastReadMessageId;

    @SerializedName("recentMsgId")
    public long recentMsgId;

    @SerializedName("dgUserId")
    public String dgUserId;
}
