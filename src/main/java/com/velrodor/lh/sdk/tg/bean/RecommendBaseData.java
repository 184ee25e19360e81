/*
 * Serves as the common base for recommendation list entries. Each entry carries a fixed view type
 * chosen at construction. The list can ask any entry for its stocks, or push follow and quote
 * changes, through the same methods.
 */
package com.velrodor.lh.sdk.tg.bean;

import com.velrodor.sdk.market.StockQuote;

import java.util.List;

public class RecommendBaseData {

    public static final int TYPE_TODAY_LIVE = 1;   // 今日头条，直播
    public static final int TYPE_CIRCLE_RECOMMEND = 2; // 圈子推荐
    public static final int TYPE_TEACHER_ARTICLE = 3; // 讲师文章
    public static final int TYPE_TEACHER_LIVE = 4; // 讲师直播
    public static final int TYPE_TEACHER_ARTICLE_TOP = 5; // 讲师精选文章
    public static final int TYPE_MY_FOLLOWED_CIRCLE = 6; // 我关注的圈子文章或者直播
    public static final int TYPE_CIRCLE_LIVE_HISTORY_TOP = 7; // 圈子直播历史, 文章

    private final int viewType;

    public RecommendBaseData(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * These defaults report no stocks and no change. Subclasses that hold such data override them.
     */
    public List<StockInfo> getStockList() {
        return null;
    }

    public boolean updateFollowStatus(long followFcId, int followStatus) {
        return false;
    }

    public boolean updateHQ(StockQuote hq) {
        return false;
    }
}
