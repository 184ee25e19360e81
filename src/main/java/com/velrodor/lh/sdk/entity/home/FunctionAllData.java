/*
 * Top-level Gson holder pairing a code and a name with a list of FunctionData groups, each of
 * which holds Function entries.
 */
package com.velrodor.lh.sdk.entity.home;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class FunctionAllData extends UPBaseBean {

    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("navbarTypes")
    public List<FunctionData> navbarTypes;

}
