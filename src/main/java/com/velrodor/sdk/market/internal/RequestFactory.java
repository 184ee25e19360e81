/*
 * Turns a request type and its parameters into a MarketRequest by choosing the matching
 * LoginRequestBuilder method. Several types first change the caller's QuoteRequest2 in place, by
 * replacing its keys, setting a converted code or calling setFilter(true, null), so the same
 * params object leaves changed. Types above 999 with no branch get a bare request with no call or
 * body, and any other unmatched type throws. Two helpers set a tag or a fixed id after creation,
 * and isValidRequest checks one type's parameters.
 */
package com.velrodor.sdk.market.internal;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.internal.convert.FactorUtil;

/**
 * 按请求类型创建请求
 */
public final class RequestFactory {

    /**
     * Types are checked one after another and the first match returns; params has to be non-null
     * for every type whose branch reads or changes it.
     */
    public static MarketRequest createRequest(Context context, int reqType, QuoteRequest2 params, MarketDataCallback cb) {
        if (reqType == 2) {
            return LoginRequestBuilder.newLogin(context, params, cb);
        }
        if (reqType == 3) {
            return LoginRequestBuilder.newLevel2Login(context, params, cb);
        }
        if (reqType == 4) {
            // Both values, and the symbol below, are read before params is reset and rebuilt.
            int marketType = FactorUtil.resolveMarketType(params.getFirstCode(), params.getMarketTypeAt(0));
            String fund2Code = FactorUtil.getFund2Code(params.getFirstCode());
            // With no fund2 code the request keeps the original symbol under the resolved market
            // type and goes to the external or base quote builder; otherwise the fund2 code
            // becomes the only key and the fundamental builder is used.
            if (TextUtils.isEmpty(fund2Code)) {
                String symbol = params.getSymbolAt(0);
                params.reset();
                params.addKey(marketType, symbol);

                if (FactorUtil.isExternal(params.getFirstCode())) {
                    return LoginRequestBuilder.externalQuote(context, params, cb);
                } else {
                    return LoginRequestBuilder.baseQuote(context, params, cb);
                }
            } else {
                params.reset();
                params.addKey(marketType, fund2Code);
                return LoginRequestBuilder.fundamental(context, params, cb);
            }
        }
        // Goes straight to the external builder, without the code checks type 4 makes.
        if (reqType == 44) {
            return LoginRequestBuilder.externalQuote(context, params, cb);
        }
        // Codes needing conversion are rewritten with setCode and built as a base quote; all
        // others use the fundamental builder.
        if (reqType == 5) {
            if (FactorUtil.needsCodeConvert(params.getSymbolAt(0))) {
                params.setCode(FactorUtil.convertCode(params.getSymbolAt(0)));
                return LoginRequestBuilder.baseQuote(context, params, cb);
            } else {
                return LoginRequestBuilder.fundamental(context, params, cb);
            }
        }
        if (reqType == 23) {
            return LoginRequestBuilder.fundamentalMf(context, params, cb);
        }
        if (reqType == 6) {
            return LoginRequestBuilder.quote(context, params, cb);
        }
        if (reqType == 7) {
            return LoginRequestBuilder.kline(context, params, cb);
        }
        if (reqType == 8) {
            return LoginRequestBuilder.klineDay(context, params, cb);
        }
        // A positive sort type sends this type to the same builder as type 11; zero or negative
        // uses the IPO kline builder.
        if (reqType == 9) {
            if (params.getSortType() > 0) {
                return LoginRequestBuilder.ipoMinute(context, params, cb);
            } else {
                return LoginRequestBuilder.ipoKline(context, params, cb);
            }
        }
        if (reqType == 10) {
            return LoginRequestBuilder.minute(context, params, cb);
        }
        if (reqType == 11) {
            return LoginRequestBuilder.ipoMinute(context, params, cb);
        }
        if (reqType == 12) {
            return LoginRequestBuilder.stockList(context, params, cb);
        }
        if (reqType == 60) {
            return LoginRequestBuilder.stockListMf(context, params, cb);
        }
        if (reqType == 13) {
            return LoginRequestBuilder.stockListSf(context, params, cb);
        }
        if (reqType == 14) {
            return LoginRequestBuilder.riseSecList(context, params, cb);
        }
        if (reqType == 63) {
            return LoginRequestBuilder.capitalScale(context, params, cb);
        }
        if (reqType == 67) {
            return LoginRequestBuilder.intervalDetail(context, params, cb);
        }
        if (reqType == 68) {
            return LoginRequestBuilder.peInfo(context, params, cb);
        }
        if (reqType == 69) {
            return LoginRequestBuilder.divInfo(context, params, cb);
        }
        if (reqType == 15) {
            return LoginRequestBuilder.rankList(context, params, cb);
        }
        if (reqType == 16) {
            return LoginRequestBuilder.recentTimeList(context, params, cb);
        }
        // Types 17, 19, 22, 32, 41, 42, 43, 51, 57, 59 and 65 call setFilter(true, null) before
        // building, changing the caller's params.
        if (reqType == 17) {
            params.setFilter(true, null);
            return LoginRequestBuilder.marketOverview(context, params, cb);
        }
        if (reqType == 18) {
            return LoginRequestBuilder.intervalStatus(context, params, cb);
        }
        if (reqType == 19) {
            params.setFilter(true, null);
            return LoginRequestBuilder.sectorPriInteractive(context, params, cb);
        }
        if (reqType == 22) {
            params.setFilter(true, null);
            return LoginRequestBuilder.etfInfo(context, params, cb);
        }
        if (reqType == 20) {
            return LoginRequestBuilder.poolInfo(context, params, cb);
        }
        if (reqType == 21) {
            return LoginRequestBuilder.sectorInfo(context, params, cb);
        }
        if (reqType == 24) {
            return LoginRequestBuilder.etfDetail(context, params, cb);
        }
        if (reqType == 62) {
            return LoginRequestBuilder.delayEtfRankInfo(context, params, cb);
        }
        if (reqType == 26) {
            return LoginRequestBuilder.alphaPriQuote(context, params, cb);
        }
        if (reqType == 27) {
            return LoginRequestBuilder.alphaSpecialSort(context, params, cb);
        }
        if (reqType == 28) {
            return LoginRequestBuilder.alphaHistoryKline(context, params, cb);
        }
        if (reqType == 29) {
            return LoginRequestBuilder.alphaTime(context, params, cb);
        }
        if (reqType == 32) {
            params.setFilter(true, null);
            return LoginRequestBuilder.usMatch(context, params, cb);
        }
        if (reqType == 41) {
            params.setFilter(true, null);
            return LoginRequestBuilder.zs(context, params, cb);
        }
        if (reqType == 42) {
            params.setFilter(true, null);
            return LoginRequestBuilder.hkIntegratedNineOverview(context, params, cb);
        }
        if (reqType == 43) {
            params.setFilter(true, null);
            return LoginRequestBuilder.hkIntegratedTrends(context, params, cb);
        }
        // A present, non-empty first symbol routes to the same builder as type 46; an empty list
        // or empty first symbol goes to the cloud builder.
        if (reqType == 45) {
            if (params.getSymbols().size() > 0 && !TextUtils.isEmpty(params.getSymbolAt(0))) {
                return LoginRequestBuilder.sfFundMonitor(context, params, cb);
            } else {
                return LoginRequestBuilder.cloud(context, params, cb);
            }
        }
        if (reqType == 46) {
            return LoginRequestBuilder.sfFundMonitor(context, params, cb);
        }
        if (reqType == 47) {
            return LoginRequestBuilder.sfFundAnalyze(context, params, cb);
        }
        if (reqType == 73) {
            return LoginRequestBuilder.sfFundAnalyzeOrder(context, params, cb);
        }
        if (reqType == 48) {
            return LoginRequestBuilder.sfFundPriceVolumePercent(context, params, cb);
        }
        if (reqType == 50) {
            return LoginRequestBuilder.sfFundTrend(context, params, cb);
        }
        if (reqType == 51) {
            params.setFilter(true, null);
            return LoginRequestBuilder.hkGgtFundFull(context, params, cb);
        }
        if (reqType == 53) {
            return LoginRequestBuilder.hkGgtFundStream(context, params, cb);
        }
        if (reqType == 52) {
            return LoginRequestBuilder.hkGgtFundTotal(context, params, cb);
        }
        if (reqType == 54) {
            return LoginRequestBuilder.hkGgtFundHistory(context, params, cb);
        }
        if (reqType == 55) {
            return LoginRequestBuilder.hkGgtSec(context, params, cb);
        }
        if (reqType == 56) {
            return LoginRequestBuilder.hkGgtSecTrend(context, params, cb);
        }
        if (reqType == 57) {
            params.setFilter(true, null);
            return LoginRequestBuilder.hkStockConnectData(context, params, cb);
        }
        if (reqType == 58) {
            return LoginRequestBuilder.industryRank(context, params, cb);
        }
        if (reqType == 59) {
            params.setFilter(true, null);
            return LoginRequestBuilder.conceptDetail(context, params, cb);
        }
        if (reqType == 61) {
            return LoginRequestBuilder.alphaRank(context, params, cb);
        }
        if (reqType == 64) {
            return LoginRequestBuilder.esgInfo(context, params, cb);
        }
        if (reqType == 65) {
            params.setFilter(true, null);
            return LoginRequestBuilder.boardFundFlow(context, params, cb);
        }
        if (reqType == 70) {
            return LoginRequestBuilder.realBoardRank(context, params, cb);
        }
        if (reqType == 71) {
            return LoginRequestBuilder.rankKeyControl(context, params, cb);
        }
        if (reqType == 66) {
            return LoginRequestBuilder.fundRange(context, params, cb);
        }
        if (reqType == 72) {
            return LoginRequestBuilder.holdingFundFlow(context, params, cb);
        }
        if (reqType == 74) {
            return LoginRequestBuilder.bkZhishuTrend(context, params, cb);
        }
        if (reqType == 75) {
            return LoginRequestBuilder.riskDetailPush(context, params, cb);
        }
        if (reqType == 76) {
            return LoginRequestBuilder.shbBatchData(context, params, cb);
        }
        if (reqType == 77) {
            return LoginRequestBuilder.optionBaseInfo(context, params, cb);
        }

        // Any type above 999 without a branch gets a plain MarketRequest with null call and body,
        // keeping params and callback.
        if (reqType > 999) {
            return new MarketRequest(reqType, null, null, params, cb);
        }
        // Every other type ends here, for example 1 or 25.
        throw new IllegalArgumentException("reqType mismatch, reqType=" + reqType);
    }

    /**
     * The tag is set after creation, so no builder sees it.
     */
    static MarketRequest createRequestWithTag(Context context, Object tag, int reqType, QuoteRequest2 params, MarketDataCallback cb) {
        MarketRequest request = createRequest(context, reqType, params, cb);
        request.tag = tag;
        return request;
    }

    /**
     * Replaces the counter id after creation; the dispatcher keys pending entries by reqId, so
     * replies are matched against this chosen id.
     */
    static MarketRequest createRequestWithId(Context context, int reqId, int reqType, QuoteRequest2 params, MarketDataCallback cb) {
        MarketRequest request = createRequest(context, reqType, params, cb);
        request.reqId = reqId;
        return request;
    }

    /**
     * Only type 6 is checked, failing with null params or no market types; every other type
     * passes, even with null params.
     */
    public static boolean isValidRequest(MarketRequest request) {
        if (request.reqType == 6) {
            if (request.params == null || request.params.getMarketTypeCount() == 0) {
                return false;
            }
        }
        return true;
    }

}
