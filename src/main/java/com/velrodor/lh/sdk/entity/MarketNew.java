/*
 * Carries a content item from JSON and classifies it for display. getItemType maps the server type
 * code onto one of the three ITEM_TYPE constants, while isDoc and isPdf test how fileUrl ends,
 * ignoring case.
 */
package com.velrodor.lh.sdk.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

/**
 * 投资附件的实体类
 */

public class MarketNew extends UPBaseBean {
    public static final int ITEM_TYPE_PIC_AND_TEXT = 1; // 图文混排
    public static final int ITEM_TYPE_HTML_TEXT = 2; // 纯文本
    public static final int ITEM_TYPE_VIDEO = 3; // 视频

    @SerializedName("contentId")
    public int contentId;
    @SerializedName("contentType")
    public Integer contentType;
    @SerializedName("title")
    public String title;
    @SerializedName("summary")
    public String summary;
    @SerializedName("fileUrl")
    public String fileUrl;
    @SerializedName("text")
    public String text;
    @SerializedName("pictureList")
    public String pictureList;
    @SerializedName("publishTime")
    public String publishTime;
    @SerializedName("firstCategoryId")
    public Integer firstCategoryId;
    @SerializedName("secondCategoryName")
    public String secondCategoryName;
    @SerializedName("secondCategoryId")
    public Integer secondCategoryId;
    @SerializedName("thirdCategoryId")
    public Integer thirdCategoryId;
    @SerializedName("lecturerId")
    public Integer lecturerId;
    @SerializedName("coverImage")
    public String coverImage;
    @SerializedName("type")
    public Integer type;
    @SerializedName("detailLink")
    public String detailLink;

    /**
     * 获取 item view type
     */
    public int getItemType() {
        // type is an Integer and is unboxed here, so it must be non-null. Type 2 gives
        // ITEM_TYPE_PIC_AND_TEXT, 3 or 4 gives ITEM_TYPE_VIDEO, 1 gives ITEM_TYPE_HTML_TEXT, and
        // any other value falls back to ITEM_TYPE_PIC_AND_TEXT. So type 1 returns 2 and type 2
        // returns 1.
        if (type == 2) {
            return ITEM_TYPE_PIC_AND_TEXT;
        } else if(type == 3 || type == 4){
            return ITEM_TYPE_VIDEO;
        } else if(type == 1) {
            return ITEM_TYPE_HTML_TEXT;
        } else {
            return ITEM_TYPE_PIC_AND_TEXT;
        }
    }

    public boolean isDoc(){
        // Lower-cases the URL before matching, so "a.DOCX" counts. An empty or null URL returns
        // false before toLowerCase is reached.
        return !TextUtils.isEmpty(fileUrl) &&
                (fileUrl.toLowerCase().endsWith("doc") || fileUrl.toLowerCase().endsWith("docx"));
    }

    public boolean isPdf(){
        return !TextUtils.isEmpty(fileUrl) && fileUrl.toLowerCase().endsWith("pdf");
    }

}
