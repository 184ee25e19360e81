/*
 * Turns decoded market-server responses into MarketResult objects, with one static parse method
 * per response type, each taking the Android Context for logging, the originating MarketRequest
 * and the response. Most methods share one shape: when the response's payload field is null they
 * log a warning carrying resultCode and return a MarketResult with code -3. Otherwise they log
 * success, build a MarketResult bound to the request and fill one slot through MarketDataMapper,
 * DataConverter or MarketDataConverter. Request params steer several conversions, mainly through
 * the first code, the first market type, the symbols or the codes. UPMarketDataCache is the shared
 * state: parseStockBaseInfo and parseOptionBaseInfo fill it, and parseOptionStocks reads the
 * option maps that parseOptionBaseInfo stored, so option quotes get trade info only if that
 * base-info response was parsed first.
 */
package com.velrodor.sdk.market.internal;

import android.content.Context;
import android.util.SparseArray;

import com.velrodor.common.market.convert.MarketDataConverter;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.DDERankData;
import com.velrodor.sdk.market.data.EmptyStatus;
import com.velrodor.sdk.market.data.QuoteSnapshot;
import com.velrodor.sdk.market.data.StockDetailData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.internal.convert.DataConverter;
import com.velrodor.sdk.market.internal.convert.FactorUtil;
import com.velrodor.sdk.market.internal.convert.MarketDataMapper;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.sdk.market.internal.convert.StockSorter;
import com.velrodor.sdk.market.internal.convert.TextUtil;
import com.velrodor.taf.protocol.HQExtend.HQExtendChip;
import com.velrodor.taf.protocol.HQExtend.HQExtendChange;
import com.velrodor.taf.protocol.HQSys.FactorDayList;
import com.velrodor.taf.protocol.HQSys.HMFlowRank;
import com.velrodor.taf.protocol.HQSys.HOptionBaseInfo;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfo;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.HQSysCalendarClient;
import com.velrodor.taf.protocol.HQSys.HQSysExt;
import com.velrodor.taf.protocol.HQSys.HQSysAuction;
import com.velrodor.taf.protocol.HQSys.HQSysFactor;
import com.velrodor.taf.protocol.IndicatorSys.IndexApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state of its own and every member is static. All methods but concat return a new
 * MarketResult built from the request passed in, so one call's result depends on earlier calls
 * only through UPMarketDataCache.
 */
