/*
 * Plain data for one market review trend: a status code, a date, a list of distribution snapshots
 * and a daily fund-flow list. None of the classes here holds any logic.
 */
package com.velrodor.common.market.fupan.request.model;

import com.velrodor.lh.sdk.entity.NorthStockZJData;

import java.util.List;

/**
 * 复盘市场走势: 日期, 状态码与涨跌分布
 */
public class MarketTrendModel {
    public int code;
    public int date;
    public List<ZdFenBuNewItem> zdFenBuNewList;
    /** 资金走势的逐日数据, 由走势图的宿主填入 */
    public List<NorthStockZJData> dataList;

    /** 一个时点的涨跌分布: 涨停, 涨 9%..0%, 跌 0%..9%, 跌停, 平盘, 涨/跌家数 */
    public static class ZdFenBuNewItem {
        /** 时点 (应答 vecTime 中的值) */
        public long time;
        /**
         * Every count defaults to 0, so a bucket that is never assigned reads as zero stocks
         * rather than as absent.
         */
        public int ztNum;
        public int zPer9Num;
        public int zPer8Num;
        public int zPer7Num;
        public int zPer6Num;
        public int zPer5Num;
        public int zPer4Num;
        public int zPer3Num;
        public int zPer2Num;
        public int zPer1Num;
        public int zPer0Num;
        public int dPer0Num;
        public int dPer1Num;
        public int dPer2Num;
        public int dPer3Num;
        public int dPer4Num;
        public int dPer5Num;
        public int dPer6Num;
        public int dPer7Num;
        public int dPer8Num;
        public int dPer9Num;
        public int dtNum;
        public int ppNum;
        public int zpNum;
        public int zNum;
        public int dNum;
    }

    /**
     * ZdFenBuItem, ZtProfitItem, ZdItem, HitBoardItem and ZtdtItem declare no fields, so their
     * instances carry no data.
     */
    public static class ZdFenBuItem {
    }

    /** 炸板: 开板与涨停家数 */
    public static class OpenBoardItem {
        /**
         * No ratio is stored; any open-board rate has to be computed from these two counts.
         */
        public int openZtNum;
        public int ztNum;
    }

    public static class ZtProfitItem {
    }

    public static class ZdItem {
    }

    public static class HitBoardItem {
    }

    public static class ZtdtItem {
    }
}
