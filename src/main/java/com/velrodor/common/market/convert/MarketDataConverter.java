/*
 * Converts market-review protocol responses (the FuPan, IC, HQExtend and IndicatorSys structs)
 * into the app's own models, through static methods that share no state and need no call order.
 * The trend parsers each pair a time array with a data array index by index, and they are driven
 * from parseMarketTrend. The stock converters build QuoteItem2 lists and share toZtStock,
 * mapTypeToCode (block type) and mapPeriodToRank (period). Most public methods return null for a
 * null input array. toFactorList instead returns an empty list, and several converters return an
 * empty list when given an empty array.
 */
package com.velrodor.common.market.convert;

import com.velrodor.common.market.fupan.request.model.FactorModel;
import com.velrodor.common.market.fupan.request.model.MarketTrendModel;
import com.velrodor.common.market.fupan.request.model.QuoteItem2;
import com.velrodor.common.market.fupan.request.model.ZtModel;
import com.velrodor.sdk.market.data.BlockChange;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.data.SymbolInfo;
import com.velrodor.taf.protocol.FuPan.FBlockSimpleInfo;
import com.velrodor.taf.protocol.FuPan.FBoardPeriod;
import com.velrodor.taf.protocol.FuPan.FHisFactorData;
import com.velrodor.taf.protocol.FuPan.FHitBoardCurrent;
import com.velrodor.taf.protocol.FuPan.FHitBoardTrend;
import com.velrodor.taf.protocol.FuPan.FHotBlockInfo;
import com.velrodor.taf.protocol.FuPan.FMDaySubNewStockInfo;
import com.velrodor.taf.protocol.FuPan.FMarketTrendData;
import com.velrodor.taf.protocol.FuPan.FOpenBoardCurrent;
import com.velrodor.taf.protocol.FuPan.FOpenBoardTrend;
import com.velrodor.taf.protocol.FuPan.FSimpleStockInfo;
import com.velrodor.taf.protocol.FuPan.FSimpleZTStockInfo;
import com.velrodor.taf.protocol.FuPan.FSubDragonHeadBlkRspInfo;
import com.velrodor.taf.protocol.FuPan.FSubNewStockInfo;
import com.velrodor.taf.protocol.FuPan.FZDCurrent;
import com.velrodor.taf.protocol.FuPan.FZDFenBuCurrent;
import com.velrodor.taf.protocol.FuPan.FZDFenBuNewCurrent;
import com.velrodor.taf.protocol.FuPan.FZDFenBuNewTrend;
import com.velrodor.taf.protocol.FuPan.FZDFenBuTrend;
import com.velrodor.taf.protocol.FuPan.FZDStockInfo;
import com.velrodor.taf.protocol.FuPan.FZDTrend;
import com.velrodor.taf.protocol.FuPan.FZTDTCurrent;
import com.velrodor.taf.protocol.FuPan.FZTDTTrend;
import com.velrodor.taf.protocol.FuPan.FZTModelBlkInfo;
import com.velrodor.taf.protocol.FuPan.FZTModelInfo;
import com.velrodor.taf.protocol.FuPan.FZTProfitCurrent;
import com.velrodor.taf.protocol.FuPan.FZTProfitTrend;
import com.velrodor.taf.protocol.IndicatorSys.StockInfo;
import com.velrodor.taf.protocol.IC.SBlockChange;
import com.velrodor.taf.protocol.HQExtend.SLeadBlkInfo;
import com.velrodor.taf.protocol.IC.SStocksInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行情数据转换器
 */
public class MarketDataConverter {

    // ===================================== 获取服务转换方法 ==========================================

