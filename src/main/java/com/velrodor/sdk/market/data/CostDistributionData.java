/*
 * Only public mutable fields, with no logic. CostDistributionDetail and CostDistributionSimple
 * both keep their chips as PriceVolumeItem lists. Each item pairs a price with a proportion, and
 * the eight top-level fields hold two detail blocks and the bounds and ratios of the 90% and 70%
 * ranges.
 */
package com.velrodor.sdk.market.data;

import java.util.List;

/**
 * 筹码分布: 全部与主力的筹码, 90%/70% 区间与集中度
 */
public class CostDistributionData {
    public CostDistributionDetail chipData;
    public CostDistributionDetail mainData;
    public double beginRegion90;
    public double endRegion90;
    public double beginRegion70;
    public double endRegion70;
    public double concenRatio90;
    public double concenRatio70;

    public static class CostDistributionSimple {
        public List<PriceVolumeItem> chips;
    }

    public static class CostDistributionDetail {
        /**
         * The day's close, which the chart marks its chips against.
         */
        public double price;
        public double avgCost;
        public double earningRatio;
        public List<PriceVolumeItem> chips;
    }

    public static class PriceVolumeItem {
        public double price;
        public double proportion;
    }
}
