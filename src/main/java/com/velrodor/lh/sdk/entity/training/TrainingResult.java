/*
 * Serializable Gson holder for the outcome of a training run: type, user, stock code, inner code
 * and name, start and end dates, length, the run's profit percentage, an index profit percentage
 * and a zf value. The one-argument constructor sets the type and fills userId from
 * ChatRoomVisibilityState, while the empty constructor leaves every field at its default.
 */
package com.velrodor.lh.sdk.entity.training;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.entity.UPBaseBean;

import java.io.Serializable;

public class TrainingResult extends UPBaseBean implements Serializable {
    @SerializedName("type")
    public int type;
    @SerializedName("userId")
    public String userId;
    @SerializedName("stockCode")
    public String stockCode;
    @SerializedName("innerCode")
    public String innerCode;
    @SerializedName("length")
    public int length;
    @SerializedName("profitPer")
    public double profitPer;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("indexProfitPer")
    public double indexProfitPer;
    @SerializedName("zf")
    public double zf;
    @SerializedName("stockName")
    public String stockName;

    public TrainingResult() {

    }
    /**
     * userId is read once here, so a later change in what ChatRoomVisibilityState returns does not
     * reach an object already built.
     */
    public TrainingResult(int type) {
        this.type = type;
        this.userId = ChatRoomVisibilityState.getUserId();
    }
}
