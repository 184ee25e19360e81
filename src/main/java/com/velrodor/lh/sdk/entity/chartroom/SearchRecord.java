/*
 * Gson model for search results split into two lists: matching chat rooms and matching chat
 * records. The nested ChatRoom is a separate type from the top-level ChatRoom entity and has fewer
 * fields. Each ChatRecord groups the hit messages of one room in relationRecord, next to
 * relationCount. ChatRecord and RelationRecord are Serializable, while SearchRecord.ChatRoom is
 * not.
 */
package com.velrodor.lh.sdk.entity.chartroom;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.io.Serializable;
import java.util.List;

public class SearchRecord extends UPBaseBean {

    /**
     * Refers to the nested SearchRecord.ChatRoom, which shadows the top-level ChatRoom class
     * inside this file.
     */
    @SerializedName("chatRoom")
    public List<ChatRoom> chatRoom;

    @SerializedName("chatRecord")
    public List<ChatRecord> chatRecord;

    /**
     * Unlike the top-level ChatRoom, its sessionId is a primitive int, so an absent value reads as
     * 0.
     */
    public static class ChatRoom {

        /**
         * 讲师id
         */
        @SerializedName("lecturerId")
        public String lecturerId;

        /**
         * 直播间id
         */
        @SerializedName("chatRoomId")
        public int chatRoomId;

        /**
         * 会话id
         */
        @SerializedName("sessionId")
        public int sessionId;

        /**
         * 商品名称/直播间标题/最新发言人帐号id
         */
        @SerializedName("title")
        public String title;

        /**
         * 商品头像/直播间头像/最新发言人头像
         */
        @SerializedName("lectureAvatar")
        public String lectureAvatar;

        /**
         * 最新一条发言消息类型：1-说话，2-语音，3-视频，4-图片
         */
        @SerializedName("recentMsgType")
        public int recentMsgType;

        /**
         * 最新一条发言的消息id
         */
        @SerializedName("recentMsgId")
        public long recentMsgId;

        /**
         * 最新一条发言的消息内容
         */
        @SerializedName("recentMsgContent")
        public ChatContent recentMsgContent;

        /**
         * 未读数
         */
        @SerializedName("unReadCount")
        public int unReadCount;
    }

    /**
     * Serializable, so Java serialization of a record also needs each RelationRecord in its list
     * to stay Serializable.
     */
    public static class ChatRecord implements Serializable {

        /**
         * 讲师id
         */
        @SerializedName("lecturerId")
        public String lecturerId;

        /**
         * 直播间id
         */
        @SerializedName("chatRoomId")
        public int chatRoomId;

        /**
         * 会话id
         */
        @SerializedName("sessionId")
        public int sessionId;

        /**
         * 商品名称/直播间标题/最新发言人帐号id
         */
        @SerializedName("title")
        public String title;

        /**
         * 商品头像/直播间头像/最新发言人头像
         */
        @SerializedName("lectureAvatar")
        public String lectureAvatar;

        /**
         * 命中记录内容
         */
        @SerializedName("relationRecord")
        public List<RelationRecord> relationRecord;

        /**
         * 命中条数
         */
        @SerializedName("relationCount")
        public int relationCount;

        /**
         * 未读数
         */
        @SerializedName("unReadCount")
        public int unReadCount;

        /**
         * content is a plain String here, not a ChatContent, and this class has no helper that
         * parses sendTime.
         */
        public static class RelationRecord implements Serializable {

            /**
             * 消息id
             */
            @SerializedName("messageId")
            public long messageId;

            /**
             * 消息类型：1-文字，2-语音，3-视频，4-图片
             */
            @SerializedName("messageType")
            public int messageType;

            /**
             * 消息内容
             */
            @SerializedName("content")
            public String content;

            /**
             * 发送时间
             */
            @SerializedName("sendTime")
            public String sendTime;

            /**
             * 会话
             */
            @SerializedName("sessionId")
            public int sessionId;
        }
    }
}
