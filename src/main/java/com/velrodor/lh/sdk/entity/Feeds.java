/*
 * Represents one feed item built from JSON. It holds ids and three type levels, and content in
 * several forms: summary, text, picture list, and media and cover URLs. It also keeps the publish
 * time both as a timestamp and as a string, plus author data, counters and the reader's like and
 * collect flags. Most numeric fields are boxed and stay null when absent.
 */
package com.velrodor.lh.sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.velrodor.common.entity.UPBaseBean;

public class Feeds extends UPBaseBean {

    /**
     * Set to 1 by the initializer. Since the class relies on its implicit no-argument constructor,
     * Gson keeps 1 when the JSON has no type key.
     */
    @SerializedName("type")
    public int type=1;
    @SerializedName("id")
    public Long id;
    @SerializedName("realContent")
    public String realContent;
    // 类型
    @SerializedName("contentType")
    public Integer contentType;
    @SerializedName("oneType")
    public Long oneType;
    @SerializedName("twoType")
    public Long twoType;
    @SerializedName("threeType")
    public Long threeType;
    // 平台
    @SerializedName("platformId")
    public Integer platformId;
    // 摘要
    @SerializedName("summary")
    public String summary;
    // 视频/音频地址
    @SerializedName("fileUrl")
    public String fileUrl;
    // 视频/音频封面地址
    @SerializedName("coverUrl")
    public String coverUrl;
    // 文本
    @SerializedName("text")
    public String text;
    // 图片集合
    @SerializedName("pictureList")
    public String pictureList;
    // 发布时间
    @SerializedName("publishTimeStamp")
    public Long publishTimeStamp;

    @SerializedName("publishTime")
    public String publishTime;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("title")
    public String title;

    @SerializedName("riskRemind")
    public String riskRemind;
    
    // 收藏数
    @SerializedName("collectCount")
    public Long collectCount;
    // 点赞数
    @SerializedName("likeCount")
    public Long likeCount;

    @SerializedName("viewCount")
    public Long viewCount;

    @SerializedName("publishByName")
    public String publishByName;

    @SerializedName("publishBy")
    public Long publishBy;

    /**
     * Primitive flags read as false when the key is absent.
     */
    @SerializedName("isLike")
    public boolean isLike;

    @SerializedName("isCollect")
    public boolean isCollect;


    @SerializedName("likeNum")
    public int likeNum;


}
