package com.velrodor.common.dataCenter.entity;

/**
 * One year of a stock's limit-up and main-fund history; either part may be missing.
 */
public class UPStockGeneInfo {
    public ZTGene ztGene;
    public MainGene mainGene;

    /**
     * Limit-up counts over the last year.
     */
    public static class ZTGene {
        public int yearZTCount;
        public int yearMaxZTDays;
    }

    /**
     * Dragon-tiger list, block trade, holder cut and premium counts over the last year.
     */
    public static class MainGene {
        public int yearLhbCount;
        public int yearDzjyCount;
        public int yearZjcjCount;
        public int yearYjcjCount;
    }
}
