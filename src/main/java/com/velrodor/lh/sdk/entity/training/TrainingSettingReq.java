/*
 * Gson holder for training settings: user, inner code, integer scene, compartment, strategy signal
 * and practice modes, a begin day string and a day count. Every field here also appears in
 * TrainingSettingRsp; unset int fields serialize as 0.
 */
package com.velrodor.lh.sdk.entity.training;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class TrainingSettingReq extends UPBaseBean {
    @SerializedName("userId")
    public String userId;
    @SerializedName("innerCode")
    public String innerCode;
    @SerializedName("scene")
    public int scene;
    @SerializedName("compartment")
    public int compartment;
    @SerializedName("strategySignal")
    public int strategySignal;
    @SerializedName("pracDaymode")
    public int pracDaymode;
    @SerializedName("pracStockmode")
    public int pracStockmode;
    @SerializedName("pracDayBegin")
    public String pracDayBegin;
    @SerializedName("pracDays")
    public int pracDays;

}
