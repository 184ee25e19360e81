/*
 * Gson model for a paged follow list with its response status: total, rows, code and msg. Each
 * Rows entry describes one followed item, and its nested Content holds the chat-room state for
 * that item: session, latest message, unread count, and top and do-not-disturb flags. The
 * constructor sets only code and msg, leaving total 0 and rows null, which gives a status-only
 * result. isSuccess reads code alone.
 */
package com.velrodor.lh.sdk.entity.chartroom;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

/**
 * 关注实体类
 */
public class ChatRoomFollow extends UPBaseBean {
    /**
     * 总数
     */
    @SerializedName("total")
    public int total;

    /**
     * Null when the object is built with the constructor or the JSON omits rows, so check it
     * before iterating.
     */
    @SerializedName("rows")
    public List<Rows> rows;

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    /**
     * For example, new ChatRoomFollow(500, msg) gives isSuccess() false and rows null.
     */
    public ChatRoomFollow(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * True only for code exactly 200, so any other code, including other 2xx values, counts as
     * failure.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    /**
     * One followed item, where contentId is a String, unlike the long contentId in ChatBatchSave.
     */
    public static class Rows {
        /**
         * 主键ID
         */
        @SerializedName("id")
        public int id;

        /**
         * 关注类型
         */
        @SerializedName("followType")
        public int followType;

        /**
         * 关注关联的名称
         */
        @SerializedName("dgUserName")
        public String dgUserName;

        /**
         * 关注时间
         */
        @SerializedName("followTime")
        public String followTime;

        /**
         * 商品ID
         */
        @SerializedName("platformId")
        public int platformId;

        /**
         * 关注关联ID
         */
        @SerializedName("contentId")
        public String contentId;

        /**
         * 商品信息
         */
        @SerializedName("content")
        public Content content;

        /**
         * 编辑列表状态
         */
        @SerializedName("show")
        public boolean show;

        /**
         * Unlike ChatRoom, recentMsgTime here is a long rather than a time string, so no DateUtil
         * pattern parsing applies to it.
         */
        public static class Content {

            /**
             * 会话id
             */
            @SerializedName("sessionId")
            public int sessionId;

            /**
             * 聊天室标题
             */
            @SerializedName("title")
            public String title;

            /**
             * 图片
             */
            @SerializedName("avatar")
            public String avatar;

            /**
             * 号主帐号id
             */
            @SerializedName("lecturerId")
            public String lecturerId;

            /**
             * 最新一条消息类型
             */
            @SerializedName("recentMsgType")
            public int recentMsgType;

            /**
             * 最新消息时间
             */
            @SerializedName("recentMsgTime")
            public long recentMsgTime;

            /**
             * 最新一条消息id
             */
            @SerializedName("recentMsgId")
            public long recentMsgId;

            /**
             * 未读条数
             */
            @SerializedName("unReadCount")
            public int unReadCount;

            /**
             * 商品ID
             */
            @SerializedName("platformId")
            public int platformId;

            /**
             * 最新一条消息内容
             */
            @SerializedName("recentMsgContent")
            public ChatContent recentMsgContent;

            /**
             * 是否置顶：0-否，1-是
             */
            @SerializedName("isTop")
            public int isTop;

            /**
             * 是否免打扰：0-否，1-是
             */
            @SerializedName("isNotDistrub")
            public int isNotDistrub;

            /**
             * 聊天室ID
             */
            @SerializedName("chatRoomId")
            public int chatRoomId;

            /**
             * 最近阅读的消息ID
             */
            @SerializedName("lastReadMessageId")
            public long lastReadMessageId;

            /**
             * 编辑列表状态
             */
            @SerializedName("show")
            public boolean show;
        }
    }
}
