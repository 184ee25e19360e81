/*
 * Builds TAF news-service requests and sends them asynchronously through a request factory bound
 * to the servant name. Each reply becomes a model object posted to the callback on the main
 * thread. Every request carries a UserBaseInfo rebuilt from TAFCache on each call. The list
 * variants share listReq and requestList, which converts entries with toItems; the column,
 * agreement and stock-news calls build their own requests. A reply is used only when the transport
 * succeeded, the factory result code is 0 and a body is present, and success further needs the
 * body's iRet to be 0.
 */
package com.velrodor.news.api.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.news.api.callback.NewsDetailCallback;
import com.velrodor.news.api.callback.NewsListCallback;
import com.velrodor.news.api.model.NewsDetail;
import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsLink;
import com.velrodor.news.api.model.NewsListResult;
import com.velrodor.news.api.model.NewsQuery;
import com.velrodor.news.api.model.NewsTag;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.call.TafCallback;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.News.AgreementRequest;
import com.velrodor.taf.protocol.News.AgreementResponse;
import com.velrodor.taf.protocol.News.ColumnInfoReq;
import com.velrodor.taf.protocol.News.ColumnInfoRsp;
import com.velrodor.taf.protocol.News.NewsBaseInfo;
import com.velrodor.taf.protocol.News.NewsIdListRsp;
import com.velrodor.taf.protocol.News.NewsListInfo;
import com.velrodor.taf.protocol.News.NewsListReq;
import com.velrodor.taf.protocol.News.NewsListRsp;
import com.velrodor.taf.protocol.News.NewsRequestFactory;
import com.velrodor.taf.protocol.FCS.StockInfo;
import com.velrodor.taf.protocol.News.StockInfoLite;
import com.velrodor.taf.protocol.News.TagInfo;
import com.velrodor.taf.protocol.News.UserBaseInfo;
import com.velrodor.taf.protocol.News.stocksNewsReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 资讯请求:经 TAF 资讯服务(servant "news")取列表、栏目、个股资讯 id 和协议版本,
 * 把结果转成 news.api.model 的对象,回调在主线程。
 */
public final class NewsManager {

    /**
     * Lazily created process-wide instance; getInstance is synchronized, so concurrent first calls
     * create only one.
     */
    private static NewsManager sInstance;

    private final Context mContext;
    private final NewsRequestFactory mFactory;
    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread,
     * whatever thread the TAF reply arrives on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private NewsManager(Context context) {
        // Keeps the application context when one exists, so the singleton does not hold on to an
        // Activity; otherwise it keeps the given context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mFactory = new NewsRequestFactory(mContext, "news");
    }

