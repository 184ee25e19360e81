/*
 * Gson holder for a symbol and a name, with data as a list of rows, each row a list of Double
 * values whose column meaning this class does not define.
 */
package com.velrodor.lh.sdk.entity.training;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class KStock extends UPBaseBean {
    @SerializedName("symbol")
    public String symbol;

    @SerializedName("name")
    public String name;

    @SerializedName("data")
    public List<List<Double>> data;
}
