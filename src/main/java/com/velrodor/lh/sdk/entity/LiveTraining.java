package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class LiveTraining extends UPBaseBean {

    @SerializedName("categoryId")
    public Long categoryId;
    @SerializedName("categoryName")
    public String categoryName;
    /**
     * It is not annotated, but Gson still reads and writes it as "isZBTX".
     */
    public boolean isZBTX;


    @SerializedName("liveVideos")
    public List<LiveToday> liveVideos;

}
