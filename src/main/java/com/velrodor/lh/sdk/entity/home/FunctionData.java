/*
 * Middle level between FunctionAllData and Function: a code and a name plus the Function list read
 * from the secondNavbars key.
 */
package com.velrodor.lh.sdk.entity.home;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

import java.util.List;

public class FunctionData extends UPBaseBean{

    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("secondNavbars")
    public List<Function> secondNavbars;
}
