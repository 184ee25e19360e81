/*
 * Bundles the results of several stock-picking tools in one response: two lists of pool entries,
 * one list of holder-based picks and a single counter record.
 */
package com.velrodor.lh.sdk.tg.bean;

import com.velrodor.sdk.market.StockQuote;

import java.util.List;
import java.util.Map;

public class StrategyTools {

    // 场内核心池&场外决策池
    public List<StrategyPool> zydgPools;
    // 牛散机会股
    public List<NiuSanJHBData> nsPools;
    // 混合策略股
    public List<StrategyPool> pegPools;
    // 坡段里程碑
    public BXJJData bxPools;

    public static class BXJJData {
        //共振
        public int resonance;
        //加仓
        public int increasePosition;
        //打底
        public int copyBottom;
        //开仓
        public int openPosition;
        //坡长段落状态
        public String updatedAd;

    }

    public static class StrategyPool {
        public int market;
        public String code;
        // 入选原因
        public String reason;
        // 场内核心池 牛散机会股使用
        public String stockName;
        // 决策池使用
        public Map<String, Double> fieldData = null;
        public StockQuote marketData;

        /**
         * Prefers the name from the attached quote, and uses the stored stockName only when no
         * quote is set.
         */
        public String getStockName() {
            return marketData != null ? marketData.name : stockName;
        }
    }

    public static class NiuSanJHBData {
        public String innerCode;
        public double zjRatio;
        public String stockName;
        public String stockCode;
        public String holderName;
        public double marketValue;


        /**
         * Reads the market from the second dot-separated part of innerCode, ignoring case.
         * "600000.SH" gives 1, while "000001.SZ" or a code without a dot gives 0.
         */
        public int getSetCode() {
            String[] split = innerCode.split("\\.");
            String substring = split.length > 1 ? split[1] : "";
            return "sh".equalsIgnoreCase(substring) ? 1 : 0;
        }
    }

}
