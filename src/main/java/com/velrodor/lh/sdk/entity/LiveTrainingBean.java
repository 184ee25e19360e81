package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class LiveTrainingBean  extends UPBaseBean {

    /**
     * liveVideos and videoPages share the LiveToday model; each is null when its key is absent.
     */
    @SerializedName("liveVideos")
    public List<LiveToday> liveVideos;
    @SerializedName("categoryId")
    public Long categoryId;
    @SerializedName("firstCategoryName")
    public String firstCategoryName;

    @SerializedName("videoPages")
    public List<LiveToday> videoPages;
}