    public static MarketTrendModel parseMarketTrend(FMarketTrendData[] dataArr) {
        // A null or empty input returns null, so a model is created only when there is at least
        // one element to read.
        MarketTrendModel data = null;
        if (dataArr == null || dataArr.length == 0) {
            return data;
        }
        data = new MarketTrendModel();

        // Elements are read in order and null ones are skipped. Later elements can overwrite
        // fields set by earlier ones.
        for (FMarketTrendData datum : dataArr) {
            if (datum == null) {
                continue;
            }

            // A zero date counts as absent. For dates 5 then 0 the model keeps 5, and for 5 then 6
            // the last non-zero date, 6, wins.
            if (datum.iDate != 0) {
                data.date = datum.iDate;
            }

            List<MarketTrendModel.ZdFenBuItem> zdFenBuTrend = null;
            if (datum.stZDFenBu != null) {
                // Each sub-trend is parsed only when its struct is present. The parsers also
                // repeat this null check themselves.
                zdFenBuTrend = parseZdFenBuTrend(datum.stZDFenBu);
            }

            List<MarketTrendModel.ZdFenBuNewItem> zdFenBuNewTrend = null;
            if (datum.stZDFenBuNew != null) {
                zdFenBuNewTrend = parseZdFenBuNewTrend(datum.stZDFenBuNew);
                // Only a non-empty result replaces zdFenBuNewList. A later element whose arrays
                // are missing or mismatched therefore keeps the list from an earlier element.
                if (zdFenBuNewTrend != null && zdFenBuNewTrend.size() > 0) {
                    data.zdFenBuNewList = zdFenBuNewTrend;
                }
            }

            List<MarketTrendModel.OpenBoardItem> openBoardTrend = null;
            if (datum.stOpenBoard != null) {
                openBoardTrend = parseOpenBoardTrend(datum.stOpenBoard);
            }

            List<MarketTrendModel.ZtProfitItem> ztProfitItems = null;
            if (datum.stZTProfit != null) {
                ztProfitItems = parseZtProfitTrend(datum.stZTProfit);
            }

            List<MarketTrendModel.ZdItem> zdItems = null;
            if (datum.stZD != null) {
                zdItems = parseZdTrend(datum.stZD);
            }

            List<MarketTrendModel.HitBoardItem> hitBoardItems = null;
            if (datum.stHitBoard != null) {
                hitBoardItems = parseHitBoardTrend(datum.stHitBoard);
            }

            List<MarketTrendModel.ZtdtItem> ztdtItems = null;
            if (datum.stZTDT != null) {
                ztdtItems = parseZtdtTrend(datum.stZTDT);
            }

        }

        return data;
    }

