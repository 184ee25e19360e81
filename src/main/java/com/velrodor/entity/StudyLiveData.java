/*
 * Plain mutable holder with no logic or validation; fields that are never set stay null, 0 or 0L.
 */
package com.velrodor.entity;

/**
 * 直播推荐列表的一行:标题、时间、讲师、标签、封面和头像。
 */
public class StudyLiveData {
    private String title;
    /**
     * Stored as a long; this class fixes neither the unit nor the epoch.
     */
    private long date;
    private String name;
    private String tag;
    private String imgUrl;
    private String headUrl;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
