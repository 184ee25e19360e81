/*
 * Turns a finished market-data call into a MarketResult and hands it to the request's callback on
 * the main thread. dispatchResult checks the response and lets parse choose a parser by the
 * runtime type of the payload. For successful requests of types 4, 6, 26 and 14, it first runs
 * withBaseInfo and then withOptionInfo, and each of these may issue one more lookup (type 24 or
 * 77) before the result is posted. Failures and unknown payloads become results that carry only
 * the request and an error code. All delivery goes through post and the shared Handler, so
 * callbacks arrive on the main looper whatever thread the response came in on.
 */
package com.velrodor.sdk.market.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.HQExtend.HQExtendChange;
import com.velrodor.taf.protocol.HQExtend.HQExtendChip;
import com.velrodor.taf.protocol.HQSys.HQSysAuction;
import com.velrodor.taf.protocol.HQSys.HQSysCalendarClient;
import com.velrodor.taf.protocol.HQSys.HQSysExt;
import com.velrodor.taf.protocol.HQSys.HQSysFactor;
import com.velrodor.taf.protocol.IndicatorSys.IndexApi;

import java.util.List;

/**
 * 把行情请求的应答交给 ResponseParser 中与应答类型对应的解析方法, 再在主线程回调请求方.
 * 一个应答类型对应一个解析方法; StockHqRsp 同时是行情与资金流向 (请求类型 13) 的应答.
 */
public final class ResultDispatcher {
    /**
     * Built once at class load on the main looper. Every callback is queued here, including those
     * reached after the extra lookups, so delivery is asynchronous even when dispatching already
     * runs on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only static methods, so no instances are made.
     */
    private ResultDispatcher() {
    }

    /**
     * Entry point for a completed call. The callback is posted either here or at the end of the
     * withBaseInfo/withOptionInfo chain, never both.
     */
    public static void dispatchResult(Context context, MarketRequest request, TafResponse response) {
        // A missing response and one that reports failure are handled alike: code -3, with the
        // transport's error, if any, added to the log.
        if (response == null || !response.isSuccess()) {
            dispatchError(context, request, -3, response != null ? response.error : null);
            return;
        }
        // parse returns null when no branch matches the payload type, and also for a null payload.
        MarketResult result = parse(context, request, response.result);
        if (result == null) {
            // Logs the payload itself so that an unexpected type can be identified. The caller
            // still gets a result, with code -3.
            MarketLog.logWarning(context, "-dispatch- unknown response: " + response.result, request);
            result = new MarketResult(request, -3);
        } else if ((request.reqType == 4 || request.reqType == 6 || request.reqType == 26 || request.reqType == 14) && result.isSuccess()) {
            withBaseInfo(context, request, result);
            return;
        }
        post(request.callback, result);
    }

    /**
     * 行情与列表 (类型 6, 26, 4) 及资金流向排行 (类型 14, 其板块列表) 带上基本资料 (股本, 每股收益, 所属行业等,
     * 市值与市盈率由此算出): 缓存中有的直接填入, 缺的先取基本资料 (类型 24), 缓存后再填, 然后回调.
     */
    private static void withBaseInfo(Context context, MarketRequest request, MarketResult result) {
        // Type 14 carries its stocks in the sector list; the other types use the primary list. The
        // same list objects are filled in place, so the result posted later sees the added fields.
        List<? extends StockBase> listed = request.reqType == 14 ? result.getSectorList() : result.getPrimaryList();
        // Fills from the cache what it can and returns a request for the codes still missing, or
        // null when none are missing.
        QuoteRequest2 missing = UPMarketDataCache.fillMissingCodes(listed, request.params);
        if (missing == null) {
            withOptionInfo(context, request, result);
            return;
        }
        // The lookup's own reply is ignored: the second fillMissingCodes reads the cache again
        // after the lookup. Its return value is dropped too, so codes still missing after the
        // lookup stay unfilled and the result is posted anyway.
        AddressLookup.queryData(context, 24, missing, info -> {
            UPMarketDataCache.fillMissingCodes(listed, request.params);
            withOptionInfo(context, request, result);
        });
    }

    /** 期权 (基本资料给出其类别) 带上合约资料: 缺的先取 (类型 77), 缓存后再填, 然后回调. */
    private static void withOptionInfo(Context context, MarketRequest request, MarketResult result) {
        // Always inspects the primary list, for type 14 as well; null means no contract data is
        // missing.
        QuoteRequest2 contracts = UPMarketDataCache.fillOptionInfo(result.getPrimaryList());
        if (contracts == null) {
            post(request.callback, result);
            return;
        }
        // As in the base-info step, the reply is not used directly. The refill reads the cache,
        // and the result is posted whether or not every contract was found.
        AddressLookup.queryData(context, 77, contracts, info -> {
            UPMarketDataCache.fillOptionInfo(result.getPrimaryList());
            post(request.callback, result);
        });
    }

