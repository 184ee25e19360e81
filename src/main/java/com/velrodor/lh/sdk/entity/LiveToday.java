/*
 * Describes one live or video session: schedule and actual times, lecturer, images, state codes,
 * category ids and a play URL. It is Serializable and declares only the six-argument constructor
 * below.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.io.Serializable;

public class LiveToday extends UPBaseBean implements Serializable {

    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("actualStartTime")
    public String actualStartTime;
    @SerializedName("actualEndTime")
    public String actualEndTime;
    @SerializedName("liveDate")
    public String liveDate;
    @SerializedName("lecturerName")
    public String lecturerName;
    @SerializedName("coverImage")
    public String coverImage;
    @SerializedName("avatar")
    public String avatar;
    /**
     * The -1 initializers mark an unset code. When an instance is built through the constructor,
     * subscribeState and firstCategoryId keep -1 while the other three are overwritten.
     */
    @SerializedName("videoType")
    public int videoType = -1;
    @SerializedName("subscribeState")
    public int subscribeState = -1;
    @SerializedName("liveState")
    public int liveState = -1;
    @SerializedName("firstCategoryId")
    public int firstCategoryId = -1;
    @SerializedName("secondCategoryId")
    public int secondCategoryId = -1;
    @SerializedName("secondCategoryName")
    public String secondCategoryName;
    @SerializedName("lecturerId")
    public int lecturerId;
    @SerializedName("liveUrl")
    public String liveUrl;
    public String detailLink;


    /**
     * Copies six values and leaves every other field at its default. id is taken as an int and
     * widened into the long field. secondCategoryId and videoType are adjacent int parameters, so
     * argument order matters.
     */
    public LiveToday(int id, int liveState, String secondCategoryName, int secondCategoryId, int videoType, String liveUrl) {
        this.id = id;
        this.liveState = liveState;
        this.secondCategoryName = secondCategoryName;
        this.videoType = videoType;
        this.secondCategoryId = secondCategoryId;
        this.liveUrl = liveUrl;
    }
}
