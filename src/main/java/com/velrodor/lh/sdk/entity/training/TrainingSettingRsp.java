/*
 * Gson holder for a stored training setting: every field of TrainingSettingReq plus stockCode,
 * settingId, an end day, status, practice mode, guide flag, sell fields and create and update
 * times.
 */
package com.velrodor.lh.sdk.entity.training;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class TrainingSettingRsp extends UPBaseBean {
    /**
     * settingId, pracDayEnd, status, pracMode, guideFlag, sellType and sellDetail are Object, so
     * their values keep Gson's default JSON type and need a type check before casting; a number
     * arrives as Double.
     */
    @SerializedName("settingId")
    public Object settingId;
    @SerializedName("userId")
    public String userId;
    @SerializedName("innerCode")
    public String innerCode;
    @SerializedName("stockCode")
    public String stockCode;
    @SerializedName("scene")
    public int scene;
    @SerializedName("compartment")
    public int compartment;
    @SerializedName("strategySignal")
    public int strategySignal;
    @SerializedName("pracStockmode")
    public int pracStockmode;
    @SerializedName("pracDays")
    public int pracDays;
    @SerializedName("pracDaymode")
    public int pracDaymode;
    /**
     * The begin day is a String while the end day is Object, so the two ends of the range are read
     * in different ways.
     */
    @SerializedName("pracDayBegin")
    public String pracDayBegin;
    @SerializedName("pracDayEnd")
    public Object pracDayEnd;
    @SerializedName("status")
    public Object status;
    @SerializedName("pracMode")
    public Object pracMode;
    @SerializedName("guideFlag")
    public Object guideFlag;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("sellType")
    public Object sellType;
    @SerializedName("sellDetail")
    public Object sellDetail;
}
