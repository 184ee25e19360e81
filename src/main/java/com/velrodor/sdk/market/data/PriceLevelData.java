/*
 * Fields only, with nothing here to fill or check them: a list and an integer-keyed map of
 * PriceLevel, one PriceLevel, and an empty PriceLevelInfo.
 */
package com.velrodor.sdk.market.data;

import java.util.List;
import java.util.Map;

/**
 * 分价表: 各价位的成交量, 价位信息与最大成交价位
 */
public class PriceLevelData {
    public List<PriceLevel> levels;
    public long total;
    public double high;
    public double low;
    public Map<Integer, PriceLevel> mPriceInfo;
    public PriceLevel maxTransPVInfo;
    public PriceLevelInfo transStats;

    public static class PriceLevel {
        public double price;
        public long volume;
    }

    public static class PriceLevelInfo {
    }
}
