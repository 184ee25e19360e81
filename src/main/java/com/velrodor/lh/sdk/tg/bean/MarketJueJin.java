/*
 * Holds a market commentary item's title, summary, category and link for display.
 */
package com.velrodor.lh.sdk.tg.bean;

import android.text.TextUtils;

/**
 * 行情决金
 */
public class MarketJueJin {

    /**
     * 文章标题
     */
    public String title;

    /**
     * 文章摘要
     */
    public String summary;

    /**
     * 二级分类名称
     */
    public String secondCategoryName;

    /**
     * h5跳转链接
     */
    public String detailLink;

    /**
     * Shows the title, falling back to summary when the title is null or empty. This is the
     * reverse of CircleTrendData.getContent.
     */
    public String getContent() {
        return TextUtils.isEmpty(title) ? summary : title;
    }
}
