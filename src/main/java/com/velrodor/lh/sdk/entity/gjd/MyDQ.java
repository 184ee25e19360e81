/*
 * Serializable Gson-mapped holder for a head URL, a name, an integer fan count and an integer
 * living status, each read from the JSON key of the same name.
 */
package com.velrodor.lh.sdk.entity.gjd;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.io.Serializable;

public class MyDQ extends UPBaseBean implements Serializable {
    @SerializedName("headUrl")
    public String headUrl;
    @SerializedName("livingStatus")
    public int livingStatus;
    @SerializedName("fans")
    public int fans;
    @SerializedName("name")
    public String name;
}