    /**
     * Takes the per-point array stored under key 40 in mapData and pairs it with vecTime. It
     * returns null when the input is null or the two arrays fail the length check.
     */
    private static List<MarketTrendModel.ZdFenBuNewItem> parseZdFenBuNewTrend(FZDFenBuNewTrend stZDFenBuNew) {
        if (stZDFenBuNew == null) {
            return null;
        }

        List<MarketTrendModel.ZdFenBuNewItem> items = null;

        int[] vecTimes = stZDFenBuNew.vecTime;
        FZDFenBuNewCurrent[] ztPer9_0a = stZDFenBuNew.mapData.get(40);
        // Both arrays must be non-empty and of equal length, so the index i in the loop stays
        // valid for both. With 3 times and 3 entries this builds 3 items. With 3 times and 2
        // entries it returns null rather than a partial list.
        if (vecTimes != null && vecTimes.length != 0 && ztPer9_0a != null && ztPer9_0a.length == vecTimes.length) {
            items = new ArrayList<>();

            for (int i = 0; i < ztPer9_0a.length; i++) {
                MarketTrendModel.ZdFenBuNewItem item = new MarketTrendModel.ZdFenBuNewItem();
                int vecTime = vecTimes[i];
                item.time = vecTime;
                // Rise-side counts are copied from the limit-up count down through the 9-to-0
                // buckets. Fall-side counts follow from bucket 0 up to 9 and the limit-down count,
                // then the four totals.
                item.ztNum = ztPer9_0a[i].iZTNum;
                item.zPer9Num = ztPer9_0a[i].iZPer9Num;
                item.zPer8Num = ztPer9_0a[i].iZPer8Num;
                item.zPer7Num = ztPer9_0a[i].iZPer7Num;
                item.zPer6Num = ztPer9_0a[i].iZPer6Num;
                item.zPer5Num = ztPer9_0a[i].iZPer5Num;
                item.zPer4Num = ztPer9_0a[i].iZPer4Num;
                item.zPer3Num = ztPer9_0a[i].iZPer3Num;
                item.zPer2Num = ztPer9_0a[i].iZPer2Num;
                item.zPer1Num = ztPer9_0a[i].iZPer1Num;
                item.zPer0Num = ztPer9_0a[i].iZPer0Num;

                item.dPer0Num = ztPer9_0a[i].iDPer0Num;
                item.dPer1Num = ztPer9_0a[i].iDPer1Num;
                item.dPer2Num = ztPer9_0a[i].iDPer2Num;
                item.dPer3Num = ztPer9_0a[i].iDPer3Num;
                item.dPer4Num = ztPer9_0a[i].iDPer4Num;
                item.dPer5Num = ztPer9_0a[i].iDPer5Num;
                item.dPer6Num = ztPer9_0a[i].iDPer6Num;
                item.dPer7Num = ztPer9_0a[i].iDPer7Num;
                item.dPer8Num = ztPer9_0a[i].iDPer8Num;
                item.dPer9Num = ztPer9_0a[i].iDPer9Num;
                item.dtNum = ztPer9_0a[i].iDTNum;
                item.ppNum = ztPer9_0a[i].iPPNum;
                item.zpNum = ztPer9_0a[i].iZPNum;
                item.zNum = ztPer9_0a[i].iZNum;
                item.dNum = ztPer9_0a[i].iDNum;

                items.add(item);
            }
        }
        return items;
    }

