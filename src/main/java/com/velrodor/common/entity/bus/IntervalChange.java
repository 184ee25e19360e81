/*
 * Serializable and Gson-mapped message carrying an interval's minimum, maximum, type and index,
 * with TAG available as its channel name.
 */
package com.velrodor.common.entity.bus;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IntervalChange implements Serializable {
    /**
     * A string key that identifies this message type on a bus.
     */
    public static final String TAG = "IntervalChange";

    @SerializedName("minValue")
    public int minValue;

    @SerializedName("maxValue")
    public int maxValue;

    @SerializedName("intervalType")
    public int intervalType;

    @SerializedName("intervalIndex")
    public int intervalIndex;

    public IntervalChange(int minValue, int maxValue, int intervalType, int intervalIndex) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.intervalType = intervalType;
        this.intervalIndex = intervalIndex;
    }
}
