package com.velrodor.news.api.callback;

import com.velrodor.news.api.model.NewsDetail;

/**
 * 新闻详情回调
 */
public interface NewsDetailCallback {
    /**
     * 新闻详情加载完成时回调
     *
     * @param newsDetail 新闻详情对象
     */
    void onNewsDetailLoaded(NewsDetail newsDetail);
}
