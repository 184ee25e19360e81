/*
 * Mutable news entry, filled from protocol data or restored from the database, where tags and
 * stocks travel as JSON strings through getTagList/setTagList and getStockList/setStockList. Tags
 * must be set through setTags or setTagList so that tagsByType stays in step with tags. Assigning
 * the tags field directly leaves the grouping stale.
 */
package com.velrodor.news.api.model;

import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.velrodor.common.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条资讯:列表、详情入口与本地缓存(news 表)共用。
 */
public class NewsItem {
    /** 资讯id */
    public String id;
    /** 资讯种类,0 为插在列表里的广告行 */
    public int kind = 1;
    /** 资讯类型,如 6010 语音快讯 */
    public int type;
    /** 内容类型,如 201 文章、205 视频 */
    public int contentType;
    public String title;
    public String summary;
    public String content;
    public String introduction;
    /** 问董秘的回答 */
    public String answer;
    public String source;
    /** 详情地址 */
    public String url;
    public String pdfUrl;
    public String audioUrl;
    /** 发布时间,单位秒 */
    public long time;
    /** 格式化后的时间,显示时缓存 */
    public String timeText;
    /** 付费状态,2 为付费内容 */
    public int payState;
    /** 标签 */
    public List<NewsTag> tags;
    /** 按标签类型分组的标签,由 tags 生成 */
    public SparseArray<List<NewsTag>> tagsByType;
    /** 相关个股 */
    public List<NewsLink> stocks;
    /** 目标价区间 */
    public TargetPrice targetPrice;

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** 标签的 JSON 形式,存库用 */
    public String getTagList() {
        return tags == null ? null : JsonUtils.toJson(tags);
    }

    public void setTagList(String json) {
        // A null string clears both tags and the grouping. Parsing goes through a TypeToken so
        // Gson yields NewsTag elements rather than generic maps.
        List<NewsTag> list = json == null ? null : JsonUtils.fromJson(json, new TypeToken<List<NewsTag>>() {}.getType());
        setTags(list);
    }

    /** 相关个股的 JSON 形式,存库用 */
    public String getStockList() {
        return stocks == null ? null : JsonUtils.toJson(stocks);
    }

    public void setStockList(String json) {
        // Assigns stocks directly, since no derived field depends on them.
        stocks = json == null ? null : JsonUtils.fromJson(json, new TypeToken<List<NewsLink>>() {}.getType());
    }

    /**
     * 设置标签并按类型分组
     */
    public void setTags(List<NewsTag> list) {
        tags = list;
        // Cleared first so that a null list leaves no grouping from earlier tags.
        tagsByType = null;
        if (list == null) {
            return;
        }
        tagsByType = new SparseArray<>();
        for (NewsTag tag : list) {
            if (tag == null) {
                continue;
            }
            // Groups keep the input order; for example, tags of types 1, 2, 1 give group 1 holding
            // the first and third tags and group 2 holding the second.
            List<NewsTag> group = tagsByType.get(tag.type);
            if (group == null) {
                group = new ArrayList<>();
                tagsByType.put(tag.type, group);
            }
            group.add(tag);
        }
    }
}
