/*
 * Gson model for the detail of one chat room. It covers the list fields of ChatRoom and adds a
 * category link, menu id, like flag and lecturer introduction. Its nested RecentMessageContent and
 * LecturerIntro give typed shapes for the latest message and the lecturer, so the latest message
 * here is not a ChatContent.
 */
package com.velrodor.lh.sdk.entity.chartroom;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class ChatRoomDetail extends UPBaseBean {

    @SerializedName("chatRoomId")
    public int chatRoomId;

    @SerializedName("dgUserId")
    public String dgUserId;

    @SerializedName("title")
    public String title;

    @SerializedName("isTop")
    public int isTop;

    @SerializedName("isNotDistrub")
    public int isNotDistrub;

    @SerializedName("unReadCount")
    public int unReadCount;

    @SerializedName("lecturerId")
    public String lecturerId;

    /**
     * Primitive int here, so an absent session reads as 0, unlike the nullable Integer sessionId
     * in ChatRoom.
     */
    @SerializedName("sessionId")
    public int sessionId;

    @SerializedName("recentMessageTime")
    public String recentMessageTime;

    @SerializedName("recentMessageType")
    public int recentMessageType;

    @SerializedName("recentMsgId")
    public long recentMsgId;

    @SerializedName("recentMessageContent")
    public RecentMessageContent recentMessageContent;

    /**
     * Boxed Long, so unlike recentMsgId it can be null when the server leaves it out; unboxing it
     * unchecked throws.
     */
    @SerializedName("lastReadMessageId")
    public Long lastReadMessageId;

    @SerializedName("categoryLinkUrl")
    public String categoryLinkUrl;

    @SerializedName("menuId")
    public int menuId;

    /**
     * Narrower recent-message shape with video and live fields and a planDetailId, and unlike
     * ChatContent it is not Serializable.
     */
    public static class RecentMessageContent {
        @SerializedName("id")
        public int id;

        @SerializedName("title")
        public String title;

        @SerializedName("videoType")
        public int videoType;

        @SerializedName("liveStartTime")
        public String liveStartTime;

        @SerializedName("liveEndTime")
        public String liveEndTime;

        @SerializedName("planDetailId")
        public int planDetailId;

        @SerializedName("coverImage")
        public String coverImage;

        @SerializedName("liveUrl")
        public String liveUrl;
    }

    @SerializedName("lecturerIntro")
    public LecturerIntro lecturerIntro;

    @SerializedName("isLike")
    public int isLike;

    /**
     * Lecturer details shown with the room: practice number, name, info text and avatar.
     */
    public static class LecturerIntro {
        @SerializedName("practiceNo")
        public String practiceNo;

        @SerializedName("lecturerName")
        public String lecturerName;

        @SerializedName("info")
        public String info;

        @SerializedName("avatar")
        public String avatar;
    }
}
