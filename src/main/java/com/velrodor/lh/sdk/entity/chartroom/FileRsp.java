/*
 * Gson model for an upload result, holding the uploaded file's name and URL.
 */
package com.velrodor.lh.sdk.entity.chartroom;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class FileRsp extends UPBaseBean {

    /** 上传文件名称 */
    @SerializedName("name")
    public String name;
    /** 上传文件URL */
    @SerializedName("url")
    public String url;

}
