/*
 * Gson model for one piece of chat-room content, with text, media links, and live-session times
 * and states in one shape. It is Serializable, and getTimestamp turns the live start time string
 * into a long through DateUtil.parseTimeMillis.
 */
package com.velrodor.lh.sdk.entity.chartroom;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;
import com.velrodor.common.util.DateUtil;

import java.io.Serializable;

public class ChatContent extends UPBaseBean implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("contentType")
    public int contentType;

    @SerializedName("title")
    public String title;

    @SerializedName("summary")
    public String summary;

    @SerializedName("coverImage")
    public String coverImage;

    @SerializedName("pictureList")
    public String pictureList;

    @SerializedName("fileUrl")
    public String fileUrl;

    @SerializedName("liveStartTime")
    public String liveStartTime;

    @SerializedName("liveEndTime")
    public String liveEndTime;

    @SerializedName("detailLink")
    public String detailLink;

    @SerializedName("liveUrl")
    public String liveUrl;

    @SerializedName("videoType")
    public int videoType;

    @SerializedName("liveState")
    public int liveState;

    @SerializedName("text")
    public String text;

    @SerializedName("subscribeState")
    public int subscribeState;

    /**
     * Only text is set, and every other field keeps its default (null for strings, 0 for ints), so
     * this builds text-only content locally.
     */
    public ChatContent(String text) {
        this.text = text;
    }

    /**
     * Reads liveStartTime, not any send time, with the pattern yyyy-MM-dd HH:mm:ss; the result for
     * null or another format depends on DateUtil.
     */
    public long getTimestamp() {
        return DateUtil.parseTimeMillis(liveStartTime, "yyyy-MM-dd HH:mm:ss");
    }
}
