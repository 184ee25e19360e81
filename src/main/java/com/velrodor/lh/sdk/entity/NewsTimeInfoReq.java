/*
 * Builds a request body with a platform id and one entry per category carrying its latest time.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

/**
 * 获取未读消息数和最新消息时间的请求
 */

public class NewsTimeInfoReq extends UPBaseBean {
    @SerializedName("platformId")
    public Integer platformId;
    @SerializedName("categorys")
    public List<Category> categorys;


    /**
     * Shadows the top-level Category class inside this file. It has only the two-argument
     * constructor, so entries are made in code with an id and a time string.
     */
    public static class Category {
        public Category(Long categoryId, String latestTime) {
            this.categoryId = categoryId;
            this.latestTime = latestTime;
        }

        @SerializedName("categoryId")
        public Long categoryId;
        @SerializedName("latestTime")
        public String latestTime;
    }
}
