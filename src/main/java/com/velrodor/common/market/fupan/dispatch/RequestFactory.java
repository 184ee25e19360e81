/*
 * Builds protocol request bodies from QuoteRequest2 fields and wraps each one in a PendingRequest.
 * Each wrapper carries the type code that ResultDispatcher later switches on. FuPan requests use a
 * FuPanClient for service "hq_fupan", and QtAst requests use a factory for "super_list"; each
 * builder creates a new client object. QuoteRequest2 getters take a meaning that depends on the
 * request. getSortType supplies a date, getFirstCode a kind selector, and getCount and getOffset
 * the paging. Every FuPan builder except createPrevDayFactorRequest and createFengkouListRequest
 * stamps a header from FactorUtil.
 */
package com.velrodor.common.market.fupan.dispatch;

import android.content.Context;

import com.velrodor.common.market.fupan.data.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.internal.convert.FactorUtil;
import com.velrodor.taf.call.TafCall;
import com.velrodor.taf.protocol.FuPan.FBatchSubDragonHeadStockReq;
import com.velrodor.taf.protocol.FuPan.FBlkChangesReq;
import com.velrodor.taf.protocol.FuPan.FBlkFengkouListReq;
import com.velrodor.taf.protocol.FuPan.FHisFactorReq;
import com.velrodor.taf.protocol.FuPan.FLeadBlkReq;
import com.velrodor.taf.protocol.FuPan.FMarketTrendReq;
import com.velrodor.taf.protocol.FuPan.FStockPoolReq;
import com.velrodor.taf.protocol.FuPan.FSubDragonHeadBlkInfo;
import com.velrodor.taf.protocol.FuPan.FSubNewStockReq;
import com.velrodor.taf.protocol.FuPan.FTrendDataType;
import com.velrodor.taf.protocol.FuPan.FZTModelStockReq;
import com.velrodor.taf.protocol.FuPan.FZTTrendStockReq;
import com.velrodor.taf.protocol.FuPan.FuPanClient;
import com.velrodor.taf.protocol.IndicatorSys.StockInfo;
import com.velrodor.taf.protocol.QtAst.BlockStockListReq;
import com.velrodor.taf.protocol.QtAst.QtAstRequestFactory;
import com.velrodor.taf.protocol.QtAst.SearchReq;
import com.velrodor.taf.protocol.QtAst.SearchThemeDataReq;

/***
 * 描述：按请求类型创建网络请求
 */
class RequestFactory {

    /**
     * A new client is constructed on every call; nothing is cached between requests.
     */
    private static FuPanClient createFuPanService(Context context) {
        return new FuPanClient(context, "hq_fupan");
    }


    private static QtAstRequestFactory createQtAstService(Context context) {
        return new QtAstRequestFactory(context, "super_list");
    }


    /**
     * params must be non-null; every FuPan builder dereferences it.
     */
    static PendingRequest createHisFactorRequest(Context context, QuoteRequest2 params, MarketDataCallback callback) {
        FHisFactorReq req = new FHisFactorReq();
        req.stHeader = FactorUtil.createHeader(context);
        req.eHisFactorType = params.getFirstCode();

        // The range is set only when both values are positive. Example: startIndex 5 with minIndex
        // 0 leaves nStartDate and nEndDate at the body's defaults.
        if (params.getStartIndex() > 0 && params.getMinIndex() > 0) {
            req.nStartDate = params.getStartIndex();
            req.nEndDate = params.getMinIndex();
        }

        // Copied unconditionally, even when getMaxIndex is 0.
        req.nDayNum = params.getMaxIndex();

        FuPanClient client = createFuPanService(context);
        TafCall call = client.createCall(req);
        return new PendingRequest(5, call, req, params, callback);
    }


