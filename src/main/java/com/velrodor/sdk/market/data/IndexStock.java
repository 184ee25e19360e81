package com.velrodor.sdk.market.data;

public class IndexStock extends StockBase {
    public double orderVolume;
    public int timeRange;
    public int shtType;

    /**
     * Adds weight, index and level to the StockBase fields, and weight starts at 0.0.
     */
    public double weight;
    public int index = 0;
    public int level = 0;
}
