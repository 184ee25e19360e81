/*
 * Holds two amounts, szAmout and shAmout, as boxed Double, so either stays null when its JSON key
 * is missing.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class BxMarketStat extends UPBaseBean {

    @SerializedName("szAmout")
    public Double szAmout;
    @SerializedName("shAmout")
    public Double shAmout;
}
