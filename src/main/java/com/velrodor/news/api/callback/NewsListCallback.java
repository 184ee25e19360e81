package com.velrodor.news.api.callback;

import com.velrodor.news.api.model.NewsListResult;

/**
 * 请求新闻列表回调
 */
public interface NewsListCallback {

    /**
     * 新闻列表加载完成时回调
     *
     * @param result 新闻列表对象
     */
    void onNewsListLoaded(NewsListResult result);
}
