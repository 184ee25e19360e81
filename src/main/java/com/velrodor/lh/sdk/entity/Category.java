/*
 * Pairs an int category id with a name, and is Serializable so instances can go through Java
 * serialization.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.io.Serializable;

public class Category extends UPBaseBean implements Serializable {

    @SerializedName("categoryId")
    public int categoryId;

    @SerializedName("name")
    public String name;


}
