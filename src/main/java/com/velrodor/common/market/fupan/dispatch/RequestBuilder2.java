/*
 * Maps numeric request types to RequestFactory builders and gives callers entry points that attach
 * a tag. createRequestByType is the only place where a type code picks a builder. The three
 * createWith methods take a body that the caller has already built and go straight to the QtAst
 * builders. Those builders stamp types 16, 17 and 18, which ResultDispatcher uses to pick a
 * parser.
 */
package com.velrodor.common.market.fupan.dispatch;

import android.content.Context;

import com.velrodor.common.market.fupan.data.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.taf.protocol.QtAst.BlockStockListReq;
import com.velrodor.taf.protocol.QtAst.SearchReq;
import com.velrodor.taf.protocol.QtAst.SearchThemeDataReq;

/***
 * 描述：创建请求并设置标签
 */
public final class RequestBuilder2 {

    /**
     * Accepts codes 1–9, 13 and 15; every other value, including 16–18, throws, so those three can
     * only be built through the createWith methods.
     */
    static PendingRequest createRequestByType(Context context, int reqType, QuoteRequest2 params, MarketDataCallback callback) {
        if (reqType == 1) {
            return RequestFactory.createMarketTrendRequest(context, params, callback);
        } else if (reqType == 2) {
            return RequestFactory.createBlockChangesRequest(context, params, callback);
        } else if (reqType == 3) {
            return RequestFactory.createLeadBlockRequest(context, params, callback);
        } else if (reqType == 4) {
            return RequestFactory.createStockPoolRequest(context, params, callback);
        } else if (reqType == 5) {
            return RequestFactory.createHisFactorRequest(context, params, callback);
        } else if (reqType == 6) {
            return RequestFactory.createZtTrendRequest(context, params, callback);
        } else if (reqType == 7) {
            return RequestFactory.createDragonHeadRequest(context, params, callback);
        } else if (reqType == 8) {
            return RequestFactory.createZtModelRequest(context, params, callback);
        } else if (reqType == 9) {
            return RequestFactory.createSubNewStockRequest(context, params, callback);
        } else if (reqType == 13) {
            return RequestFactory.createPrevDayFactorRequest(context, params, callback);
        } else if (reqType == 15) {
            return RequestFactory.createFengkouListRequest(context, params, callback);
        } else {
            // Thrown on the calling thread; MarketRequestSender.sendByType lets it propagate to
            // its caller.
            throw new IllegalArgumentException("reqType mismatch, reqType=" + reqType);
        }
    }


    /**
     * Builds through createRequestByType, so the same accepted codes apply; the tag is set after
     * construction and nothing in dispatch reads it.
     */
    public static PendingRequest createRequest(Context context, Object tag, int type, QuoteRequest2 params, MarketDataCallback callback) {
        PendingRequest request = createRequestByType(context, type, params, callback);
        request.tag = tag;
        return request;
    }


    /**
     * 创建板块股列表的请求
     *
     * @param context  context
     * @param tag      标签
     * @param type     类型
     * @param reqBody  请求
     * @param params   参数
     * @param callback 回调
     * @return {@link PendingRequest}
     */
    public static PendingRequest createWithBlockList(Context context, Object tag, int type, BlockStockListReq reqBody, QuoteRequest2 params, MarketDataCallback callback) {
        // The returned request has type 16, which ResultDispatcher routes to the block stock list
        // parser with sorting requested.
        PendingRequest request = RequestFactory.createBlockStockListRequest(context, reqBody, params, callback);
        request.tag = tag;
        return request;
    }


    /**
     * 创建按主题搜索的请求
     *
     * @param context  context
     * @param tag      标签
     * @param type     类型
     * @param reqBody  请求
     * @param params   参数
     * @param callback 回调
     * @return {@link PendingRequest}
     */
    public static PendingRequest createWithThemeData(Context context, Object tag, int type, SearchThemeDataReq reqBody, QuoteRequest2 params, MarketDataCallback callback) {
        // The returned request has type 17, which ResultDispatcher routes to the theme search
        // parser.
        PendingRequest request = RequestFactory.createSearchThemeRequest(context, reqBody, params, callback);
        request.tag = tag;
        return request;
    }


    /**
     * 创建搜索请求
     *
     * @param context  context
     * @param tag      标签
     * @param type     类型
     * @param reqBody  请求
     * @param params   参数
     * @param callback 回调
     * @return {@link PendingRequest}
     */
    public static PendingRequest createWithSearch(Context context, Object tag, int type, SearchReq reqBody, QuoteRequest2 params, MarketDataCallback callback) {
        // The returned request has type 18, which ResultDispatcher routes to parseFPoolData.
        PendingRequest request = RequestFactory.createSearchRequest(context, reqBody, params, callback);
        request.tag = tag;
        return request;
    }
}
