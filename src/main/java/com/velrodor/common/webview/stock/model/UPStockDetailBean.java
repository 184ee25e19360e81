/*
 * Plain data holder that Gson writes to the page, so every field name is a JSON key and renaming a
 * field changes what the page reads. The nested classes are separate objects serialised the same
 * way, one level down.
 */
package com.velrodor.common.webview.stock.model;

import java.util.List;

/**
 * One stock's quote as the H5 bridge sends it to the page (serialised with Gson by field name).
 */
public class UPStockDetailBean {
    public String name;
    public String code;
    public String longName;
    /**
     * Primitive fields start at 0 and Gson always writes them, so an unset price, flag or date
     * reaches the page as 0, the same as a real zero.
     */
    public int setCode;
    public int category;
    public int origCategory;
    public int tagType;
    public int precise;
    public int tradePrecise;
    public int isStFlag;
    public int tradeStatus;
    public double nowPrice;
    public double changeValue;
    public double changeRatio;
    public double yClosePrice;
    public double swingRatio;
    public double openPrice;
    public double highPrice;
    public double lowPrice;
    public double ySettlementPrice;
    public double avgPrice;
    public double limitUpPrice;
    public double limitDownPrice;
    public double turnoverRate;
    public long nowVol;
    public int nowVolBSFlag;
    public long dealVol;
    public double dealAmount;
    public int limitUpDownMark;
    public int tradeDate;
    public int tradeTime;
    /**
     * The three extra blocks and the relation list stay null unless set. Gson leaves null fields
     * out by default, so the page must check that these keys exist before reading them.
     */
    public ExtData extraData;
    public ZQExInfo zqExData;
    public XsbExInfo xsbExData;
    public List<RelationStockInfo> relationStockList;

    /**
     * Order book and committee figures.
     */
    public static class ExtData {
        /**
         * Arrays are written as JSON arrays of whatever length they are given. A null array is
         * left out like any other null field.
         */
        public double[] buyOrderPrice;
        public long[] buyOrderVol;
        public double[] sellOrderPrice;
        public long[] sellOrderVol;
        public long[] buyerNum;
        public long[] sellerNum;
        public double buyAvgPrice;
        public double sellAvgPrice;
        public long buyPriceNum;
        public long sellPriceNum;
        public long buyTotalVol;
        public long sellTotalVol;
        public double committee;
        public double commitSum;
        public double commitDiff;
        public int blockTrade;
    }

    /**
     * Bond repo (国债逆回购) figures.
     */
    public static class ZQExInfo {
        public double incomeRatePerYear;
        public double incomePer10w;
        public double incomePer1k;
        public int zkDays;
        public int jxStartDate;
        public int jxEndDate;
        public int todayBuyDate;
        public int zjAvailableDate;
        public int zjFetchableDate;
        public double buyBackPrice;
        public double zqPremiumRatio;
        public double gzjz;
    }

    /**
     * NEEQ (新三板) transfer figures.
     */
    public static class XsbExInfo {
        public int zrType;
        public int zrStatus;
        public int fcType;
        public int securityType;
        public double refPrice;
        public double matchVol;
        public double unmatchVol;
    }

    /**
     * One related security. Its three data blocks are nested objects, and each one is left out of
     * the output when null, so an entry may carry any of them or none.
     */
    public static class RelationStockInfo {
        public int setCode;
        public String code;
        public String name;
        public int relationType;
        public int category;
        public int origCategory;
        public int subCategory;
        public UPMarketXSBYYStockData yyStockData;
        public UPMarketXSBFXStockData fxStockData;
        public UPMarketKZZData kzzData;
    }

    /**
     * A NEEQ tender offer (要约).
     */
    public static class UPMarketXSBYYStockData {
        /**
         * Repeats setCode, code and name of its own, so it serialises as a self-contained object
         * inside the relation entry.
         */
        public int setCode;
        public String code;
        public String name;
        public String bdCode;
        public double bdPrice;
        public int type;
        public double price;
        public int status;
        public int startDate;
        public int endDate;
        public double volume;
        public double yjl;
    }

    /**
     * A NEEQ issue (发行).
     */
    public static class UPMarketXSBFXStockData {
        public int setCode;
        public String code;
        public String name;
        public String bdCode;
        public int type;
        public double price;
        public double lowPrice;
        public double highPrice;
        public int startDate;
        public int endDate;
        public double minVol;
        public double maxVol;
        public double volume;
    }

    /**
     * A convertible bond's conversion terms.
     */
    public static class UPMarketKZZData {
        public double zgPrice;
        public int startDate;
        public int endDate;
    }
}
