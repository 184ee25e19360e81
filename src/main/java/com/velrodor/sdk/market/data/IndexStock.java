package com.velrodor.sdk.market.data;

public class IndexStock extends StockBase {
    /**
     * 短线精灵: the order volume, its time (HHmmss) and the signal type.
     */
    public double volume;
    public int time;
    public int type;

    /**
     * Adds weight, index and level to the StockBase fields, and weight starts at 0.0.
     */
    public double weight;
    public int index = 0;
    public int level = 0;
}