    /** 失败结果只带请求与错误码 */
    public static void dispatchError(Context context, MarketRequest request, int errCode, Throwable error) {
        // The error's message is appended only when an error is given; for example, code -3 with
        // no error logs "-dispatch- error -3". request must be non-null, since both this line and
        // the next read it.
        MarketLog.logWarning(context, "-dispatch- error " + errCode + (error != null ? ": " + error.getMessage() : ""), request);
        post(request.callback, new MarketResult(request, errCode));
    }

    /**
     * Picks one ResponseParser method by the payload's runtime class, testing branches top to
     * bottom and stopping at the first match. A null payload or an unlisted type leaves result
     * null.
     */
    static MarketResult parse(Context context, MarketRequest request, Object data) {
        MarketResult result = null;
        if (data instanceof HQSysCalendarClient.StockHqRsp) {
            HQSysCalendarClient.StockHqRsp rsp = (HQSysCalendarClient.StockHqRsp) data;
            // One payload type serves two request kinds, so the request type decides: reqType 13
            // goes to parseMoneyFlow, while reqType 6, for example, goes to parseStockHq.
            result = request.reqType == 13 ? ResponseParser.parseMoneyFlow(context, request, rsp)
                    : ResponseParser.parseStockHq(context, request, rsp);
        } else if (data instanceof HQSysCalendarClient.MStatusRsp) {
            result = ResponseParser.parseMarketStatus(context, request, (HQSysCalendarClient.MStatusRsp) data);
        } else if (data instanceof HQSysCalendarClient.StockBaseInfoRsp) {
            result = ResponseParser.parseStockBaseInfo(context, request, (HQSysCalendarClient.StockBaseInfoRsp) data);
        } else if (data instanceof HQSysCalendarClient.T2SRsp) {
            result = ResponseParser.parseTypeToStockList(context, request, (HQSysCalendarClient.T2SRsp) data);
        } else if (data instanceof HQSysCalendarClient.CT2SRsp) {
            result = ResponseParser.parseCategoryToStockList(context, request, (HQSysCalendarClient.CT2SRsp) data);
        } else if (data instanceof HQSysCalendarClient.B2SRsp) {
            result = ResponseParser.parseBlockToStockList(context, request, (HQSysCalendarClient.B2SRsp) data);
        } else if (data instanceof HQSysCalendarClient.S2BRsp) {
            result = ResponseParser.parseStockToBlock(context, request, (HQSysCalendarClient.S2BRsp) data);
        } else if (data instanceof HQSysCalendarClient.TickRsp) {
            result = ResponseParser.parseTickData(context, request, (HQSysCalendarClient.TickRsp) data);
        } else if (data instanceof HQSysCalendarClient.TransRsp) {
            result = ResponseParser.parseTransactionData(context, request, (HQSysCalendarClient.TransRsp) data);
        } else if (data instanceof HQSysCalendarClient.RTMinRsp) {
            result = ResponseParser.parseRealTimeMinute(context, request, (HQSysCalendarClient.RTMinRsp) data);
        } else if (data instanceof HQSysCalendarClient.HisMinBatchRsp) {
            result = ResponseParser.parseHistoryMinuteBatch(context, request, (HQSysCalendarClient.HisMinBatchRsp) data);
        } else if (data instanceof HQSysCalendarClient.DayMinRsp) {
            result = ResponseParser.parseDayMinute(context, request, (HQSysCalendarClient.DayMinRsp) data);
        } else if (data instanceof HQSysCalendarClient.KlineRsp) {
            result = ResponseParser.parseKline(context, request, (HQSysCalendarClient.KlineRsp) data);
        } else if (data instanceof HQSysCalendarClient.QXRsp) {
            result = ResponseParser.parseQuoteInfo(context, request, (HQSysCalendarClient.QXRsp) data);
        } else if (data instanceof HQSysCalendarClient.MRRsp) {
            result = ResponseParser.parseMoneyFlowRank(context, request, (HQSysCalendarClient.MRRsp) data);
        } else if (data instanceof HQSysCalendarClient.OrderQueueRsp) {
            result = ResponseParser.parseOrderQueue(context, request, (HQSysCalendarClient.OrderQueueRsp) data);
        } else if (data instanceof HQSysCalendarClient.PriceOrderRsp) {
            result = ResponseParser.parsePriceOrder(context, request, (HQSysCalendarClient.PriceOrderRsp) data);
        } else if (data instanceof HQSysExt.L2PoolRsp) {
            result = ResponseParser.parseL2Pool(context, request, (HQSysExt.L2PoolRsp) data);
        } else if (data instanceof HQSysCalendarClient.DDERsp) {
            result = ResponseParser.parseDde(context, request, (HQSysCalendarClient.DDERsp) data);
        } else if (data instanceof HQSysExt.SIndexRsp) {
            result = ResponseParser.parseSIndex(context, request, (HQSysExt.SIndexRsp) data);
        } else if (data instanceof HQSysExt.IndexSLRsp) {
            result = ResponseParser.parseIndexStockList(context, request, (HQSysExt.IndexSLRsp) data);
        } else if (data instanceof HQSysCalendarClient.BrokerQRsp) {
            result = ResponseParser.parseBrokerQueue(context, request, (HQSysCalendarClient.BrokerQRsp) data);
        } else if (data instanceof HQSysCalendarClient.AHListRsp) {
            result = ResponseParser.parseAhStockList(context, request, (HQSysCalendarClient.AHListRsp) data);
        } else if (data instanceof HQSysCalendarClient.RAHRsp) {
            result = ResponseParser.parseAhRealtime(context, request, (HQSysCalendarClient.RAHRsp) data);
        } else if (data instanceof HQSysCalendarClient.RelatedRsp) {
            result = ResponseParser.parseRelatedStocks(context, request, (HQSysCalendarClient.RelatedRsp) data);
        } else if (data instanceof HQSysCalendarClient.OptRsp) {
            result = ResponseParser.parseOptionStocks(context, request, (HQSysCalendarClient.OptRsp) data);
        } else if (data instanceof HQSysCalendarClient.HKWarrantRsp) {
            result = ResponseParser.parseHkWarrant(context, request, (HQSysCalendarClient.HKWarrantRsp) data);
        } else if (data instanceof HQSysCalendarClient.MRankTopRsp) {
            result = ResponseParser.parseMoneyFlowRankTop(context, request, (HQSysCalendarClient.MRankTopRsp) data);
        } else if (data instanceof HQSysCalendarClient.WarrantRsp) {
            result = ResponseParser.parseWarrantStocks(context, request, (HQSysCalendarClient.WarrantRsp) data);
        } else if (data instanceof HQSysFactor.FactorRsp) {
            result = ResponseParser.parseFactor(context, request, (HQSysFactor.FactorRsp) data);
        } else if (data instanceof HQSysExt.StockPoolStatRsp) {
            result = ResponseParser.parseStockPoolStat(context, request, (HQSysExt.StockPoolStatRsp) data);
        } else if (data instanceof HQSysExt.GNNLeadRsp) {
            result = ResponseParser.parseGNNLeadSubject(context, request, (HQSysExt.GNNLeadRsp) data);
        } else if (data instanceof HQSysExt.GNNChangeRsp) {
            result = ResponseParser.parseGNNSubjectChange(context, request, (HQSysExt.GNNChangeRsp) data);
        } else if (data instanceof HQSysCalendarClient.DDERankRsp) {
            result = ResponseParser.parseDdeRank(context, request, (HQSysCalendarClient.DDERankRsp) data);
        } else if (data instanceof HQSysCalendarClient.BatchDDERsp) {
            result = ResponseParser.parseBatchDde(context, request, (HQSysCalendarClient.BatchDDERsp) data);
        } else if (data instanceof IndexApi.RegIndexResult) {
            result = ResponseParser.parseIndexSListReg(context, request, (IndexApi.RegIndexResult) data);
        } else if (data instanceof IndexApi.RegStockIndexResult) {
            result = ResponseParser.parseSIndexReg(context, request, (IndexApi.RegStockIndexResult) data);
        } else if (data instanceof IndexApi.HeartBeatResult) {
            result = ResponseParser.parseIndexHeartBeat(context, request, (IndexApi.HeartBeatResult) data);
        } else if (data instanceof HQSysCalendarClient.PriceAmtRsp) {
            result = ResponseParser.parsePriceAmount(context, request, (HQSysCalendarClient.PriceAmtRsp) data);
        } else if (data instanceof HQExtendChip.ChipDisRsp) {
            result = ResponseParser.parseChipDistribution(context, request, (HQExtendChip.ChipDisRsp) data);
        } else if (data instanceof HQSysCalendarClient.OptionBInfoRsp) {
            result = ResponseParser.parseOptionBaseInfo(context, request, (HQSysCalendarClient.OptionBInfoRsp) data);
        } else if (data instanceof HQSysCalendarClient.OptionSLRsp) {
            result = ResponseParser.parseOptionStockList(context, request, (HQSysCalendarClient.OptionSLRsp) data);
        } else if (data instanceof HQSysCalendarClient.OptionULRsp) {
            result = ResponseParser.parseOptionUnderlyingList(context, request, (HQSysCalendarClient.OptionULRsp) data);
        } else if (data instanceof HQSysCalendarClient.XSBFXRsp) {
            result = ResponseParser.parseXSBFXStockList(context, request, (HQSysCalendarClient.XSBFXRsp) data);
        } else if (data instanceof HQSysCalendarClient.XSBYYRsp) {
            result = ResponseParser.parseXsbyyStockList(context, request, (HQSysCalendarClient.XSBYYRsp) data);
        } else if (data instanceof HQExtendChange.StockChangeRsp) {
            result = ResponseParser.parseStockChange(context, request, (HQExtendChange.StockChangeRsp) data);
        } else if (data instanceof HQExtendChange.AnomalyRsp) {
            result = ResponseParser.parseStockAnomalyBroadcast(context, request, (HQExtendChange.AnomalyRsp) data);
        } else if (data instanceof HQSysCalendarClient.DXJLRsp) {
            result = ResponseParser.parseDxjl(context, request, (HQSysCalendarClient.DXJLRsp) data);
        } else if (data instanceof HQSysAuction.StockAuctionRsp) {
            result = ResponseParser.parseStockAuction(context, request, (HQSysAuction.StockAuctionRsp) data);
        } else if (data instanceof HQSysCalendarClient.StockAuctionV2Rsp) {
            result = ResponseParser.parseStockAuctionV2(context, request, (HQSysCalendarClient.StockAuctionV2Rsp) data);
        } else if (data instanceof HQSysCalendarClient.SouthMoneyRsp) {
            result = ResponseParser.parseSouthMoneyFlow(context, request, (HQSysCalendarClient.SouthMoneyRsp) data);
        } else if (data instanceof HQSysCalendarClient.SNFundsRsp) {
            result = ResponseParser.parseSnFunds(context, request, (HQSysCalendarClient.SNFundsRsp) data);
        } else if (data instanceof HQSysCalendarClient.SNNetRsp) {
            result = ResponseParser.parseSnNetData(context, request, (HQSysCalendarClient.SNNetRsp) data);
        } else if (data instanceof HQSysCalendarClient.HisSNNetRsp) {
            result = ResponseParser.parseHistorySnNetData(context, request, (HQSysCalendarClient.HisSNNetRsp) data);
        } else if (data instanceof HQSysCalendarClient.MarketCloseRsp) {
            result = ResponseParser.parseMarketCloseInfo(context, request, (HQSysCalendarClient.MarketCloseRsp) data);
        } else if (data instanceof HQSysCalendarClient.JPJLRsp) {
            result = ResponseParser.parseJpjl(context, request, (HQSysCalendarClient.JPJLRsp) data);
        } else if (data instanceof HQSysCalendarClient.ZDFBRsp) {
            result = ResponseParser.parseZdfb(context, request, (HQSysCalendarClient.ZDFBRsp) data);
        } else if (data instanceof HQSysCalendarClient.CurInfoRsp) {
            result = ResponseParser.parseCurrentInfo(context, request, (HQSysCalendarClient.CurInfoRsp) data);
        } else if (data instanceof HQSysCalendarClient.L2SZFYRsp) {
            result = ResponseParser.parseL2SzFy(context, request, (HQSysCalendarClient.L2SZFYRsp) data);
        } else if (data instanceof IndexApi.RegStockListResult) {
            result = ResponseParser.parseIndexRegSL(context, request, (IndexApi.RegStockListResult) data);
        } else if (data instanceof HQSysCalendarClient.RangeStatsRsp) {
            result = ResponseParser.parseRangeStats(context, request, (HQSysCalendarClient.RangeStatsRsp) data);
        } else if (data instanceof IndexApi.GetIndexListResult) {
            result = ResponseParser.parseIndexList(context, request, (IndexApi.GetIndexListResult) data);
        } else if (data instanceof IndexApi.GetIndexIconResult) {
            result = ResponseParser.parseIndexIcon(context, request, (IndexApi.GetIndexIconResult) data);
        }
        // A parser's return value is passed through as is; dispatchResult treats a null here as an
        // unknown response.
        return result;
    }

    /**
     * A null callback drops the result silently. By then the result is fully built, and any extra
     * lookups in the chain have still run.
     */
    private static void post(final MarketDataCallback callback, final MarketResult result) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread.
                callback.onResult(result);
            }
        });
    }
}
