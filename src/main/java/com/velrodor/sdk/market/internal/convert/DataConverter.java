/*
 * Turns indicator and factor responses into the SDK's market data models. Each method returns null
 * when its input, or the group it looks up, is absent; otherwise it returns a list, possibly
 * empty, and skips null elements of the response. HHMMSS times are converted with
 * TimeConverter.toMinutes. Per-field values are carried over by putting the response's field map
 * into otherData. toRankData takes a list shaped like the one toIndexStockList returns.
 */
package com.velrodor.sdk.market.internal.convert;

import android.content.Context;

import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.EmptyStatus;
import com.velrodor.sdk.market.data.RankData;
import com.velrodor.sdk.market.data.StockDetailData;
import com.velrodor.sdk.market.data.StockRef;
import com.velrodor.sdk.market.data.TickData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.taf.protocol.HQExtend.StockInfo;
import com.velrodor.taf.protocol.IndicatorSys.IndexSerialData;
import com.velrodor.taf.protocol.IndicatorSys.IndexStatsData;
import com.velrodor.taf.protocol.IndicatorSys.IndexStockList;
import com.velrodor.taf.protocol.IndicatorSys.SIndexDataNew;
import com.velrodor.taf.protocol.IndicatorSys.SIndexNew;
import com.velrodor.taf.protocol.IndicatorSys.StockIndexData;
import com.velrodor.taf.protocol.IndicatorSys.StockIndexItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 指标与因子应答 (IndicatorSys, HQSys 因子) 到行情数据模型的转换. 应答为空时返回 null,
 * 由 ResponseParser 原样放进结果.
 */
public final class DataConverter {

    private DataConverter() {
    }

    /** 个股指标序列: 每个元素一条, 按应答顺序; 日期, 时刻 (HHMMSS 换成分钟) 与各字段的值 */
    public static List<UPMarketIndexData> toIndexDataList(int type, SIndexNew[] data) {
        if (data == null) {
            return null;
        }
        List<UPMarketIndexData> list = new ArrayList<>();
        for (SIndexNew item : data) {
            if (item != null) {
                UPMarketIndexData indexData = new UPMarketIndexData();
                indexData.date = item.iDate;
                indexData.minutes = TimeConverter.toMinutes(item.iTime, false);
                indexData.otherData = item.mField;
                list.add(indexData);
            }
        }
        return list;
    }

    /**
     * 指标选股: 应答按分类代码 (字符串) 分组, 取出 code 一组, 没有这一组时为 null. 每只股票一条,
     * 市场取自股票本身 (请求的 market 是分类, 不是股票的市场), 指标字段放在 otherData 中.
     */
    public static List<StockDetailData> toIndexStockList(int code, int market, Map<String, IndexStockList> data) {
        // The response map is keyed by the code's decimal string, so code 7 looks up "7".
        IndexStockList stocks = data != null ? data.get(String.valueOf(code)) : null;
        if (stocks == null) {
            return null;
        }
        List<StockDetailData> list = new ArrayList<>();
        if (stocks.vStock != null) {
            for (SIndexDataNew item : stocks.vStock) {
                if (item != null) {
                    StockDetailData detail = new StockDetailData();
                    // Each stock's own market comes from shtMarket, while type records the
                    // requested classification code that is shared by the whole group.
                    detail.market = item.shtMarket;
                    detail.type = code;
                    detail.code = item.sCode;
                    detail.name = item.sName;
                    detail.tradeDate = item.iDate;
                    detail.otherData = item.mField;
                    list.add(detail);
                }
            }
        }
        return list;
    }

    /** 排名数据 (请求类型 73): 一组股票按应答顺序排名, 第一只为 1; 没有这一组时为 null */
    public static RankData toRankData(List<StockDetailData> stocks) {
        if (stocks == null) {
            return null;
        }
        RankData rankData = new RankData();
        rankData.items = new ArrayList<>();
        for (StockDetailData stock : stocks) {
            RankData.RankItem item = new RankData.RankItem();
            // The rank is taken from the list's current size, so stocks are numbered 1, 2, 3 in
            // the order they were received.
            item.rank = rankData.items.size() + 1;
            item.marketCode = stock.market;
            item.code = stock.code;
            item.name = stock.name;
            rankData.items.add(item);
        }
        return rankData;
    }

