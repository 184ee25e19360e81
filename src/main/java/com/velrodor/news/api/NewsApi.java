package com.velrodor.news.api;

import android.content.Context;

import com.velrodor.news.api.callback.NewsDetailCallback;
import com.velrodor.news.api.callback.NewsListCallback;
import com.velrodor.news.api.manager.NewsManager;
import com.velrodor.news.api.model.NewsQuery;
import com.velrodor.taf.protocol.FCS.StockInfo;
import com.velrodor.taf.protocol.News.StockInfoLite;

/**
 * 提供新闻相关接口
 */
public class NewsApi {
    /**
     * 按新闻类型code请求新闻列表
     *
     * @param context 上下文
     * @param codes   需要拉取的新闻类型标识code
     * @param tag     自定义TAG
     * @param cb      请求回调
     */
    public static void requestNewsByIds(Context context, int[] codes, String tag, NewsListCallback cb) {
        // Every method here forwards to the NewsManager for the given context. Results come back
        // only through the callback, and tag is passed along unchanged.
        NewsManager.getInstance(context).requestNewsByIds(codes, tag, cb);
    }

    /**
     * 请求新闻详情
     *
     * @param context    上下文
     * @param newsId     新闻id
     * @param stockCodes 个股数组
     * @param cb         回调
     */
    public static void requestNewsWithStocks(Context context, String newsId, int type, String user, int isRelatedId, int requestTab, NewsQuery query, String tag, StockInfo[] stockCodes, NewsDetailCallback cb) {
        // Here type comes before user, while the paged requests take user first.
        NewsManager.getInstance(context).requestNewsWithStocks(newsId, type, user, isRelatedId, requestTab, query, tag, stockCodes, cb);
    }

    /**
     * 通过标签请求新闻列表
     *
     * @param context 上下文
     * @param user    用户名
     * @param tags    标签数组
     * @param tag     自定义TAG
     * @param cb      请求回调
     */
    public static void requestNewsByTags(Context context, String user, int type, String[] tags, String tag, NewsListCallback cb) {
        NewsManager.getInstance(context).requestNewsByTags(user, type, tags, tag, cb);
    }

    /**
     * 请求分类下一页新闻列表
     *
     * @param context 上下文
     * @param user    用户名
     * @param count   新闻条数
     * @param pos     页码
     * @param tag     自定义TAG
     * @param cb      请求回调
     */
    public static void requestNewsPage(Context context, String user, int type, String code, int count, int pos, String tag, NewsListCallback cb) {
        // Same as requestNewsPageFiltered with richInfo set to false.
        requestNewsPageFiltered(context, user, type, code, count, pos, tag, false, cb);
    }

    /**
     * 请求分类下一页新闻列表
     *
     * @param context 上下文
     * @param user    用户名
     * @param count   新闻条数
     * @param pos     页码
     * @param tab     请求tab类型
     * @param tag     自定义TAG
     * @param cb      请求回调
     */
    public static void requestNewsPageWithType(Context context, String user, int type, String code, int count, int pos, int tab, String tag, NewsListCallback cb) {
        // Same as requestNewsPageFlagged with richInfo set to false.
        requestNewsPageFlagged(context, user, type, code, count, pos, tab, tag, false, cb);
    }

    /**
     * 请求分类下一页新闻列表
     *
     * @param context 上下文
     * @param user    用户名
     * @param count   新闻条数
     * @param pos     页码
     * @param tab     请求tab类型
     * @param tag     自定义TAG
     * @param cb      请求回调
     */
    public static void requestNewsPageFlagged(Context context, String user, int type, String code, int count, int pos, int tab, String tag, boolean richInfo, NewsListCallback cb) {
        // Adds the tab type to the paged request, and richInfo is passed through as given.
        NewsManager.getInstance(context).requestNewsPageFlagged(user, type, code, count, pos, tab, tag, richInfo, cb);
    }

    /**
     * 请求带个股信息的新闻列表
     *
     * @param context 上下文
     * @param user    用户名
     * @param count   新闻条数
     * @param pos     页码
     * @param tag     自定义TAG
     * @param cb      请求回调
     */
    public static void requestNewsWithLites(Context context, String user, int type, String code, int count, int pos, String tag, boolean richInfo, StockInfoLite[] stockInfo, NewsListCallback cb) {
        // Paged request that also sends the stock list.
        NewsManager.getInstance(context).requestNewsWithLites(user, type, code, count, pos, tag, richInfo, stockInfo, cb);
    }

    /**
     * 请求分类下一页新闻列表
     *
     * @param context 上下文
     * @param user    用户名
     * @param count   新闻条数
     * @param pos     页码
     * @param tag     自定义TAG
     * @param cb      请求回调
     */
    public static void requestNewsPageFiltered(Context context, String user, int type, String code, int count, int pos, String tag, boolean richInfo, NewsListCallback cb) {
        NewsManager.getInstance(context).requestNewsPageFiltered(user, type, code, count, pos, tag, richInfo, cb);
    }

    /**
     * 请求某类新闻列表,可以指定数据范围
     *
     * @param context 上下文
     * @param user    用户名
     * @param offset  偏移量
     * @param count   每页获取的新闻数据
     * @param cb      请求回调
     */
    public static void requestNewsByRange(Context context, String user, int type, String code, String range, int offset, int count, NewsListCallback cb) {
        // Pages by offset and count within the given range string instead of by page number.
        NewsManager.getInstance(context).requestNewsByRange(user, type, code, range, offset, count, cb);
    }

    /**
     * 按类型请求新闻列表
     *
     * @param context 上下文
     * @param cb      请求回调
     */
    public static void requestNewsByKind(Context context, int region, NewsListCallback cb) {
        // Takes only a region, with no user, tag or paging.
        NewsManager.getInstance(context).requestNewsByKind(region, cb);

    }

    /**
     * 请求新闻列表（可以指定查询条件和个股）
     *
     * @param context 上下文
     * @param user    用户名
     * @param count   一页数据的数量
     * @param pos     页码
     * @param cb      请求回调
     */
    public static void requestNewsFull(Context context, int type, String user, int count, String code, int pos, NewsQuery[] query, StockInfoLite[] stockInfo, boolean richInfo, NewsListCallback cb) {
        // The argument order differs from the other calls: type, user, count, then code before
        // pos.
        NewsManager.getInstance(context).requestNewsFull(type, user, count, code, pos, query, stockInfo, richInfo, cb);
    }
}
