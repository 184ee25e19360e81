/*
 * Turns a finished response into a MarketResult and delivers it to the request's callback on the
 * main thread. dispatch switches on the type code. Types 1, 2, 3, 5 and 7 are parsed and posted at
 * once. The others go through handleResult, which may run a follow-up quote query through
 * MarketFacade and sort type 4 and 9 lists. Failures become a MarketResult holding the error code.
 * Parsing runs on the sender's worker thread, and fetchAndHandle sorts on whichever thread
 * queryType3 calls back.
 */
package com.velrodor.common.market.fupan.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.base.log.UPLog;
import com.velrodor.common.market.fupan.data.MarketDataCallback;
import com.velrodor.common.market.request.MarketResult;
import com.velrodor.common.market.convert.QuoteSorter;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.FuPan.FuPanClient;
import com.velrodor.taf.protocol.QtAst.QtAstRequestFactory;

import java.util.List;

/***
 * 描述：解析请求结果并在主线程回调
 */
final class ResultDispatcher {

    /**
     * Bound to the main looper, so every callback posted here runs on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());


    static void dispatch(final Context context, final PendingRequest request, TafResponse result) {
        // A type with no case, such as 10–12 or 14, posts nothing, so its callback is never
        // called.
        switch (request.type) {
            case 1:
                // Each case casts result.result to the result class of the client that built the
                // call for that type.
                postResult(MarketRspParser.parseMarketTrend(context, request, (FuPanClient.MarketTrendResult) result.result), request.callback);
                break;
            case 2:
                postResult(MarketRspParser.parseSubjectChange(context, request, (FuPanClient.BlockChangesResult) result.result), request.callback);
                break;
            case 3:
                postResult(MarketRspParser.parseLeadSubject(context, request, (FuPanClient.LeadBlockResult) result.result), request.callback);
                break;
            case 4:
                // needSort is true here and for 9, 13, 15, 16, 17 and 18, but only types 4 and 9
                // are actually sorted further down.
                handleResult(context, MarketRspParser.parseFPStockPoolData(context, request, (FuPanClient.StockPoolResult) result.result), request, true);
                break;
            case 5:
                postResult(MarketRspParser.parseFPHisFactorData(context, request, (FuPanClient.HisFactorResult) result.result), request.callback);
                break;
            case 6:
                handleResult(context, MarketRspParser.parseZTTrendStock(context, request, (FuPanClient.ZtTrendResult) result.result), request, false);
                break;
            case 7://返回板块龙头股数据
                postResult(MarketRspParser.parseBlockDragonHead(context, request,
                        (FuPanClient.DragonHeadResult) result.result), request.callback);
                break;
            case 8:// 尝试涨停模式
                handleResult(context, MarketRspParser.parseZTModelData(context, request, (FuPanClient.ZtModelResult) result.result), request, false);
                break;
            case 9:// 次新股
                handleResult(context, MarketRspParser.parseSubNewStock(context, request, (FuPanClient.SubNewStockResult) result.result), request, true);
                break;
            case 13:
                handleResult(context, MarketRspParser.parseBlockHisFactor(context, request, (FuPanClient.HisFactorResult) result.result), request, true);
                break;
            case 15:// 封口列表
                handleResult(context, MarketRspParser.parseBlockExtern(context, request, (FuPanClient.FengkouResult) result.result), request, true);
                break;
            case 16:// 板块股列表
                handleResult(context, MarketRspParser.parseBlockStockList(context, request, (QtAstRequestFactory.BlockStockListResult) result.result), request, true);
                break;
            case 17:// 按主题搜索
                handleResult(context, MarketRspParser.parseSearchThemeData(context, request, (QtAstRequestFactory.SearchThemeDataResult) result.result), request, true);
                break;
            case 18:// 搜索
                handleResult(context, MarketRspParser.parseFPoolData(context, request, (QtAstRequestFactory.SearchResult) result.result), request, true);
                break;
        }
    }


    /**
     * With a null callback the parsed result is discarded; otherwise the same MarketResult object
     * is handed to the main thread.
     */
    private static void postResult(final MarketResult result, final MarketDataCallback callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result);
                }
            });
        }
    }


    /**
     * 根据请求类型，拿到对应的结果列表数据
     *
     * @param type   请求类型
     * @param result 解析后的结果
     * @return 对应的结果列表，无对应类型时为 null
     */
    private static List selectList(int type, MarketResult result) {
        // Only types 4, 6, 8 and 9 have a list for the lookup; every other type passes null to
        // fillMissingCodes.
        switch (type) {
            case 4:
            case 6: // 涨停趋势
            case 9:
                return result.getBlocks();

            // Type 8 supplies grouped blocks instead of the flat block list used by 4, 6 and 9.
            case 8://尝试涨停模式
                return result.getGroupedBlocks();

        }
        return null;
    }


    /**
     * 根据结果列表补充查询行情数据，再按需排序并回调结果.
     *
     * @param response 解析后的结果
     * @param request  请求
     * @param needSort 是否需要排序
     */
    private static void handleResult(Context context, MarketResult response, PendingRequest request, boolean needSort) {
        QuoteRequest2 quoteRequest = null;
        // Mode 2 skips the follow-up query, so the result goes straight to sorting and posting.
        if (request.params.getMode() != 2) { //模式不为 2 时，根据结果列表生成补充查询请求
            quoteRequest = MarketFacade.fillMissingCodes(selectList(request.type, response), request.params);
        }
        if (quoteRequest == null) {//无需补充查询，直接排序并回调
            // Example: type 15 with needSort true reaches this switch, matches no case, and is
            // posted in parsed order.
            if (needSort) {
                switch (request.type) {
                    case 4:
                    case 9: // 次新股
                        // Sort keys come from the request's level and depth, and the sort reorders
                        // response.getBlocks() in place before posting.
                        QuoteSorter.sort(response.getBlocks(), request.params.getLevel(), request.params.getDepth());
                        break;
                }
            }
            postResult(response, request.callback);
        } else {//先补充查询，再排序并回调
            fetchAndHandle(context, quoteRequest, response, request, needSort);
        }
    }


    /**
     * 补充查询行情数据，然后进行数据排序操作
     *
     * @param responseAdapter responseAdapter
     * @param request         请求
     */
    private static void fetchAndHandle(Context context, QuoteRequest2 quoteRequest, final MarketResult responseAdapter, final PendingRequest request, final boolean needSort) {
        // The callback runs on whichever thread MarketFacade chooses, and responseAdapter is
        // modified there before being posted.
        MarketFacade.queryType3(context, quoteRequest, new com.velrodor.sdk.market.MarketDataCallback() {
            @Override
            public void onResult(com.velrodor.sdk.market.MarketResult marketResult) {
                com.velrodor.sdk.market.MarketResult responseNew = marketResult;
                // When the query fails, the fill step is skipped but sorting and posting still
                // run, so the callback receives responseAdapter either way.
                if (responseNew.isSuccess()) {
                    MarketFacade.fillMissingCodes(selectList(request.type, responseAdapter), request.params);
                }

                if (needSort) {
                    switch (request.type) {
                        case 4:
                        case 9: // 次新股
                            QuoteSorter.sort(responseAdapter.getBlocks(), request.params.getLevel(), request.params.getDepth());
                            break;
                    }
                }
                postResult(responseAdapter, request.callback);
            }
        });
    }


    static void dispatchFailure(Context context, final PendingRequest request, final int errCode, final Throwable error) {
        // request must be non-null, and its toString needs netRequest.
        UPLog.error(context, "UPMarketFP", "---onFailure---: errCode=" + errCode + (error != null ? ", error=" + error.getMessage() : "") + request.toString());

        // The failure result carries the request and errCode; requests from HttpRequestExecutor
        // arrive with -3.
        final MarketResult result = new MarketResult(request, errCode);
        postResult(result, request.callback);
    }
}
