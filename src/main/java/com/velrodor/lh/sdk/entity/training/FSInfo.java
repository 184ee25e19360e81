/*
 * Gson holder pairing an inner code with a date string, both under JSON keys of the same name.
 */
package com.velrodor.lh.sdk.entity.training;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class FSInfo extends UPBaseBean {

    @SerializedName("innerCode")
    public String innerCode;

    @SerializedName("date")
    public String date;
}
