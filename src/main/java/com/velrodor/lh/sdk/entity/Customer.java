/*
 * Holds customerUrl, defaultFreeMid and id as strings read from the JSON keys of the same names.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class Customer extends UPBaseBean {

    @SerializedName("customerUrl")
    public String customerUrl;
    @SerializedName("defaultFreeMid")
    public String defaultFreeMid;
    @SerializedName("id")
    public String id;
}