    /**
     * Uses the same guard as the other trend parsers: a null struct, an empty or null vecTime, or
     * a length mismatch with vecData gives null.
     */
    private static List<MarketTrendModel.ZtProfitItem> parseZtProfitTrend(FZTProfitTrend stZTProfit) {
        if (stZTProfit == null) {
            return null;
        }

        List<MarketTrendModel.ZtProfitItem> items = null;

        int[] vecTime = stZTProfit.vecTime;
        FZTProfitCurrent[] vecData = stZTProfit.vecData;
        if (vecTime != null && vecTime.length != 0 && vecData != null && vecData.length == vecTime.length) {
            items = new ArrayList<>();

            // Builds one ZtProfitItem per time index, in vecTime order.
            for (int i = 0; i < vecData.length; i++) {
                MarketTrendModel.ZtProfitItem item = new MarketTrendModel.ZtProfitItem();
                int time = vecTime[i];
                double chgBProfit = vecData[i].dChgBProfit;
                double oneBProfit = vecData[i].dOneBProfit;
                double shProfit = vecData[i].dSHProfit;
                double ztProfit = vecData[i].dZTProfit;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Returns one OpenBoardItem per time index, or null when the time and data arrays are missing,
     * empty or unequal in length.
     */
    private static List<MarketTrendModel.OpenBoardItem> parseOpenBoardTrend(FOpenBoardTrend stOpenBoard) {
        if (stOpenBoard == null) {
            return null;
        }

        List<MarketTrendModel.OpenBoardItem> items = null;

        int[] vecTime = stOpenBoard.vecTime;
        FOpenBoardCurrent[] vecData = stOpenBoard.vecData;
        if (vecTime != null && vecTime.length != 0 && vecData != null && vecData.length == vecTime.length) {
            items = new ArrayList<>();

            for (int i = 0; i < vecData.length; i++) {
                MarketTrendModel.OpenBoardItem item = new MarketTrendModel.OpenBoardItem();
                int vecTime_v = vecTime[i];
                // Each item records the opened-board count next to the limit-up count from the
                // same data point.
                item.openZtNum = vecData[i].iOpenZTNum;
                item.ztNum = vecData[i].iZTNum;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Follows the same time/data pairing rule as the other trend parsers: equal non-empty lengths
     * give one item per index, anything else gives null.
     */
    private static List<MarketTrendModel.ZdFenBuItem> parseZdFenBuTrend(FZDFenBuTrend stZDFenBu) {
        if (stZDFenBu == null) {
            return null;
        }

        List<MarketTrendModel.ZdFenBuItem> items = null;

        int[] vecTime = stZDFenBu.vecTime;
        FZDFenBuCurrent[] vecData = stZDFenBu.vecData;
        if (vecTime != null && vecTime.length != 0 && vecData != null && vecData.length == vecTime.length) {
            items = new ArrayList<>();

            for (int i = 0; i < vecData.length; i++) {
                MarketTrendModel.ZdFenBuItem item = new MarketTrendModel.ZdFenBuItem();
                int time = vecTime[i];
                int ztPer5Num = vecData[i].iZPer5Num;
                int dtPer5Num = vecData[i].iDPer5Num;
                int ztNum = vecData[i].iZTNum;

                int ztPer8Num = vecData[i].iZPer8Num;
                int ztPer6Num = vecData[i].iZPer6Num;
                int ztPer4Num = vecData[i].iZPer4Num;
                int ztPer2Num = vecData[i].iZPer2Num;
                int ztPer0Num = vecData[i].iZPer0Num;

                int dtPer0Num = vecData[i].iDPer0Num;
                int dtPer2Num = vecData[i].iDPer2Num;
                int dtPer4Num = vecData[i].iDPer4Num;
                int dtPer6Num = vecData[i].iDPer6Num;
                int dtPer8Num = vecData[i].iDPer8Num;

                int dtNum = vecData[i].iDTNum;

                items.add(item);
            }
        }
        return items;
    }

    /**
     * Pairs vecTime with up/down count data by index. It yields one ZdItem per point, or null on a
     * missing or mismatched array.
     */
    private static List<MarketTrendModel.ZdItem> parseZdTrend(FZDTrend stZD) {
        if (stZD == null) {
            return null;
        }

        List<MarketTrendModel.ZdItem> items = null;

        int[] vecTime = stZD.vecTime;
        FZDCurrent[] vecData = stZD.vecData;
        if (vecTime != null && vecTime.length != 0 && vecData != null && vecData.length == vecTime.length) {
            items = new ArrayList<>();

            for (int i = 0; i < vecData.length; i++) {
                MarketTrendModel.ZdItem item = new MarketTrendModel.ZdItem();
                int vecTime_v = vecTime[i];
                int downNum = vecData[i].iDownNum;
                int upNum = vecData[i].iUpNum;
                double ratio = vecData[i].dRatio;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Pairs vecTime with hit-rate data by index. It yields one HitBoardItem per point, or null
     * when the arrays are absent, empty or of unequal length.
     */
    private static List<MarketTrendModel.HitBoardItem> parseHitBoardTrend(FHitBoardTrend stHitBoard) {
        if (stHitBoard == null) {
            return null;
        }

        List<MarketTrendModel.HitBoardItem> items = null;

        int[] vecTime = stHitBoard.vecTime;
        FHitBoardCurrent[] vecData = stHitBoard.vecData;
        if (vecTime != null && vecTime.length != 0 && vecData != null && vecData.length == vecTime.length) {
            items = new ArrayList<>();

            for (int i = 0; i < vecData.length; i++) {
                MarketTrendModel.HitBoardItem item = new MarketTrendModel.HitBoardItem();
                int vecTime_v = vecTime[i];
                double hit = vecData[i].dHit;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Pairs vecTime with limit-up/limit-down count data by index. It yields one ZtdtItem per
     * point, or null under the shared length guard.
     */
    private static List<MarketTrendModel.ZtdtItem> parseZtdtTrend(FZTDTTrend stZTDT) {
        if (stZTDT == null) {
            return null;
        }

        List<MarketTrendModel.ZtdtItem> items = null;

        int[] vecTime = stZTDT.vecTime;
        FZTDTCurrent[] vecData = stZTDT.vecData;
        if (vecTime != null && vecTime.length != 0 && vecData != null && vecData.length == vecTime.length) {
            items = new ArrayList<>();

            for (int i = 0; i < vecData.length; i++) {
                MarketTrendModel.ZtdtItem item = new MarketTrendModel.ZtdtItem();
                int vecTime_v = vecTime[i];
                int dtNum = vecData[i].iDTNum;
                int ztNum = vecData[i].iZTNum;
                int oneBNum = vecData[i].iOneBoardNum;
                int notOneBNum = vecData[i].iNoOneBNum;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * A null or empty array returns null. Otherwise there is one BlockChange per input entry, in
     * input order.
     */
    public static List<BlockChange> toBlockChangeList(SBlockChange[] changeArr) {
        if (changeArr == null || changeArr.length == 0) {
            return null;
        }
        List<BlockChange> result = new ArrayList<>();
        for (SBlockChange change : changeArr) {
            BlockChange blockChange = new BlockChange();
            blockChange.name = change.sName;
            blockChange.code = change.sCode;
            // The protocol's market field goes into setCode on the output model.
            blockChange.setCode = change.shtMarket;
            blockChange.changeRatio = change.fRise;
            blockChange.type = change.eType;
            blockChange.time = change.iTime;
            blockChange.date = change.iDate;

            // A stock array is created only when lead stocks exist, so stockList stays unset for a
            // block with none. The array is sized to exactly the number of lead stocks.
            if (change.vLeadStocks != null && change.vLeadStocks.length > 0) {
                blockChange.stockList = new BlockChange.BlockStock[change.vLeadStocks.length];
                for (int i = 0; i < change.vLeadStocks.length; i++) {
                    blockChange.stockList[i] = new BlockChange.BlockStock();
                    blockChange.stockList[i].market = change.vLeadStocks[i].iMarket;
                    blockChange.stockList[i].code = change.vLeadStocks[i].sCode;
                    blockChange.stockList[i].name = change.vLeadStocks[i].sName;
                    // Lead-stock rises are divided by 100, so 5.0 becomes 0.05. The block-level
                    // fRise above is copied without scaling.
                    blockChange.stockList[i].changeRatio = change.vLeadStocks[i].fRise / 100.0F;
                }
            }

            result.add(blockChange);
        }
        return result;
    }

    /**
     * A null or empty array returns null. Otherwise each block maps one-to-one to a SymbolInfo in
     * input order, with name, code, market, type, time and date copied directly.
     */
    public static List<SymbolInfo> toLeadBlockList(SLeadBlkInfo[] blkInfos) {
        if (blkInfos == null || blkInfos.length == 0) {
            return null;
        }
        List<SymbolInfo> result = new ArrayList<>();
        for (SLeadBlkInfo blkInfo : blkInfos) {
            SymbolInfo symbolInfo = new SymbolInfo();
            symbolInfo.name = blkInfo.sName;
            symbolInfo.code = blkInfo.sCode;
            symbolInfo.market = blkInfo.iMarket;
            symbolInfo.type = blkInfo.eType;
            symbolInfo.time = blkInfo.iTime;
            symbolInfo.date = blkInfo.iDate;
            result.add(symbolInfo);
        }
        return result;
    }

    /**
     * Only a null array returns null. An empty array gives an empty list.
     */
    public static List<QuoteItem2> toStockList(FZDStockInfo[] quotes) {
        if (quotes == null) {
            return null;
        }

        // The capacity is the input length, but the result can be shorter because some stocks are
        // filtered out below.
        List<QuoteItem2> result = new ArrayList<>(quotes.length);

        for (FZDStockInfo quote : quotes) {
            if (quote.bIsST || quote.bUnOpenNewStock) { //ST股或未开板新股排除
                continue;
            }

            QuoteItem2 item = new QuoteItem2();
            item.setCode = quote.iMarket;
            item.code = quote.sCode;
            item.nowPrice = quote.dNowPrice;
            // The percentage values are scaled by 1/100, so a change of 9.98 becomes 0.0998 and a
            // turnover of 3.5 becomes 0.035.
            item.changeRatio = quote.dChgRatio / 100.0;
            item.turnoverRate = quote.dTurnOver / 100.0;

            boolean isZt = quote.bIsZt;
            item.continueBoard = quote.iContinueBoard;
            item.detailNum = quote.iDetailNum;
            // The protocol period type becomes a rank through mapPeriodToRank, so type 4 gives 1
            // and an unknown type gives 0.
            item.periodRank = mapPeriodToRank(quote.eType);
            item.lastZdTime = quote.iLastZDTime;
            item.firstZdTime = quote.iFirstZDTime;
            item.lastZdtVol = quote.lLastZDTVol;
            FBoardPeriod stBoard = quote.stBoard;
            // Board counts are filled only when the board struct is present. Otherwise the item
            // keeps its default values for those fields.
            if (stBoard != null) {
                int strongWeakNum = stBoard.iStrongWeakNum;
                item.zdtNum = stBoard.iZDTNum;
                item.oneBoardNum = stBoard.iOneNum;
            }
            item.totalMarketValue = quote.dTotalMarketValue;
            item.circulationMarketValue = quote.dFloatValue;
            // Block membership is copied only when vecBlk is present. Each block type is remapped
            // through mapTypeToCode, so protocol type 1 is stored as 7.
            if (quote.vecBlk != null) {
                item.blockInfoList = new ArrayList<>(quote.vecBlk.length);
                for (FBlockSimpleInfo blk : quote.vecBlk) {
                    StockBase.BlockInfo info = new StockBase.BlockInfo();
                    info.market = blk.iMarket;
                    info.code = blk.sCode;
                    info.name = blk.sName;
                    info.type = mapTypeToCode(blk.eType);
                    item.blockInfoList.add(info);
                }
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Returns null only for a null array. An empty array still yields a new FactorModel.
     */
    public static FactorModel toFactorModel(int type, FHisFactorData[] datas) {
        if (datas == null) {
            return null;
        }
        FactorModel model = new FactorModel();
        if (type == 7) {
            FactorModel.FactorCopyWriter copyWriter = new FactorModel.FactorCopyWriter();
            // For type 7, only the first element's copywriter struct is read, and only when the
            // array has an element and that struct is non-null.
            if (datas.length > 0 && datas[0].stMarketCopyWriter != null) {
                int nDate = datas[0].stMarketCopyWriter.nDate;
                double dMarketHot = datas[0].stMarketCopyWriter.dMarketHot;
                String sLevel = datas[0].stMarketCopyWriter.sLevel;
                String sTrend = datas[0].stMarketCopyWriter.sTrend;
                String sFund = datas[0].stMarketCopyWriter.sFund;
                String sMakeMoney = datas[0].stMarketCopyWriter.sMakeMoney;
                String sShortTerm = datas[0].stMarketCopyWriter.sShortTerm;
                String sPositionRate = datas[0].stMarketCopyWriter.sPositionRate;
            }
        }
        return model;
    }

    /**
     * Returns null for a null array and an empty list for an empty one. Each element passes
     * through toZtStock, which returns null for a null element, so the list can hold null entries.
     */
    public static List<QuoteItem2> toZtStockList(FSimpleZTStockInfo[] quotes) {
        if (quotes == null) {
            return null;
        }

        List<QuoteItem2> result = new ArrayList<>(quotes.length);

        for (FSimpleZTStockInfo quote : quotes) {
            result.add(toZtStock(quote));
        }
        return result;
    }

    /**
     * Builds a lookup from "market_code" keys to 1-based positions, using only the stock list of
     * the first response element.
     */
    public static Map<String, Integer> toStockIndexMap(FSubDragonHeadBlkRspInfo[] infos) {
        if (infos == null) {
            return null;
        }
        Map<String, Integer> indexMap = new HashMap<>();

        FSimpleStockInfo[] simpleStockInfos = null;
        // An empty input array, or a first element with no stock list, gives an empty map rather
        // than null.
        if (infos.length > 0) {
            simpleStockInfos = infos[0].vecStk;
            int i = 0;
            if (simpleStockInfos != null) {
                for (FSimpleStockInfo info : simpleStockInfos) {
                    // The pre-increment makes positions start at 1. For stocks with market 1 and
                    // code A, then market 2 and code B, the keys are "1_A" mapped to 1 and "2_B"
                    // mapped to 2. A repeated key is overwritten with its later position.
                    indexMap.put(info.iMarket + "_" + info.sCode, ++i);
                }
            }
        }

        return indexMap;
    }

    /**
     * Returns null for a null array. Otherwise there is one ZtModel per entry, and stock comes
     * from toZtStock.
     */
    public static List<ZtModel> toZtModelList(FZTModelInfo[] modelInfos) {
        if (modelInfos == null) {
            return null;
        }

        List<ZtModel> models = new ArrayList<>(modelInfos.length);
        for (FZTModelInfo modelInfo : modelInfos) {
            ZtModel model = new ZtModel();
            model.stock = toZtStock(modelInfo.stkInfo);

            // Every model gets a non-null block object, even when no block data is available, so
            // the early continue branches still add a model with an empty block.
            QuoteItem2 blkModel = new QuoteItem2();
            model.block = blkModel;

            FZTModelBlkInfo blkInfo = modelInfo.modelInfo;
            // When the model info or its block is missing, the model is added without block codes
            // and without stockList.
            if (blkInfo == null) {
                models.add(model);
                continue;
            }

            StockInfo blkInfo1 = blkInfo.blk;
            if(blkInfo1==null){
                models.add(model);
                continue;
            }

            // Block identity is taken from the IndicatorSys StockInfo: shtSetcode goes into
            // setCode, alongside the code.
            blkModel.setCode = blkInfo1.shtSetcode;
            blkModel.code = blkInfo1.sCode;

            // stockList is created only when the block carries stocks. The loop reads
            // modelInfo.modelInfo, which is the same object as blkInfo.
            if (blkInfo.vecStock != null) {
                model.stockList = new ArrayList<>();
                for (FSimpleZTStockInfo info2 : modelInfo.modelInfo.vecStock) {
                    model.stockList.add(toZtStock(info2));
                }
            }

            models.add(model);
        }
        return models;
    }

    /**
     * Returns null for a null array. Entries with no stock info, ST stocks and unopened new stocks
     * are skipped, so the result can be shorter than the input.
     */
    public static List<QuoteItem2> toSubNewStockList(FSubNewStockInfo[] resultArr) {
        if (resultArr == null) {
            return null;
        }
        List<QuoteItem2> quotes = new ArrayList<>(resultArr.length);

        for (FSubNewStockInfo info : resultArr) {
            if (info.stkInfo == null || info.stkInfo.bIsST || info.stkInfo.bUnOpenNewStock) {
                continue;
            }

            QuoteItem2 quote = new QuoteItem2();
            FMDaySubNewStockInfo stkInfo = info.stkInfo;
            // Price, change, turnover and max consecutive boards are set only when the nested
            // stock identity exists, together with code and setCode. dIncrease and dTurnOver are
            // copied without the division by 100 used in toStockList.
            if (stkInfo.stock != null) {
                quote.code = stkInfo.stock.sCode;
                quote.setCode = stkInfo.stock.shtSetcode;
                quote.nowPrice = stkInfo.dNowPrice;
                quote.changeRatio = stkInfo.dIncrease;
                quote.turnoverRate = stkInfo.dTurnOver;
                quote.maxConBoard = stkInfo.nMaxConBoard;
            }

            // Block membership is built the same way as in toStockList, with each type remapped
            // through mapTypeToCode.
            if (info.vecBlk != null) {
                quote.blockInfoList = new ArrayList<>(info.vecBlk.length);
                for (FBlockSimpleInfo blk : info.vecBlk) {
                    StockBase.BlockInfo info1 = new StockBase.BlockInfo();
                    info1.market = blk.iMarket;
                    info1.code = blk.sCode;
                    info1.name = blk.sName;
                    info1.type = mapTypeToCode(blk.eType);
                    quote.blockInfoList.add(info1);
                }
            }

            quotes.add(quote);
        }
        return quotes;
    }

    /**
     * Shared by toZtStockList and toZtModelList. A null input gives null, and callers add that
     * null to their lists unchanged.
     */
    private static QuoteItem2 toZtStock(FSimpleZTStockInfo info2) {
        if (info2 == null) {
            return null;
        }
        QuoteItem2 quote = new QuoteItem2();
        quote.setCode = info2.iMarket;
        quote.code = info2.sCode;
        quote.continueBoard = info2.iContinueBoard;
        quote.periodRank = mapPeriodToRank(info2.eType);
        // Board counts are set only when stBoard is present, as in toStockList.
        if (info2.stBoard != null) {
            int strongWeakNum = info2.stBoard.iStrongWeakNum;
            quote.zdtNum = info2.stBoard.iZDTNum;
            quote.oneBoardNum = info2.stBoard.iOneNum;
        }
        if (info2.vecHotBlk != null) {
            quote.blockInfoList = new ArrayList<>(info2.vecHotBlk.length);
            // Hot-block entries wrap a simple block in their block field. That inner block
            // supplies market, code, name and the remapped type.
            for (FHotBlockInfo blk : info2.vecHotBlk) {
                StockBase.BlockInfo info1 = new StockBase.BlockInfo();
                FBlockSimpleInfo blk1 = blk.block;
                info1.market = blk1.iMarket;
                info1.code = blk1.sCode;
                info1.name = blk1.sName;
                info1.type = mapTypeToCode(blk1.eType);
                quote.blockInfoList.add(info1);
            }
        }

        return quote;
    }

    /**
     * Never returns null. A null or empty array gives a new empty list. Otherwise the same element
     * references are added to a new ArrayList in array order.
     */
    public static List<FHisFactorData> toFactorList(FHisFactorData[] resultArr) {
        List<FHisFactorData> result = new ArrayList<>();
        if (resultArr == null || resultArr.length == 0) {
            return result;
        }

        result.addAll(Arrays.asList(resultArr));
        return result;
    }

    /**
     * Remaps block types for the three block-list builders: 1 becomes 7, 0 becomes 6, 2 becomes 8,
     * and any other value becomes 0.
     */
    private static int mapTypeToCode(int type) {
        if (type == 1) {
            return 7;
        }
        if (type == 0) {
            return 6;
        }
        if (type == 2) {
            return 8;
        }
        return 0;
    }

    /**
     * Reverses periods 2 through 4 into ranks 3 through 1, so period 2 gives 3 and period 4 gives
     * 1. Any other period, such as 1 or 5, gives 0.
     */
    private static int mapPeriodToRank(int period) {
        if (period == 2) {
            return 3;
        }
        if (period == 3) {
            return 2;
        }
        if (period == 4) {
            return 1;
        }
        return 0;
    }

}
