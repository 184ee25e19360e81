/*
 * One day of a concept's heat series, holding date, close and heat score, with format() giving a
 * short date label.
 */
package com.velrodor.lh.sdk.entity.tstc;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;
import com.velrodor.common.util.DateUtil;

/**
 * 概念热度信息
 */
public class ThemeHotInfo extends UPBaseBean {

    @SerializedName("date")
    public String date;

    @SerializedName("close")
    public double close;

    @SerializedName("conceptHeat")
    public double conceptHeat;

    /**
     * DateUtil reads date as yyyy-MM-dd and writes it as MM/dd.
     */
    public String format() {
        return DateUtil.formatTimestamp(date, "yyyy-MM-dd", "MM/dd");
    }
}
