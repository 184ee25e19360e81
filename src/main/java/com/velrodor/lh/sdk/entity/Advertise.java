/*
 * Carries an advertisement's permission id, permission name and URL, each mapped from the JSON key
 * of the same name and left null when absent.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

/**
 * 广告模型
 */

public class Advertise extends UPBaseBean{

    @SerializedName("permissionId")
    public String permissionId;
    @SerializedName("permissionName")
    public String permissionName;
    @SerializedName("urlAddress")
    public String urlAddress;

}
