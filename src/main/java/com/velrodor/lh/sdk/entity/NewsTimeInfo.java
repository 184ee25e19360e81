/*
 * Holds, for one category id, the latest news time string and an unread count, which is 0 when the
 * key is absent.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

/**
 * 未读消息数和最新消息时间
 */

public class NewsTimeInfo extends UPBaseBean {

    @SerializedName("categoryId")
    public Long categoryId;
    @SerializedName("newsTime")
    public String newsTime;
    @SerializedName("unreadNum")
    public int unreadNum;
}
