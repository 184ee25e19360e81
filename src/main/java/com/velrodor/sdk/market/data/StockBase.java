/*
 * Abstract base holding dozens of shared public fields with defaults and no methods; ExtendedStock
 * and QuoteExtra here extend it with their own fields.
 */
package com.velrodor.sdk.market.data;

import android.util.SparseArray;

import java.util.List;

/**
 * Declares no abstract method, so being abstract only stops direct instantiation.
 */
public abstract class StockBase {

    public int setCode = 0;
    /**
     * Every String field in this class starts as "" rather than null, so it can be compared or
     * shown without a null check.
     */
    public String code = "";
    public String name = "";
    public int nameFlag = 0;
    public String longName = "";
    public int precise = 0;

    public double nowPrice = 0.0;
    public double changeValue = 0.0;
    public double changeRatio = 0.0;
    public double yClosePrice = 0.0;

    public int tradeStatus = 0;
    public int tagType = 0;
    /**
     * tagTypes, blockInfoList, stockTagMap and relationStockList start null, so readers must check
     * them before use.
     */
    public int[] tagTypes = null;
    public int category = 0;
    public int subCategory = 0;
    public int origCategory = 0;
    public int origSubCategory = 0;
    public double netValue = 0.0;
    public int coinType = 0;
    public double perStockIncome = 0.0;
    public double peRatio = 0.0;
    public double peRatioStatic = 0.0;
    public double pbRatio = 0.0;
    public double totalStocks = 0.0;
    public double circulationStocks = 0.0;
    public double totalMarketValue = 0.0;
    public double circulationMarketValue = 0.0;
    public boolean hasMarginMark = false;
    public boolean hasHKMarginMark = false;
    public boolean hasSecuritiesMark = false;
    public List<BlockInfo> blockInfoList = null;
    /**
     * Keyed by int; SparseArray.get on a missing key returns null.
     */
    public SparseArray<String> stockTagMap = null;
    public boolean isZT = false;
    public int boardDays = 0;
    public boolean diffRight = false;
    public boolean isCDR = false;
    public boolean isGDR = false;
    public int ipoDate = 0;
    public double ipoPrice = 0.0;
    /**
     * ipoStocks, zdLimit, isIpoPrime, peRatioTTM and ipoFlag have no initializer and so start at
     * Java's defaults, 0.0 or false, like their neighbours.
     */
    public double ipoStocks;
    public double divideTTM = 0.0;
    public double divideLFY = 0.0;
    public double divideRateTTM = 0.0;
    public double divideRateLFY = 0.0;
    public int everyHand = 0;
    public double zdLimit;
    public boolean isDeficit = false;
    public boolean isProControl = false;
    public boolean isIpoPrime;
    /**
     * The only boolean here that starts true; every other one starts false.
     */
    public boolean isSupportCYBReg = true;
    public List<StockDetail> relationStockList = null;
    public double zczb = 0.0;
    public String hyBlockCode = "";
    public String hyBlockName = "";
    public boolean isStFlag = false;
    /**
     * endDate is a long while convStockEndDate and ipoDate are ints, so the two kinds of date
     * field need a cast to mix.
     */
    public long endDate = 0;
    public String relatedBlockId = "";
    public double perStockNetAsset = 0;
    public double netAssetPRatio = 0;
    public double revenueGrowthRatio3Y = 0;
    public double netProfitGrowthRatio3Y = 0;
    public double peRatioTTM;
    public boolean hkVCM = false;
    public boolean hkCAS = false;
    public boolean hkPOS = false;
    public double hkOpenLowLimitPrice = 0;
    public double hkdOpenHighLimitPrice = 0;

    public int warrantType = 0;
    public boolean isTSFlag = false;
    public short cqcxStatus = 0;
    public int marketMakeCount = 0;
    public boolean isSellBack = false;
    public boolean isTransferShare = false;
    public double convStockPrice = 0;
    public int convStockEndDate = 0;
    public boolean ipoFlag;
    public int tradeType = 0;
    public double sellBackPrice = 0;
    public double redemptionPrice = 0;
    public double issueAmount = 0;
    public double remainAmount = 0;
    public String bondRating = "";
    public boolean isBHStock = false;
    public boolean isZQXQ = false;

    public int tradePrecise = 0;
    public double sellBackTriggerPrice = 0;
    public double forceRedemptionTriggerPrice = 0;

    public boolean isRegistered = false;
    /**
     * A float, unlike the double prices, so it carries about seven significant digits.
     */
    public float minPriceChange = 0.0F;
    public int upNDay = 0;
    public short thisYearUpTotalDay = 0;

    public boolean isFallbackData = false;

    /**
     * code and name start null here, unlike the outer class's strings.
     */
    public static final class BlockInfo {
        public int market;
        public String code;
        public String name;
        public int type;
    }

    /**
     * Nests other records: yyInfo a StockInfo2, fxInfo an FXData and zgInfo a TimeSeries, each
     * null until set.
     */
    public static final class StockDetail {
        public int relationType;
        public int setCode;
        /**
         * The server's own main and sub type, before category and subCategory are worked out.
         */
        public int origCategory;
        /**
         * Fields without initializers start at 0 or null, so name is null while code and label
         * start as "".
         */
        public int extraType;
        public int subCategory;
        public String name;
        public int category = 0;
        public String code = "";
        public String label = "";
        public int count = 0;
        public int level = 0;
        public StockInfo2 yyInfo = null;
        public short flagValue = 0;
        public FXData fxInfo = null;
        public int sequence = 0;
        public TimeSeries zgInfo = null;

    }

}
