/*
 * Holds a Double total and a list of dated valuation points, each ListDTO pairing a date string
 * with a Double valuation.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class LiftingStats extends UPBaseBean {

    @SerializedName("total")
    public Double total;
    @SerializedName("list")
    public List<ListDTO> list;

    public static class ListDTO {

        @SerializedName("date")
        public String date;
        @SerializedName("valuation")
        public Double valuation;
    }
}