final class ResponseParser {
    /**
     * Fills the depth-data slot with the type status list for the market type at index 0 of the
     * request params, stamped with the server's lMarketTime.
     */
    static MarketResult parseMarketStatus(Context context, MarketRequest request, HQSysCalendarClient.MStatusRsp rsp) {
        MarketResult result = null;
        // Failure is decided by whether data is present, not by resultCode. The code only goes
        // into the warning text, so a nonzero resultCode with data present still parses as
        // success; most parsers below follow the same rule.
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspMStatus- failed: _ret=" + rsp.resultCode, request);
            // The request is attached to the failed result as well, and -3 is the code used for
            // every failure in this class.
            result = new MarketResult(request, -3);
        } else {
            // On the success path the log line comes before the result is built here; parseStockHq
            // is the one parser that reverses that order.
            MarketLog.logInfo(context, "-rspMStatus- suc", request);
            result = new MarketResult(request);
            // vTypeStatus is passed as is together with the market time, and any null handling is
            // left to the mapper.
            result.onDepthData(MarketDataMapper.toTypeStatus(request.params.getMarketTypeAt(0), rsp.data.lMarketTime, rsp.data.vTypeStatus));
        }
        return result;
    }

    /**
     * Reads one money-flow record from the first quote of the response, choosing the time-window
     * field by the request's first code.
     */
    static MarketResult parseMoneyFlow(Context context, MarketRequest request, HQSysCalendarClient.StockHqRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspMF- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspMF- suc", request);
            result = new MarketResult(request);
            // With a null or empty vStockHq the result is still a success, but no money flow is
            // set. Only element 0 is ever read, so extra quotes in the array are ignored.
            if (rsp.data.vStockHq != null && rsp.data.vStockHq.length > 0) {
                // 5, 6 and 7 select the 10, 30 and 60 minute money flow
                if (request.params.getFirstCode() == 5) {
                    // Example: a first code of 5 reads st10MinMF from vStockHq[0] and skips the
                    // other window fields.
                    result.setMoneyFlow(MarketDataMapper.toMoneyFlow(rsp.data.vStockHq[0].st10MinMF));
                } else if (request.params.getFirstCode() == 6) {
                    result.setMoneyFlow(MarketDataMapper.toMoneyFlow(rsp.data.vStockHq[0].st30MinMF));
                } else if (request.params.getFirstCode() == 7) {
                    result.setMoneyFlow(MarketDataMapper.toMoneyFlow(rsp.data.vStockHq[0].st60MinMF));
                } else {
                    // Every other first code, for example 0 or 8, falls through to the stMF field.
                    result.setMoneyFlow(MarketDataMapper.toMoneyFlow(rsp.data.vStockHq[0].stMF));
                }
            }
        }
        return result;
    }

    /**
     * Works by side effect: each base-info entry goes into UPMarketDataCache, and the success
     * result carries no data of its own, so callers read the info from the cache afterwards.
     */
    static MarketResult parseStockBaseInfo(Context context, MarketRequest request, HQSysCalendarClient.StockBaseInfoRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspBInfo- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspBInfo- suc", request);
            // A null or empty vStockInfo leaves the cache unchanged but still yields a success
            // result.
            if (rsp.data.vStockInfo != null && rsp.data.vStockInfo.length > 0) {
                for (HStockBaseInfo item : rsp.data.vStockInfo) {
                    // Entries are mapped and cached one at a time in array order.
                    UPMarketDataCache.cacheInfo(MarketDataMapper.toStockBaseInfo(item));
                }
            }
            // The result is created only after the loop, so every entry has already been passed to
            // cacheInfo when the result is returned.
            result = new MarketResult(request);
        }
        return result;
    }

    /**
     * Maps vStock to the primary list and copies the server's iTotalNum as the total; the total is
     * a separate server value, not the size of the returned list.
     */
    static MarketResult parseTypeToStockList(Context context, MarketRequest request, HQSysCalendarClient.T2SRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspT2S- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspT2S- suc", request);
            result = new MarketResult(request);
            // The list is set even if the mapper returns null for a missing vStock; the total is
            // set right after it in every success case.
            result.setPrimaryList(MarketDataMapper.toStockHqList(rsp.data.vStock));
            result.setTotal(rsp.data.iTotalNum);
        }
        return result;
    }

    /**
     * Handles the CT2S response the same way as parseTypeToStockList: the vStock list becomes the
     * primary list and iTotalNum the total.
     */
    static MarketResult parseCategoryToStockList(Context context, MarketRequest request, HQSysCalendarClient.CT2SRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspCT2S- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspCT2S- suc", request);
            result = new MarketResult(request);
            result.setPrimaryList(MarketDataMapper.toStockHqList(rsp.data.vStock));
            result.setTotal(rsp.data.iTotalNum);
        }
        return result;
    }

    /**
     * Merges the per-symbol stock lists from the server map into one primary list and tags each
     * quote with the symbol it came from.
     */
    static MarketResult parseBlockToStockList(Context context, MarketRequest request, HQSysCalendarClient.B2SRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspB2S- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspB2S- suc", request);
            result = new MarketResult(request);
            // When mStockList is null or empty, the primary list is left unset instead of being
            // set to an empty list.
            if (rsp.data.mStockList != null && rsp.data.mStockList.size() > 0) {
                // Quotes are appended in the order of the request's symbols, not in the map's own
                // order.
                List<StockQuote> stockHqList = new ArrayList<StockQuote>();
                // The loop runs once per requested symbol and looks each one up in the server map.
                // A symbol with no entry in the map is skipped.
                for (int i = 0; request.params.getSymbols() != null && i < request.params.getSymbols().size(); i++) {
                    // The symbol string itself is the map key. With null symbols the loop never
                    // runs, and an empty list is stored.
                    HType2StockRsp stockRsp = rsp.data.mStockList.get(request.params.getSymbolAt(i));
                    if (stockRsp != null) {
                        // A symbol whose vStock maps to null adds no quotes, but its iTotalNum is
                        // still used when it is the only requested symbol.
                        List<StockQuote> hq = MarketDataMapper.toStockHqList(stockRsp.vStock);
                        if (hq != null) {
                            for (StockQuote quote : hq) {
                                // marketName is overwritten with the request symbol on every
                                // quote, so each quote in the merged list still shows which
                                // symbol's block it came from.
                                quote.marketName = request.params.getSymbolAt(i);
                            }
                            stockHqList.addAll(hq);
                        }
                        // The total is set only when exactly one symbol was requested. With two
                        // symbols, for example A and B, no total is set, since a single iTotalNum
                        // would describe only one of the merged blocks.
                        if (request.params.getSymbols() != null && request.params.getSymbols().size() == 1) {
                            result.setTotal(stockRsp.iTotalNum);
                        }
                    }
                }
                // An empty list is still set when no requested symbol matched a map entry.
                result.setPrimaryList(stockHqList);
            }
        }
        return result;
    }

    /**
     * The block list vBlock is mapped with the same stock-quote mapper used for stock lists, so
     * blocks come back as StockQuote items in the primary list.
     */
    static MarketResult parseStockToBlock(Context context, MarketRequest request, HQSysCalendarClient.S2BRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspS2B- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspS2B- suc", request);
            result = new MarketResult(request);
            result.setPrimaryList(MarketDataMapper.toStockHqList(rsp.data.vBlock));
        }
        return result;
    }

    static MarketResult parseStockHq(Context context, MarketRequest request, HQSysCalendarClient.StockHqRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspHQ- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            result = new MarketResult(request);
            result.setPrimaryList(MarketDataMapper.toStockHqList(rsp.data.vStockHq));
            // The success message is built from the parsed list, so this log call has to follow
            // setPrimaryList to describe the markets actually returned.
            MarketLog.logInfo(context, "-rspHQ- suc:" + TextUtil.describeMarkets(result.getPrimaryList()), request);
        }
        return result;
    }

    /**
     * vTickData is mapped into the tick list, with null handling left to the mapper.
     */
    static MarketResult parseTickData(Context context, MarketRequest request, HQSysCalendarClient.TickRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspTick- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspTick- suc", request);
            result = new MarketResult(request);
            result.setTickList(MarketDataMapper.toTickList(rsp.data.vTickData));
        }
        return result;
    }

    /**
     * vTrans is mapped into the transaction list.
     */
    static MarketResult parseTransactionData(Context context, MarketRequest request, HQSysCalendarClient.TransRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspTrans- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspTrans- suc", request);
            result = new MarketResult(request);
            result.setTransList(MarketDataMapper.toTransactionList(rsp.data.vTrans));
        }
        return result;
    }

    /**
     * Builds one day's minute series from the response's iDate, iDateExt, dClose and vRTMinData,
     * passed to the mapper in that order.
     */
    static MarketResult parseRealTimeMinute(Context context, MarketRequest request, HQSysCalendarClient.RTMinRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspRTMin- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspRTMin- suc", request);
            result = new MarketResult(request);
            result.setMinuteList(MarketDataMapper.toRTMinListSingle(rsp.data.iDate, rsp.data.iDateExt, rsp.data.dClose, rsp.data.vRTMinData));
        }
        return result;
    }

    /**
     * For the batch history response, the minute, close and extended-date maps go to the map-based
     * mapper together, with the last argument fixed to true.
     */
    static MarketResult parseHistoryMinuteBatch(Context context, MarketRequest request, HQSysCalendarClient.HisMinBatchRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspHMin- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspHMin- suc", request);
            result = new MarketResult(request);
            // The result goes into the same minute-list slot that the single-day parsers fill, so
            // callers read both through one slot.
            result.setMinuteList(MarketDataMapper.toRTMinMap(rsp.data.mMinData, rsp.data.mClose, rsp.data.mDateExt, true));
        }
        return result;
    }

    /**
     * Uses the same single-day mapper as parseRealTimeMinute, but with vMinuteData as the points,
     * so both responses produce the same minute-list shape.
     */
    static MarketResult parseDayMinute(Context context, MarketRequest request, HQSysCalendarClient.DayMinRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspDMin- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspDMin- suc", request);
            result = new MarketResult(request);
            result.setMinuteList(MarketDataMapper.toRTMinListSingle(rsp.data.iDate, rsp.data.iDateExt, rsp.data.dClose, rsp.data.vMinuteData));
        }
        return result;
    }

    /**
     * vAnalyData is mapped into the K-line list.
     */
    static MarketResult parseKline(Context context, MarketRequest request, HQSysCalendarClient.KlineRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspKline- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspKline- suc", request);
            result = new MarketResult(request);
            result.setKLines(MarketDataMapper.toKLineList(rsp.data.vAnalyData));
        }
        return result;
    }

    /**
     * vInfo goes through toExRightsList into the QX data slot.
     */
    static MarketResult parseQuoteInfo(Context context, MarketRequest request, HQSysCalendarClient.QXRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspQX- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspQX- suc", request);
            result = new MarketResult(request);
            result.setQXData(MarketDataMapper.toExRightsList(rsp.data.vInfo));
        }
        return result;
    }

    /**
     * The sector list is set only when vMFlowRank has entries. The total is set in both cases,
     * taken from iTotalSize narrowed to int.
     */
    static MarketResult parseMoneyFlowRank(Context context, MarketRequest request, HQSysCalendarClient.MRRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspMR- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspMR- suc", request);
            result = new MarketResult(request);
            HMFlowRank[] datas = rsp.data.vMFlowRank;
            if (datas != null && datas.length > 0) {
                result.setSectorList(MarketDataMapper.toMoneyFlowRankList(datas));
            }
            // The total is stored even when no rank entries came back, so a zero total can sit
            // beside an unset sector list.
            result.setTotal((int) rsp.data.iTotalSize);
        }
        return result;
    }

    /**
     * vOrderData is mapped into the order-queue list.
     */
    static MarketResult parseOrderQueue(Context context, MarketRequest request, HQSysCalendarClient.OrderQueueRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspOrderQ- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspOrderQ- suc", request);
            result = new MarketResult(request);
            result.setOrderQueueList(MarketDataMapper.toOrderQueueList(rsp.data.vOrderData));
        }
        return result;
    }

    /**
     * The whole data object goes to toPriceOrderBook, not a single field of it.
     */
    static MarketResult parsePriceOrder(Context context, MarketRequest request, HQSysCalendarClient.PriceOrderRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspPriceOrder- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspPriceOrder- suc", request);
            result = new MarketResult(request);
            result.setPriceOrderBook(MarketDataMapper.toPriceOrderBook(rsp.data));
        }
        return result;
    }

    /**
     * Handles the L2 pool response from HQSysExt; vData is mapped with the stock-quote mapper into
     * the primary list.
     */
    static MarketResult parseL2Pool(Context context, MarketRequest request, HQSysExt.L2PoolRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspL2Pool- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspL2Pool- suc", request);
            result = new MarketResult(request);
            result.setPrimaryList(MarketDataMapper.toStockHqList(rsp.data.vData));
        }
        return result;
    }

    /**
     * vDDZData is mapped into the DDZ list.
     */
    static MarketResult parseDde(Context context, MarketRequest request, HQSysCalendarClient.DDERsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspDDE- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspDDE- suc", request);
            result = new MarketResult(request);
            result.setDDZList(MarketDataMapper.toDDZList(rsp.data.vDDZData));
        }
        return result;
    }

    /**
     * The request's first code is passed to the converter along with vData, so the same response
     * data can convert differently depending on the request.
     */
    static MarketResult parseSIndex(Context context, MarketRequest request, HQSysExt.SIndexRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspSIndex- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspSIndex- suc", request);
            result = new MarketResult(request);
            result.setIndexQuotes(DataConverter.toIndexDataList(request.params.getFirstCode(), rsp.data.vData));
        }
        return result;
    }

    /**
     * Builds one stock-detail list per requested code from the shared mData map, keyed by code,
     * and also exposes the first code's list directly.
     */
    static MarketResult parseIndexStockList(Context context, MarketRequest request, HQSysExt.IndexSLRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspIndexSL- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspIndexSL- suc", request);
            result = new MarketResult(request);
            // With null codes the result is a success with no flow data, capital flows or snapshot
            // set.
            if (request.params.getCodes() != null) {
                SparseArray<List<StockDetailData>> map = new SparseArray<List<StockDetailData>>();
                int[] codes = request.params.getCodes();
                // Example: codes {3, 8} convert mData twice, once per code with the same market
                // code. A code whose conversion returns null is left out of the map.
                for (int i = 0; i < codes.length; i++) {
                    List<StockDetailData> list = DataConverter.toIndexStockList(codes[i], request.params.getMarketCode(), rsp.data.mData);
                    if (list != null) {
                        map.put(codes[i], list);
                    }
                    // Only index 0 feeds capital flows and the snapshot. This also happens when
                    // its list is null, in which case setCapitalFlows gets null and toRankData is
                    // called with null.
                    if (i == 0) {
                        result.setCapitalFlows(list);
                        result.setSnapshot(DataConverter.toRankData(list));
                    }
                }
                // An empty codes array reaches this point with an empty map, and the capital-flow
                // and snapshot slots stay unset.
                result.onFlowData(map);
            }
        }
        return result;
    }

    /**
     * brokerQueue is mapped and passed to onEventData.
     */
    static MarketResult parseBrokerQueue(Context context, MarketRequest request, HQSysCalendarClient.BrokerQRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspBrokerQ- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspBrokerQ- suc", request);
            result = new MarketResult(request);
            result.onEventData(MarketDataMapper.toBrokerQueue(rsp.data.brokerQueue));
        }
        return result;
    }

    /**
     * vAHStock fills the AH stock list.
     */
    static MarketResult parseAhStockList(Context context, MarketRequest request, HQSysCalendarClient.AHListRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspAHList- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspAHList- suc", request);
            result = new MarketResult(request);
            result.setAHStockList(MarketDataMapper.toAHStockList(rsp.data.vAHStock));
        }
        return result;
    }

    /**
     * The mapper pairs stItem with fPremiumRate, and the AH stock list slot is reused for this
     * response.
     */
    static MarketResult parseAhRealtime(Context context, MarketRequest request, HQSysCalendarClient.RAHRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspRAH- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspRAH- suc", request);
            result = new MarketResult(request);
            result.setAHStockList(MarketDataMapper.toAHItemList(rsp.data.stItem, rsp.data.fPremiumRate));
        }
        return result;
    }

    /**
     * Related stocks share the AH stock list slot; the list is built by toAHBatchList from the
     * whole data object.
     */
    static MarketResult parseRelatedStocks(Context context, MarketRequest request, HQSysCalendarClient.RelatedRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspRelatedS- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspRelatedS- suc", request);
            result = new MarketResult(request);
            result.setAHStockList(MarketDataMapper.toAHBatchList(rsp.data));
        }
        return result;
    }

    /**
     * Option quotes get trade info from the cached base info before they are grouped by expiry, so
     * the quality of this result depends on what parseOptionBaseInfo stored earlier.
     */
    static MarketResult parseOptionStocks(Context context, MarketRequest request, HQSysCalendarClient.OptRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspOpt- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspOpt- suc", request);
            result = new MarketResult(request);
            // The option mapper receives the Context and the full request params along with
            // vOptStockHqEx.
            result.setPrimaryList(MarketDataMapper.toOptionQuoteList(context, request.params, rsp.data.vOptStockHqEx));
            // The T-quote screen reads the same quotes grouped by expiry month, each contract's
            // strike, side and expiry taken from its cached base info (type 77).
            if (result.getPrimaryList() != null) {
                for (StockQuote quote : result.getPrimaryList()) {
                    // The cache is looked up with the quote's setCode as the market. The inner key
                    // joins setCode and code with an underscore, the same form parseOptionBaseInfo
                    // writes, so setCode 1 with code 10000001 looks up 1_10000001.
                    Map<String, QuoteSnapshot> infos = UPMarketDataCache.getStockMap(quote.setCode);
                    // A missing market map or a missing key leaves tradeInfo null rather than
                    // failing the parse.
                    quote.tradeInfo = infos == null ? null : infos.get(quote.setCode + "_" + quote.code);
                }
                // Grouping runs after the loop so that every quote already carries its tradeInfo
                // when toOptionExpiryGroups reads it. Moving this call above the loop would group
                // quotes with no base info attached.
                result.setExpiryGroups(MarketDataMapper.toOptionExpiryGroups(result.getPrimaryList()));
            }
        }
        return result;
    }

    /**
     * The first code goes to the warrant mapper together with vStock, and iTotalNum becomes the
     * total.
     */
    static MarketResult parseHkWarrant(Context context, MarketRequest request, HQSysCalendarClient.HKWarrantRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-parseHKWarrantRsp- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-parseHKWarrantRsp- suc", request);
            result = new MarketResult(request);
            result.setPrimaryList(MarketDataMapper.toWarrantList(request.params.getFirstCode(), rsp.data.vStock));
            result.setTotal(rsp.data.iTotalNum);
        }
        return result;
    }

    /**
     * vTop and vLast are joined by concat before mapping, so the sector list holds the top entries
     * first and the last entries after them. If both arrays are null, the mapper receives null.
     */
    static MarketResult parseMoneyFlowRankTop(Context context, MarketRequest request, HQSysCalendarClient.MRankTopRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspMRankTop- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspMRankTop- suc", request);
            result = new MarketResult(request);
            result.setSectorList(MarketDataMapper.toMoneyFlowRankList(concat(rsp.data.vTop, rsp.data.vLast)));
        }
        return result;
    }

    /**
     * stStock is mapped into the primary list.
     */
    static MarketResult parseWarrantStocks(Context context, MarketRequest request, HQSysCalendarClient.WarrantRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspWarrantRS- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspWarrantRS- suc", request);
            result = new MarketResult(request);
            result.setPrimaryList(MarketDataMapper.toStockHqList(rsp.data.stStock));
        }
        return result;
    }

    /**
     * Looks up one factor's day list by a key derived from the request's first code and converts
     * it to index quotes.
     */
    static MarketResult parseFactor(Context context, MarketRequest request, HQSysFactor.FactorRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspFactor- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspFactor- suc", request);
            List indexQuoteList = null;
            // FactorUtil turns the first code into the key used in mapFactor.
            int factor = FactorUtil.getFactorKey(request.params.getFirstCode());
            // If mapFactor is null or lacks the key, indexQuoteList stays null, and the success
            // result carries null index quotes.
            if (rsp.data.mapFactor != null && rsp.data.mapFactor.containsKey(factor)) {
                FactorDayList lists = rsp.data.mapFactor.get(factor);
                // Only the mapFactorDay of the matched entry is converted, with the Context and
                // the same key passed along.
                indexQuoteList = DataConverter.toFactorList(context, lists.mapFactorDay, factor);
            }
            result = new MarketResult(request);
            result.setIndexQuotes(indexQuoteList);
        }
        return result;
    }

    /**
     * mData and the first code produce an EmptyStatus, which is delivered through onCapitalData.
     */
    static MarketResult parseStockPoolStat(Context context, MarketRequest request, HQSysExt.StockPoolStatRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-parseStockPoolStatDataRsp- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-parseStockPoolStatDataRsp- suc", request);
            EmptyStatus status = DataConverter.toStockPoolStat(rsp.data.mData, request.params.getFirstCode());
            result = new MarketResult(request);
            result.onCapitalData(status);
        }
        return result;
    }

    /**
     * Uses MarketDataConverter from the common package rather than the SDK's own mappers, and
     * delivers the converted vecData through onBonusData.
     */
    static MarketResult parseGNNLeadSubject(Context context, MarketRequest request, HQSysExt.GNNLeadRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-parseGNNLeadSubjectDataRsp- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-parseGNNLeadSubjectDataRsp- suc", request);
            result = new MarketResult(request);
            result.onBonusData(MarketDataConverter.toLeadBlockList(rsp.data.vecData));
        }
        return result;
    }

    /**
     * Uses the same converter class as parseGNNLeadSubject; the change list built from vecData
     * goes through onTradeData.
     */
    static MarketResult parseGNNSubjectChange(Context context, MarketRequest request, HQSysExt.GNNChangeRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-parseGNNSubjectChangeDataRsp- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-parseGNNSubjectChangeDataRsp- suc", request);
            result = new MarketResult(request);
            result.onTradeData(MarketDataConverter.toBlockChangeList(rsp.data.vecData));
        }
        return result;
    }

    /**
     * vDDERank fills the DDE rank list with no sorting step in this method.
     */
    static MarketResult parseDdeRank(Context context, MarketRequest request, HQSysCalendarClient.DDERankRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspDDERank- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspDDERank- suc", request);
            result = new MarketResult(request);
            result.setDDERankList(MarketDataMapper.toDDERankList(rsp.data.vDDERank));
        }
        return result;
    }

    /**
     * Batch DDE entries fill the same DDE rank list slot as parseDdeRank, but they can be sorted
     * first according to the request.
     */
    static MarketResult parseBatchDde(Context context, MarketRequest request, HQSysCalendarClient.BatchDDERsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspBatchDDE- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspBatchDDE- suc", request);
            List<DDERankData> rankList = MarketDataMapper.toDDERankList(rsp.data.vStockDDE);
            // Sorting happens only when level is above 0, and level and depth are both passed to
            // the sorter. A level of 0 or below keeps the order the mapper returned.
            if (request.params.getLevel() > 0) {
                StockSorter.sortSnapshots(rankList, request.params.getLevel(), request.params.getDepth());
            }
            // The result is created after sorting, and the list stored is the same list object
            // that was handed to sortSnapshots.
            result = new MarketResult(request);
            result.setDDERankList(rankList);
        }
        return result;
    }

    /**
     * For this IndexApi response, the index registration list built for the first code becomes the
     * capital flows.
     */
    static MarketResult parseIndexSListReg(Context context, MarketRequest request, IndexApi.RegIndexResult rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspIndexSListReg- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspIndexSListReg- suc", request);
            result = new MarketResult(request);
            result.setCapitalFlows(DataConverter.toIndexRegList(context, request.params.getFirstCode(), rsp.data));
        }
        return result;
    }

    static MarketResult parseSIndexReg(Context context, MarketRequest request, IndexApi.RegStockIndexResult rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspSIndexReg- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspSIndexReg- suc", request);
            // Both lists are derived from the same response data. The first depends on the
            // request's first code; the second is a summary that is stored separately as the index
            // summary list.
            List<UPMarketIndexData> indexQuoteList = DataConverter.toIndexRegList(context, request.params.getFirstCode(), rsp.data);
            // Only rsp.data goes into the summary conversion, so the summary does not vary with
            // the first code.
            List<UPMarketIndexData> indexSummaryList = DataConverter.toIndexSummaryList(rsp.data);
            result = new MarketResult(request);
            result.setIndexQuotes(indexQuoteList);
            result.setIndexSummaryList(indexSummaryList);
        }
        return result;
    }

    /**
     * The heartbeat is judged by resultCode alone: 0 means success, and any other value, negative
     * ones included, gives -3. No payload is read.
     */
    static MarketResult parseIndexHeartBeat(Context context, MarketRequest request, IndexApi.HeartBeatResult rsp) {
        MarketResult result = null;
        if (rsp.resultCode != 0) {
            MarketLog.logWarning(context, "-rspIndexHB- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspIndexHB- suc", request);
            result = new MarketResult(request);
        }
        return result;
    }

    /**
     * The whole data object is mapped to price-amount data.
     */
    static MarketResult parsePriceAmount(Context context, MarketRequest request, HQSysCalendarClient.PriceAmtRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspPriceAmt- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspPriceAmt- suc", request);
            result = new MarketResult(request);
            result.setPriceAmount(MarketDataMapper.toVolPriceData(rsp.data));
        }
        return result;
    }

    /**
     * Chip distribution mapping needs the Context as well as the whole data object.
     */
    static MarketResult parseChipDistribution(Context context, MarketRequest request, HQExtendChip.ChipDisRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspChipDis- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspChipDis- suc", request);
            result = new MarketResult(request);
            result.setChipList(MarketDataMapper.toCYQList(context, rsp.data));
        }
        return result;
    }

    /**
     * Groups option base info by contract market and stores the groups in UPMarketDataCache, where
     * getStockMap(market) reads them. The success result itself carries no data.
     */
    public static MarketResult parseOptionBaseInfo(Context context, MarketRequest request, HQSysCalendarClient.OptionBInfoRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspOptionBInfo- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspOptionBInfo- suc", request);
            // A null or empty vBaseInfo leaves the cache untouched, and the result is a success
            // either way.
            if (rsp.data.vBaseInfo != null && rsp.data.vBaseInfo.length > 0) {
                // The outer key is the snapshot's int market. The SparseArray is built fresh for
                // each response and handed to the cache in one call.
                SparseArray<Map<String, QuoteSnapshot>> m = new SparseArray<Map<String, QuoteSnapshot>>();
                for (HOptionBaseInfo info : rsp.data.vBaseInfo) {
                    QuoteSnapshot snapshot = MarketDataMapper.toOptionBaseInfo(info);
                    // Entries that the mapper turns into null are dropped without a log line.
                    if (snapshot != null) {
                        // The inner map for a market is created the first time that market appears
                        // and reused for later entries of the same market.
                        Map<String, QuoteSnapshot> m1 = m.get(snapshot.market);
                        if (m1 == null) {
                            m1 = new HashMap<String, QuoteSnapshot>();
                            m.put(snapshot.market, m1);
                        }
                        // The key joins market and code with an underscore; for example, market 1
                        // and code 600000 give "1_600000". A second entry with the same market and
                        // code replaces the first.
                        m1.put(snapshot.market + "_" + snapshot.code, snapshot);
                    }
                }
                // putStockMaps runs once, after all entries are grouped; if every snapshot was
                // null, it receives an empty SparseArray.
                UPMarketDataCache.putStockMaps(m);
            }
            result = new MarketResult(request);
        }
        return result;
    }

    /**
     * vStock becomes the primary list through the stock-quote mapper.
     */
    public static MarketResult parseOptionStockList(Context context, MarketRequest request, HQSysCalendarClient.OptionSLRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspOptionSL- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspOptionSL- suc", request);
            result = new MarketResult(request);
            result.setPrimaryList(MarketDataMapper.toStockHqList(rsp.data.vStock));
        }
        return result;
    }

    /**
     * All market types of the request, not just the first, go to the underlying-list mapper
     * together with mapDict.
     */
    public static MarketResult parseOptionUnderlyingList(Context context, MarketRequest request, HQSysCalendarClient.OptionULRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspOptionUL- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspOptionUL- suc", request);
            result = new MarketResult(request);
            result.setPrimaryList(MarketDataMapper.toOptionUnderlyingList(request.params.getMarketTypes(), rsp.data.mapDict));
        }
        return result;
    }

    /**
     * The first market type, vData and the first code together determine the FX list.
     */
    public static MarketResult parseXSBFXStockList(Context context, MarketRequest request, HQSysCalendarClient.XSBFXRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-parseXSBFXStockListRsp- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-parseXSBFXStockListRsp- suc", request);
            result = new MarketResult(request);
            result.setFXList(MarketDataMapper.toFXList(request.params.getMarketTypeAt(0), rsp.data.vData, request.params.getFirstCode()));
        }
        return result;
    }

    /**
     * Works like parseXSBFXStockList but without the first code: the first market type and vData
     * fill the YY list.
     */
    public static MarketResult parseXsbyyStockList(Context context, MarketRequest request, HQSysCalendarClient.XSBYYRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-parseXSBYYStockListRsp- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-parseXSBYYStockListRsp- suc", request);
            result = new MarketResult(request);
            result.setYYList(MarketDataMapper.toYYList(request.params.getMarketTypeAt(0), rsp.data.vData));
        }
        return result;
    }

    /**
     * vData is converted by DataConverter into the stock change list.
     */
    static MarketResult parseStockChange(Context context, MarketRequest request, HQExtendChange.StockChangeRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-parseStockChangeRsp- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-parseStockChangeRsp- suc", request);
            result = new MarketResult(request);
            result.setStockChangeList(DataConverter.toStockInfoList(rsp.data.vData));
        }
        return result;
    }

    /**
     * The anomaly broadcast response fills the same stock change list slot, using the same
     * converter as parseStockChange.
     */
    static MarketResult parseStockAnomalyBroadcast(Context context, MarketRequest request, HQExtendChange.AnomalyRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-parseStockAnomalyBroadcastRsp- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-parseStockAnomalyBroadcastRsp- suc", request);
            result = new MarketResult(request);
            result.setStockChangeList(DataConverter.toStockInfoList(rsp.data.vData));
        }
        return result;
    }

    /**
     * vDxjl fills the Dxjl list.
     */
    static MarketResult parseDxjl(Context context, MarketRequest request, HQSysCalendarClient.DXJLRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-parseDXJLRsp- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-parseDXJLRsp- suc", request);
            result = new MarketResult(request);
            result.setDxjlList(MarketDataMapper.toDxjlList(rsp.data.vDxjl));
        }
        return result;
    }

    /**
     * The whole auction data object from HQSysAuction becomes the auction minute data.
     */
    static MarketResult parseStockAuction(Context context, MarketRequest request, HQSysAuction.StockAuctionRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-parseStockAuctionData- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-parseStockAuctionData- suc", request);
            result = new MarketResult(request);
            result.setAuctionMinute(MarketDataMapper.toAuctionRTMin(rsp.data));
        }
        return result;
    }

    /**
     * The V2 response comes from HQSysCalendarClient rather than HQSysAuction and is passed to a
     * method of the same name, toAuctionRTMin, so both versions fill the same auction minute slot.
     */
    static MarketResult parseStockAuctionV2(Context context, MarketRequest request, HQSysCalendarClient.StockAuctionV2Rsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-parseStockAuctionDataV2- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-parseStockAuctionDataV2- suc", request);
            result = new MarketResult(request);
            result.setAuctionMinute(MarketDataMapper.toAuctionRTMin(rsp.data));
        }
        return result;
    }

    /**
     * The whole data object is mapped and delivered through onTransactionData.
     */
    public static MarketResult parseSouthMoneyFlow(Context context, MarketRequest request, HQSysCalendarClient.SouthMoneyRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-parseSouthMoneyFlowRsp- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-parseSouthMoneyFlowRsp- suc", request);
            result = new MarketResult(request);
            result.onTransactionData(MarketDataMapper.toSouthMoneyFlow(rsp.data));
        }
        return result;
    }

    /**
     * The whole data object becomes a fund snapshot, delivered through onAlertData.
     */
    public static MarketResult parseSnFunds(Context context, MarketRequest request, HQSysCalendarClient.SNFundsRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-parseSNFundsDataRsp- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-parseSNFundsDataRsp- suc", request);
            result = new MarketResult(request);
            result.onAlertData(MarketDataMapper.toSnapshotFund(rsp.data));
        }
        return result;
    }

    /**
     * vNetData is mapped and delivered through onRealtimeData.
     */
    public static MarketResult parseSnNetData(Context context, MarketRequest request, HQSysCalendarClient.SNNetRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-parseSNNetDataRsp- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-parseSNNetDataRsp- suc", request);
            result = new MarketResult(request);
            result.onRealtimeData(MarketDataMapper.toNorthboundData(rsp.data.vNetData));
        }
        return result;
    }

    /**
     * The history response uses vHisNetData with the same mapper and the same onRealtimeData slot
     * as parseSnNetData.
     */
    public static MarketResult parseHistorySnNetData(Context context, MarketRequest request, HQSysCalendarClient.HisSNNetRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-parseHisSNNetDataRsp- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-parseHisSNNetDataRsp- suc", request);
            result = new MarketResult(request);
            result.onRealtimeData(MarketDataMapper.toNorthboundData(rsp.data.vHisNetData));
        }
        return result;
    }

    /**
     * Market close info built from the whole data object goes through onSubscriptionData.
     */
    public static MarketResult parseMarketCloseInfo(Context context, MarketRequest request, HQSysCalendarClient.MarketCloseRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-parseMarketCloseInfo- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-parseMarketCloseInfo- suc", request);
            result = new MarketResult(request);
            result.onSubscriptionData(MarketDataMapper.toMarketCloseInfo(rsp.data));
        }
        return result;
    }

    /**
     * This is the only parser here that guards against null request params. Without params, the
     * mapper gets an empty label.
     */
    public static MarketResult parseJpjl(Context context, MarketRequest request, HQSysCalendarClient.JPJLRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspJPJL- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspJPJL- suc", request);
            result = new MarketResult(request);
            result.setPrimaryList(MarketDataMapper.toJPJLList(rsp.data, request.params != null ? request.params.getLabel() : ""));
        }
        return result;
    }

    /**
     * The result of toZDFenbuMap goes through onRankingData.
     */
    public static MarketResult parseZdfb(Context context, MarketRequest request, HQSysCalendarClient.ZDFBRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspZDFB- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspZDFB- suc", request);
            result = new MarketResult(request);
            result.onRankingData(MarketDataMapper.toZDFenbuMap(rsp.data));
        }
        return result;
    }

    /**
     * The result of toCurrencyList goes through onExtraData.
     */
    public static MarketResult parseCurrentInfo(Context context, MarketRequest request, HQSysCalendarClient.CurInfoRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspCurInfo- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspCurInfo- suc", request);
            result = new MarketResult(request);
            result.onExtraData(MarketDataMapper.toCurrencyList(rsp.data));
        }
        return result;
    }

    /**
     * The total is taken from iTotalSize narrowed to int, and then the records are delivered
     * through onTickRecords.
     */
    public static MarketResult parseL2SzFy(Context context, MarketRequest request, HQSysCalendarClient.L2SZFYRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspL2SZFY- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspL2SZFY- suc", request);
            result = new MarketResult(request);
            result.setTotal((int) rsp.data.iTotalSize);
            result.onTickRecords(MarketDataMapper.toSZFYComList(rsp.data));
        }
        return result;
    }

    /**
     * Success depends on stockList being present rather than on a data field, and the list built
     * from it fills the AH stock list slot.
     */
    public static MarketResult parseIndexRegSL(Context context, MarketRequest request, IndexApi.RegStockListResult rsp) {
        MarketResult result = null;
        if (rsp.stockList == null) {
            MarketLog.logWarning(context, "-rspIndexRegSL- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspIndexRegSL- suc", request);
            result = new MarketResult(request);
            result.setAHStockList(DataConverter.toIndexRegStockList(context, request.params.getFirstCode(), rsp.stockList));
        }
        return result;
    }

    /**
     * The whole data object is mapped to the range stats list.
     */
    public static MarketResult parseRangeStats(Context context, MarketRequest request, HQSysCalendarClient.RangeStatsRsp rsp) {
        MarketResult result = null;
        if (rsp.data == null) {
            MarketLog.logWarning(context, "-rspRangeStats- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspRangeStats- suc", request);
            result = new MarketResult(request);
            result.setRangeStatsList(MarketDataMapper.toRangeStatsList(rsp.data));
        }
        return result;
    }

    /**
     * Checks indexList instead of data; the list is mapped to an index map that goes through
     * onNoticeData.
     */
    public static MarketResult parseIndexList(Context context, MarketRequest request, IndexApi.GetIndexListResult rsp) {
        MarketResult result = null;
        if (rsp.indexList == null) {
            MarketLog.logWarning(context, "-rspGetIndexList- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspGetIndexList- suc", request);
            result = new MarketResult(request);
            result.onNoticeData(MarketDataMapper.toIndexMap(rsp.indexList));
        }
        return result;
    }

    /**
     * Checks iconData instead of data and then reads its vIconData; the icons go through
     * onLevelTwo.
     */
    public static MarketResult parseIndexIcon(Context context, MarketRequest request, IndexApi.GetIndexIconResult rsp) {
        MarketResult result = null;
        if (rsp.iconData == null) {
            MarketLog.logWarning(context, "-rspGetIndexDrawIcon- failed: _ret=" + rsp.resultCode, request);
            result = new MarketResult(request, -3);
        } else {
            MarketLog.logInfo(context, "-rspGetIndexDrawIcon- suc", request);
            result = new MarketResult(request);
            result.onLevelTwo(MarketDataMapper.toIndexIcons(rsp.iconData.vIconData));
        }
        return result;
    }

    /** 资金流向排行的前列与末尾合成一个列表, 先前列后末尾; 两者都为空时为 null */
    private static HMFlowRank[] concat(HMFlowRank[] top, HMFlowRank[] last) {
        // If either array is null, the other one is returned as is, without copying, so the caller
        // may receive the response's own array.
        if (top == null || last == null) {
            return top != null ? top : last;
        }
        // Example: a top array of length 3 and a last array of length 2 give an array of 5, with
        // top at indexes 0 to 2 and last at 3 to 4.
        HMFlowRank[] all = new HMFlowRank[top.length + last.length];
        System.arraycopy(top, 0, all, 0, top.length);
        // last is written at offset top.length, so it starts right after the top entries.
        System.arraycopy(last, 0, all, top.length, last.length);
        return all;
    }
}
