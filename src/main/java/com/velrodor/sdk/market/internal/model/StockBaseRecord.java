/*
 * Flat data holder for one stock's base profile, with no behavior of its own; every field is
 * public and mutable, so converters can fill it in and readers can copy values into StockBase.
 * Until a field is set, numbers stay 0, booleans false and references null. As a result, a stored
 * zero cannot be told apart from a value that was never provided. The pair setCode and code
 * identifies the record.
 */
package com.velrodor.sdk.market.internal.model;

import com.velrodor.sdk.market.data.StockBase;

import java.util.List;

/**
 * 一只股票的基础资料 (由 HStockBaseInfo 转换而来), 按 setCode+code 缓存, 取行情时并入 StockBase.
 * 字段名与 StockBase 中对应的字段相同; peRatio*Base 是计算市盈率用的每股收益.
 */
public class StockBaseRecord {
    public int setCode;
    public String code;
    public String bondRating;
    public int category;
    public double circulationStocks;
    public int coinType;
    public int convStockEndDate;
    public double convStockPrice;
    public short cqcxStatus;
    public boolean diffRight;
    public double divideLFY;
    public double divideRateLFY;
    public double divideRateTTM;
    public double divideTTM;
    public long endDate;
    public int everyHand;
    public double forceRedemptionTriggerPrice;
    public boolean hasHKMarginMark;
    public boolean hasMarginMark;
    public boolean hasSecuritiesMark;
    public boolean hkCAS;
    public double hkOpenLowLimitPrice;
    public boolean hkPOS;
    public boolean hkVCM;
    public double hkdOpenHighLimitPrice;
    public String hyBlockCode;
    public String hyBlockName;
    public int ipoDate;
    public boolean ipoFlag;
    public double ipoPrice;
    public double ipoStocks;
    public boolean isBHStock;
    public boolean isCDR;
    public boolean isDeficit;
    public boolean isGDR;
    public boolean isIpoPrime;
    public boolean isProControl;
    public boolean isRegistered;
    public boolean isSellBack;
    public boolean isStFlag;
    public boolean isSupportCYBReg;
    public boolean isTSFlag;
    public boolean isTransferShare;
    public boolean isZQXQ;
    public double issueAmount;
    public String longName;
    public int marketMakeCount;
    public float minPriceChange;
    public String name;
    public double netAssetPRatio;
    public double netProfitGrowthRatio3Y;
    public double netValue;
    public int origCategory;
    public int origSubCategory;
    /**
     * peRatioBase, peRatioStaticBase and peRatioTTMBase are the per-share earnings used as P/E
     * divisors. A price of 12 with a base of 0.6 gives a P/E of 20.
     */
    public double peRatioBase;
    public double peRatioStatic;
    public double peRatioStaticBase;
    public double peRatioTTM;
    public double peRatioTTMBase;
    public double perStockIncome;
    public int precise;
    public double redemptionPrice;
    public String relatedBlockId;
    /**
     * Holds StockBase.StockDetail objects directly, so it can be placed into a StockBase without
     * conversion. It may be null.
     */
    public List<StockBase.StockDetail> relationStockList;
    public double remainAmount;
    public double revenueGrowthRatio3Y;
    public double sellBackPrice;
    public double sellBackTriggerPrice;
    public int subCategory;
    /**
     * It may be null when no tags were set.
     */
    public int[] tagTypes;
    public double totalStocks;
    public int tradePrecise;
    public int tradeType;
    public int warrantType;
    public double zczb;
    public double zdLimit;
}