    /**
     * Builds a type 4 request. sortType carries the date and is passed through resolveTradeDay
     * before sending.
     */
    static PendingRequest createStockPoolRequest(Context context, QuoteRequest2 params, MarketDataCallback callback) {
        FStockPoolReq req = new FStockPoolReq();
        req.stHeader = FactorUtil.createHeader(context);
        req.eStockType = params.getFirstCode();

        int setCode = MarketFacade.resolveTradeDay(params.getSortType(), 0);
        req.iDate = setCode;

        // Count and offset are copied only when positive. Example: count 0 with offset 30 sets
        // iBeg to 30 and leaves iWantNum at its default.
        if (params.getCount() > 0) {
            req.iWantNum = params.getCount();
        }

        if (params.getOffset() > 0) {
            req.iBeg = params.getOffset();
        }

        FuPanClient client = createFuPanService(context);
        return new PendingRequest(4, client.createCall(req), req, params, callback);
    }


    static PendingRequest createLeadBlockRequest(Context context, QuoteRequest2 params, MarketDataCallback callback) {
        FLeadBlkReq req = new FLeadBlkReq();
        req.stHeader = FactorUtil.createHeader(context);
        // Block type is fixed at 0, and the date is sent as given; unlike types 1 and 4, it is not
        // passed through resolveTradeDay.
        req.iBlockType = 0;
        req.iDate = params.getSortType();

        FuPanClient client = createFuPanService(context);
        return new PendingRequest(3, client.createCall(req), req, params, callback);
    }


    static PendingRequest createMarketTrendRequest(Context context, QuoteRequest2 params, MarketDataCallback callback) {
        FMarketTrendReq req = new FMarketTrendReq();
        req.stHeader = FactorUtil.createHeader(context);
        // getCodes() must be non-null; an empty array yields an empty vector and still sends the
        // request.
        req.vecType = new FTrendDataType[params.getCodes().length];

        // Resolved once outside the loop, so every entry shares it. Example: three codes give
        // three entries, each with eDate 0, eTrend codes[i] and the same iDate.
        int setCode = MarketFacade.resolveTradeDay(params.getSortType(), 0);
        for (int i = 0; i < params.getCodes().length; i++) {
            FTrendDataType type = new FTrendDataType();
            type.eDate = 0;
            type.eTrend = params.getCodes()[i];
            type.iDate = setCode;
            req.vecType[i] = type;
        }
        FuPanClient client = createFuPanService(context);
        return new PendingRequest(1, client.createCall(req), req, params, callback);
    }


    static PendingRequest createSubNewStockRequest(Context context, QuoteRequest2 params, MarketDataCallback callback) {
        FSubNewStockReq req = new FSubNewStockReq();
        req.stHeader = FactorUtil.createHeader(context);
        // The body carries only the header; params and callback travel in the wrapper for
        // dispatch.
        return new PendingRequest(9, createFuPanService(context).createCall(req), req, params, callback);
    }


    static PendingRequest createBlockChangesRequest(Context context, QuoteRequest2 params, MarketDataCallback callback) {
        FBlkChangesReq req = new FBlkChangesReq();
        req.stHeader = FactorUtil.createHeader(context);
        req.eType = params.getFirstCode();
        req.iBlockType = 0;
        // Asks for 2 lead stocks per block; iPos is copied even when 0, but iWantNum only when the
        // count is positive.
        req.iBlkLeadStockNum = 2;
        req.iDate = params.getSortType();
        req.iPos = params.getOffset();

        if (params.getCount() > 0) {
            req.iWantNum = params.getCount();
        }

        FuPanClient client = createFuPanService(context);
        return new PendingRequest(2, client.createCall(req), req, params, callback);
    }


    static PendingRequest createPrevDayFactorRequest(Context context, QuoteRequest2 params, MarketDataCallback callback) {
        FHisFactorReq req = new FHisFactorReq();
        // The range is built by integer subtraction. Example: sortType N gives nStartDate N-1 and
        // nEndDate N with factor type 13, and the result is parsed by parseBlockHisFactor.
        req.nStartDate = params.getSortType() - 1;
        req.nEndDate = params.getSortType();
        req.eHisFactorType = 13;
        FuPanClient client = createFuPanService(context);
        return new PendingRequest(13, client.createCall(req), req, params, callback);
    }


