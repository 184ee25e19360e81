package com.velrodor.sdk.market.data;

public final class MarketTick {
    /**
     * The tick's minute of the day; flag tells a buy (0) from a sell.
     */
    public short time;

    /**
     * All fields start at zero, and volume is a long.
     */
    public short status = 0;
    public double price = 0.0D;
    public long volume = 0L;
    public short flag = 0;
}
