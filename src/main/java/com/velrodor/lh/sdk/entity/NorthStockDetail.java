/*
 * Holds openInterest, holdAmount and ratio as boxed values. orgNum is read from the capitalised
 * JSON key OrgNum, so the key string must keep that case.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class NorthStockDetail extends UPBaseBean {


    @SerializedName("openInterest")
    public Long openInterest;
    @SerializedName("holdAmount")
    public Double holdAmount;
    @SerializedName("ratio")
    public Double ratio;
    @SerializedName("OrgNum")
    public Integer orgNum;
}