    /** 因子日线: 日期 → 因子值, 按日期升序, 值放在 otherData 中以因子号为键 */
    public static List<UPMarketIndexData> toFactorList(Context context, Map<Integer, Double> factorDays, int factor) {
        if (factorDays == null) {
            return null;
        }
        List<UPMarketIndexData> list = new ArrayList<>();
        // Copying into a TreeMap sorts entries by date key without changing the caller's map; keys
        // 3 and 1 come out as 1, then 3.
        for (Map.Entry<Integer, Double> entry : new TreeMap<>(factorDays).entrySet()) {
            UPMarketIndexData indexData = new UPMarketIndexData();
            indexData.date = entry.getKey();
            indexData.otherData = new HashMap<>();
            // Each value is keyed by the factor number as a string; factor 12 is stored under
            // "12".
            indexData.otherData.put(String.valueOf(factor), entry.getValue());
            list.add(indexData);
        }
        return list;
    }

    /** 股池统计: 有 code 的统计项时给出状态, 否则 null */
    public static EmptyStatus toStockPoolStat(Map<Integer, IndexStatsData> data, int code) {
        // Only the presence of the entry matters: the returned status carries nothing from it.
        return data != null && data.get(code) != null ? new EmptyStatus() : null;
    }

    /** 指标序列注册的应答: 一个序列对应请求的一条明细 */
    public static List<StockDetailData> toIndexRegList(Context context, int type, IndexSerialData data) {
        if (data == null) {
            return null;
        }
        List<StockDetailData> list = new ArrayList<>();
        StockDetailData detail = new StockDetailData();
        // An iType of 0 falls back to the requested type.
        detail.type = data.iType != 0 ? data.iType : type;
        detail.tradeDate = data.iDate;
        list.add(detail);
        return list;
    }

    /** 个股指标注册的应答: 每个数据段一条, 取其开始日期 */
    public static List<UPMarketIndexData> toIndexRegList(Context context, int type, StockIndexData data) {
        // A null vData gives null, just as null data does, not an empty list.
        if (data == null || data.vData == null) {
            return null;
        }
        List<UPMarketIndexData> list = new ArrayList<>();
        for (StockIndexItem item : data.vData) {
            if (item != null) {
                UPMarketIndexData indexData = new UPMarketIndexData();
                indexData.date = item.iDate;
                list.add(indexData);
            }
        }
        return list;
    }

    /** 个股指标的分时数据: 日期, 时刻 (HHMMSS 换成分钟) 与各字段的值 */
    public static List<UPMarketIndexData> toIndexSummaryList(StockIndexData data) {
        // The minute-level rows are read from vRtminData, not from vData, which the registration
        // overload uses.
        if (data == null || data.vRtminData == null) {
            return null;
        }
        List<UPMarketIndexData> list = new ArrayList<>();
        for (SIndexDataNew item : data.vRtminData) {
            if (item != null) {
                UPMarketIndexData indexData = new UPMarketIndexData();
                indexData.date = item.iDate;
                indexData.minutes = TimeConverter.toMinutes(item.iTime, false);
                indexData.otherData = item.mField;
                list.add(indexData);
            }
        }
        return list;
    }

    /** 指标选股列表的注册应答: 每只股票一条, 股票放在 primaryItem 中 */
    public static List<TickData> toIndexRegStockList(Context context, int type, IndexStockList data) {
        if (data == null) {
            return null;
        }
        List<TickData> list = new ArrayList<>();
        if (data.vStock != null) {
            for (SIndexDataNew item : data.vStock) {
                if (item != null) {
                    TickData tick = new TickData();
                    tick.primaryItem = new TickData.TickItem();
                    // The stock's market is stored in setCode, the same field StockQuote uses for
                    // it.
                    tick.primaryItem.setCode = item.shtMarket;
                    tick.primaryItem.code = item.sCode;
                    tick.primaryItem.name = item.sName;
                    list.add(tick);
                }
            }
        }
        return list;
    }

    /** 异动与个股变动: 每只股票一条, 涨幅按百分数下发 */
    public static List<StockRef> toStockInfoList(StockInfo[] data) {
        if (data == null) {
            return null;
        }
        List<StockRef> list = new ArrayList<>();
        for (StockInfo info : data) {
            if (info == null) {
                continue;
            }
            StockRef ref = new StockRef();
            ref.stock = new StockQuote();
            ref.stock.setCode = info.iMarket;
            ref.stock.code = info.sCode;
            ref.stock.name = info.sName;
            // fRise is a percentage, so 2.5 becomes a ratio of 0.025.
            ref.stock.changeRatio = info.fRise / 100.0F;
            list.add(ref);
        }
        return list;
    }
}
