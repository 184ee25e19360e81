/*
 * Message that asks for an interval dialog to be shown or hidden, posted on the UPLiveDataBus
 * channel named by TAG. Each static method builds a fresh instance and posts it, so listeners on
 * TAG receive every field in one value.
 */
package com.velrodor.common.entity.bus;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.sdk.market.StockQuote;

import java.io.Serializable;

public class ShowInterval implements Serializable {
    public static final String TAG = "ShowInterval";

    @SerializedName("isShow")
    public boolean isShow;

    @SerializedName("maxHeight")
    public int maxHeight;

    @SerializedName("dialogType")
    public String dialogType;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("endDate")
    public String endDate;

    @SerializedName("setCode")
    public int setCode;

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    @SerializedName("category")
    public int category;

    public ShowInterval() {
    }

    public ShowInterval(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * Always posts with isShow set to true; all other fields come straight from the arguments
     * without validation.
     */
    public static void setValueAndShow(int maxHeight, String dialogType, String startDate,
                                       String endDate, int setCode, String code, String name, int category) {
        ShowInterval interval = new ShowInterval(true);
        interval.maxHeight = maxHeight;
        interval.dialogType = dialogType;
        interval.startDate = startDate;
        interval.endDate = endDate;
        interval.setCode = setCode;
        interval.code = code;
        interval.name = name;
        interval.category = category;
        UPLiveDataBus.getInstance().with(TAG).postValue(interval);
    }

    /**
     * Posts isShow false. When stockQuote is null, setCode stays 0 and code and name stay null, so
     * listeners must handle a hide message that carries no stock identity.
     */
    public static void hide(StockQuote stockQuote) {
        ShowInterval interval = new ShowInterval(false);
        if (stockQuote != null) {
            interval.setCode = stockQuote.setCode;
            interval.code = stockQuote.code;
            interval.name = stockQuote.name;
        }
        UPLiveDataBus.getInstance().with(TAG).postValue(interval);
    }
}
