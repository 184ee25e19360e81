/*
 * One Gson-mapped entry of the theme heat list, with concept identity, heat, ratio and counts,
 * plus two unannotated fields for selection state and position.
 */
package com.velrodor.lh.sdk.entity.tstc;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

/**
 * 题材热度列表数据
 */
public class ThemeHotPoint extends UPBaseBean {

    @SerializedName("calmNum")
    public Object calmNum;
    /**
     * Boxed Double, so close is null when absent, while conceptHeat and ratio fall back to 0.0.
     */
    @SerializedName("close")
    public Double close;
    @SerializedName("conceptCode")
    public String conceptCode;
    @SerializedName("conceptHeat")
    public double conceptHeat;
    @SerializedName("conceptLevel")
    public int conceptLevel;
    @SerializedName("conceptName")
    public String conceptName;
    @SerializedName("date")
    public String date;
    @SerializedName("fallNum")
    public Object fallNum;
    @SerializedName("id")
    public Object id;
    @SerializedName("maxRise")
    public Object maxRise;
    @SerializedName("ratio")
    public double ratio;
    @SerializedName("riseNum")
    public Object riseNum;
    @SerializedName("themeCode")
    public String themeCode;
    @SerializedName("trend")
    public Object trend;


    public boolean isSelect;
    public int index;

}
