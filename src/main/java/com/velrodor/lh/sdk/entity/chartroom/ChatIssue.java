/*
 * Gson model for a question and its answer, with publish time, lecturer name and picture list.
 */
package com.velrodor.lh.sdk.entity.chartroom;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

/**
 * 难惑实体类
 */
public class ChatIssue extends UPBaseBean {
    /**
     * Boxed Integer, so id stays null when the JSON omits it rather than defaulting to 0.
     */
    @SerializedName("id")
    public Integer id;

    @SerializedName("issue")
    public String issue;

    @SerializedName("answer")
    public String answer;

    @SerializedName("publishTime")
    public String publishTime;

    @SerializedName("lecturerName")
    public String lecturerName;

    @SerializedName("pictureList")
    public List<String> pictureList;
}
