/*
 * Gson holder for an inner code and start and end date strings; type, scene and id are declared as
 * Object, so Gson keeps whatever JSON type arrives, such as a number as Double or a string as
 * String.
 */
package com.velrodor.lh.sdk.entity.training;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class KlineInfo extends UPBaseBean {
    @SerializedName("innerCode")
    public String innerCode;

    @SerializedName("type")
    public Object type;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("endDate")
    public String endDate;

    @SerializedName("scene")
    public Object scene;

    @SerializedName("id")
    public Object id;

}