    public static synchronized NewsManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NewsManager(context);
        }
        return sInstance;
    }

    /**
     * Builds a fresh user block per request, so a changed guid or xua in TAFCache is picked up by
     * the next call.
     */
    private UserBaseInfo userInfo() {
        UserBaseInfo info = new UserBaseInfo();
        info.guid = TAFCache.getGuid(mContext);
        info.xua = TAFCache.getXua(mContext);
        return info;
    }

    /**
     * A page as the list callers ask for it: the last id shown, 1 to load after it (0 from the
     * newest), and the page size.
     */
    private NewsListReq listReq(String user, int type, String lastId, int after, int size) {
        NewsListReq req = new NewsListReq();
        req.stUserInfo = userInfo();
        // Null user and last-id strings are sent as empty strings rather than null.
        req.sUser = user != null ? user : "";
        req.iType = type;
        req.sRange = lastId != null ? lastId : "";
        req.iOffset = after;
        req.iCount = size;
        return req;
    }

    // ---- 列表 ----

    public void requestNewsByTags(String user, int type, String[] tags, String tag, NewsListCallback cb) {
        // Starts from the newest, with an empty last id and 0, uses a size of 0, and narrows the
        // results by the tags array.
        NewsListReq req = listReq(user, type, "", 0, 0);
        req.vTag = tags;
        requestList(req, cb);
    }

    public void requestNewsPageFlagged(String user, int type, String code, int count, int pos, int tab, String tag, boolean richInfo, NewsListCallback cb) {
        NewsListReq req = listReq(user, type, code, count, pos);
        req.iTab = tab;
        req.bRichInfo = richInfo;
        requestList(req, cb);
    }

    public void requestNewsPageFiltered(String user, int type, String code, int count, int pos, String tag, boolean richInfo, NewsListCallback cb) {
        // Same request with tab 0.
        requestNewsPageFlagged(user, type, code, count, pos, 0, tag, richInfo, cb);
    }

    public void requestNewsWithLites(String user, int type, String code, int count, int pos, String tag, boolean richInfo, StockInfoLite[] stockInfo, NewsListCallback cb) {
        NewsListReq req = listReq(user, type, code, count, pos);
        req.bRichInfo = richInfo;
        req.vStock = stockInfo;
        requestList(req, cb);
    }

    public void requestNewsByRange(String user, int type, String code, String range, int offset, int count, NewsListCallback cb) {
        // Here range is the last id and offset the direction flag. code goes into sCode separately
        // from the range, with null sent as an empty string.
        NewsListReq req = listReq(user, type, range, offset, count);
        req.sCode = code != null ? code : "";
        requestList(req, cb);
    }

    public void requestNewsFull(int type, String user, int count, String code, int pos, NewsQuery[] query, StockInfoLite[] stockInfo, boolean richInfo, NewsListCallback cb) {
        NewsListReq req = listReq(user, count, code, pos, type);
        if (query != null) {
            // Only each query's kind is sent. Null entries become kind 0, so vKind keeps the
            // length and order of query; a null query array leaves vKind unset.
            int[] kinds = new int[query.length];
            for (int i = 0; i < query.length; i++) {
                kinds[i] = query[i] != null ? query[i].kind : 0;
            }
            req.vKind = kinds;
        }
        req.vStock = stockInfo;
        req.bRichInfo = richInfo;
        requestList(req, cb);
    }

    private void requestList(NewsListReq req, final NewsListCallback cb) {
        mFactory.createNewsListCall(req).enqueue(new TafCallback<NewsRequestFactory.NewsListResult>() {
            @Override
            public void onResponse(TafCall<NewsRequestFactory.NewsListResult> call, TafResponse<NewsRequestFactory.NewsListResult> response) {
                // rsp is null unless the call succeeded and the factory result is present with
                // code 0.
                NewsListRsp rsp = response.isSuccess() && response.result != null && response.result.resultCode == 0 ? response.result.rsp : null;
                // With no body the result is unsuccessful with code -1 and its news list stays
                // null. With a body, success needs iRet 0.
                NewsListResult result = new NewsListResult(rsp != null && rsp.iRet == 0, rsp != null ? rsp.iRet : -1);
                if (rsp != null) {
                    // A body with non-zero iRet still has its list converted and attached;
                    // isSuccess is what tells the two cases apart.
                    result.setNewsList(toItems(rsp.vNewsList));
                }
                deliver(cb, result);
            }
        });
    }

    // ---- 栏目 ----

    /**
     * 某地区的资讯栏目,按栏目类型排序放进 columnList
     */
    public void requestNewsByKind(int region, final NewsListCallback cb) {
        ColumnInfoReq req = new ColumnInfoReq();
        req.stUserInfo = userInfo();
        req.iRegion = region;
        mFactory.createColumnInfoCall(req).enqueue(new TafCallback<NewsRequestFactory.ColumnInfoResult>() {
            @Override
            public void onResponse(TafCall<NewsRequestFactory.ColumnInfoResult> call, TafResponse<NewsRequestFactory.ColumnInfoResult> response) {
                ColumnInfoRsp rsp = response.isSuccess() && response.result != null && response.result.resultCode == 0 ? response.result.rsp : null;
                NewsListResult result = new NewsListResult(rsp != null && rsp.iRet == 0, rsp != null ? rsp.iRet : -1);
                // Without a column map the result's column list stays null.
                if (rsp != null && rsp.mColumn != null) {
                    List<NewsQuery> columns = new ArrayList<>();
                    // Copying into a TreeMap orders the columns by ascending kind, whatever map
                    // the reply uses; for example, keys 3, 1, 2 become kinds 1, 2, 3.
                    for (Map.Entry<Integer, String> entry : new TreeMap<>(rsp.mColumn).entrySet()) {
                        NewsQuery column = new NewsQuery();
                        column.kind = entry.getKey();
                        column.name = entry.getValue();
                        columns.add(column);
                    }
                    result.setColumnList(columns);
                }
                deliver(cb, result);
            }
        });
    }

    // ---- 协议版本 ----

    /**
     * 取 codes 对应协议(用户协议、隐私政策等)的当前版本,放进 agreementMap
     */
    public void requestNewsByIds(int[] codes, String tag, final NewsListCallback cb) {
        AgreementRequest req = new AgreementRequest();
        req.stUserInfo = userInfo();
        req.vId = codes;
        mFactory.createAgreementsCall(req).enqueue(new TafCallback<NewsRequestFactory.AgreementResult>() {
            @Override
            public void onResponse(TafCall<NewsRequestFactory.AgreementResult> call, TafResponse<NewsRequestFactory.AgreementResult> response) {
                AgreementResponse rsp = response.isSuccess() && response.result != null && response.result.resultCode == 0 ? response.result.rsp : null;
                NewsListResult result = new NewsListResult(rsp != null && rsp.iRet == 0, rsp != null ? rsp.iRet : -1);
                if (rsp != null) {
                    // The reply's detail map is stored in the result by reference.
                    result.setAgreementMap(rsp.mDetail);
                }
                deliver(cb, result);
            }
        });
    }

    // ---- 个股资讯 ----

    public void requestNewsWithStocks(String newsId, int type, String user, int isRelatedId, int requestTab, NewsQuery query, String tag, StockInfo[] stockCodes, final NewsDetailCallback cb) {
        stocksNewsReq req = new stocksNewsReq();
        req.stUserInfo = userInfo();
        req.sNewsId = newsId != null ? newsId : "";
        req.iType = type;
        req.sUser = user != null ? user : "";
        req.iRelatedId = isRelatedId;
        req.iTab = requestTab;
        // Only the query's kind is sent; a null query sends kind 0.
        req.iKind = query != null ? query.kind : 0;
        req.vStock = stockCodes;
        mFactory.createStocksNewsCall(req).enqueue(new TafCallback<NewsRequestFactory.StocksNewsResult>() {
            @Override
            public void onResponse(TafCall<NewsRequestFactory.StocksNewsResult> call, TafResponse<NewsRequestFactory.StocksNewsResult> response) {
                NewsIdListRsp rsp = response.isSuccess() && response.result != null && response.result.resultCode == 0 ? response.result.rsp : null;
                // A missing body gives an unsuccessful detail with all fields null. Otherwise
                // success follows iRet, and the id array is wrapped by Arrays.asList, a fixed-size
                // view that cannot grow.
                final NewsDetail detail = rsp == null
                        ? new NewsDetail(false, null, null, null)
                        : new NewsDetail(rsp.iRet == 0, rsp.sLastId, rsp.vNewsId != null ? Arrays.asList(rsp.vNewsId) : null, toLinks(rsp.vStock));
                // With a null callback the reply is dropped.
                if (cb != null) {
                    mMainHandler.post(() -> cb.onNewsDetailLoaded(detail));
                }
            }
        });
    }

    /**
     * Posts to the main thread and does nothing for a null callback, so every request method may
     * be given null.
     */
    private void deliver(final NewsListCallback cb, final NewsListResult result) {
        if (cb != null) {
            mMainHandler.post(() -> cb.onNewsListLoaded(result));
        }
    }

    // ---- 协议对象 → 资讯对象 ----

    static List<NewsItem> toItems(NewsListInfo[] infos) {
        List<NewsItem> items = new ArrayList<>();
        if (infos == null) {
            return items;
        }
        for (NewsListInfo info : infos) {
            NewsBaseInfo base = info != null ? info.stBase : null;
            if (base == null) {
                continue;
            }
            NewsItem item = new NewsItem();
            item.id = base.newsId;
            item.type = base.newsType;
            item.title = base.title;
            item.summary = base.summary;
            item.source = base.source;
            item.url = base.toUrl;
            item.time = base.timestamp;
            item.introduction = base.introduction;
            // Only the first image URL is kept; a null or empty array leaves the image unset.
            if (base.imageUrl != null && base.imageUrl.length > 0) {
                item.setImageUrl(base.imageUrl[0]);
            }
            item.contentType = info.iContentType;
            item.content = info.sContent;
            item.audioUrl = info.sAudioUrl;
            item.pdfUrl = info.sPdfUrl;
            item.answer = info.sAnswer;
            item.payState = info.iPayState;
            // Goes through setTags rather than the field, so tagsByType is built at the same time.
            item.setTags(toTags(info.vTag));
            item.stocks = toLinks(info.vStock);
            items.add(item);
        }
        return items;
    }

    /**
     * Returns null for a null array but an empty list when every entry is null. Both name and text
     * take the tittle field.
     */
    private static List<NewsTag> toTags(TagInfo[] infos) {
        if (infos == null) {
            return null;
        }
        List<NewsTag> tags = new ArrayList<>();
        for (TagInfo info : infos) {
            if (info == null) {
                continue;
            }
            NewsTag tag = new NewsTag();
            tag.type = info.type;
            tag.value = info.value;
            tag.name = info.tittle;
            tag.text = info.tittle;
            tag.extras = info.style;
            tags.add(tag);
        }
        return tags;
    }

    /**
     * Copies only market, code and name, so the quote fields of each NewsLink stay 0 and group
     * stays empty. A null array gives null.
     */
    private static List<NewsLink> toLinks(StockInfo[] infos) {
        if (infos == null) {
            return null;
        }
        List<NewsLink> links = new ArrayList<>();
        for (StockInfo info : infos) {
            if (info == null) {
                continue;
            }
            NewsLink link = new NewsLink();
            link.setCode = info.market;
            link.code = info.stock_code;
            link.name = info.stock_name;
            links.add(link);
        }
        return links;
    }
}