    static PendingRequest createZtModelRequest(Context context, QuoteRequest2 params, MarketDataCallback callback) {
        FZTModelStockReq req = new FZTModelStockReq();
        req.stHeader = FactorUtil.createHeader(context);
        // Count is copied as given, with no positivity check, unlike the paging builders above.
        req.iCount = params.getCount();
        FuPanClient client = createFuPanService(context);
        return new PendingRequest(8, client.createCall(req), req, params, callback);
    }


    static PendingRequest createZtTrendRequest(Context context, QuoteRequest2 params, MarketDataCallback callback) {
        FZTTrendStockReq req = new FZTTrendStockReq();
        req.stHeader = FactorUtil.createHeader(context);
        req.iCount = params.getCount();
        FuPanClient client = createFuPanService(context);
        return new PendingRequest(6, client.createCall(req), req, params, callback);
    }


    /**
     * Only the first market/symbol pair of params is used, so params must hold at least one.
     */
    static PendingRequest createDragonHeadRequest(Context context, QuoteRequest2 params, MarketDataCallback callback) {
        FBatchSubDragonHeadStockReq req = new FBatchSubDragonHeadStockReq();
        req.stHeader = FactorUtil.createHeader(context);
        req.vecSubject = new FSubDragonHeadBlkInfo[1];
        req.vecSubject[0] = new FSubDragonHeadBlkInfo();
        req.vecSubject[0].blk = new StockInfo();
        // The market type is narrowed to short to fit shtSetcode.
        req.vecSubject[0].blk.shtSetcode = (short) params.getMarketTypeAt(0);
        req.vecSubject[0].blk.sCode = params.getSymbolAt(0);
        return new PendingRequest(7, createFuPanService(context).createCall(req), req, params, callback);
    }


    static PendingRequest createFengkouListRequest(Context context, QuoteRequest2 params, MarketDataCallback callback) {
        FBlkFengkouListReq req = new FBlkFengkouListReq();
        // All five fields are copied as given; getMarketCode feeds iLianzhang.
        req.iReqFengkou = params.getFirstCode();
        req.iDate = params.getSortType();
        req.iOffset = params.getOffset();
        req.iWantNum = params.getCount();
        req.iLianzhang = params.getMarketCode();
        return new PendingRequest(15, createFuPanService(context).createCall(req), req, params, callback);
    }


    /**
     * The body comes prebuilt from the caller. params may be null for construction, but
     * ResultDispatcher.handleResult reads params.getMode() for types 16–18, so a successful result
     * needs non-null params.
     */
    static PendingRequest createBlockStockListRequest(Context context, BlockStockListReq reqBody, QuoteRequest2 params, MarketDataCallback callback) {
        QtAstRequestFactory qtAstRequestFactory = createQtAstService(context);
        // 获取板块股列表的Call
        TafCall call = qtAstRequestFactory.blockStockList(reqBody);
        return new PendingRequest(16, call, reqBody, params, callback);
    }


    /**
     * Type 17; the same params precondition applies as for 16.
     */
    static PendingRequest createSearchThemeRequest(Context context, SearchThemeDataReq reqBody, QuoteRequest2 params, MarketDataCallback callback) {
        QtAstRequestFactory qtAstRequestFactory = createQtAstService(context);
        // 获取按主题搜索的数据的Call
        TafCall call = qtAstRequestFactory.searchThemeData(reqBody);
        return new PendingRequest(17, call, reqBody, params, callback);
    }


    /**
     * Type 18; the same params precondition applies as for 16.
     */
    static PendingRequest createSearchRequest(Context context, SearchReq reqBody, QuoteRequest2 params, MarketDataCallback callback) {
        QtAstRequestFactory qtAstRequestFactory = createQtAstService(context);
        // 获取搜索的Call
        TafCall call = qtAstRequestFactory.search(reqBody);
        return new PendingRequest(18, call, reqBody, params, callback);
    }
}
