/*
 * Holds a content id and its publish time as a Gson-mapped pair, filled only through the
 * constructor below.
 */
package com.velrodor.lh.sdk.entity.chartroom;

import com.google.gson.annotations.SerializedName;

public class ChatBatchSave {
    @SerializedName("contentId")
    public long contentId;
    @SerializedName("publishTime")
    public String publishTime;

    public ChatBatchSave(long contentId, String publishTime) {
        this.contentId = contentId;
        this.publishTime = publishTime;
    }
}
