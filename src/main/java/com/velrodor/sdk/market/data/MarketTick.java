package com.velrodor.sdk.market.data;

public final class MarketTick {
    public int minute;
    public double nowPrice;
    public long nowVolume;
    public int inOutFlag;

    /**
     * All fields start at zero, and volume is a long.
     */
    public short status = 0;
    public double price = 0.0D;
    public long volume = 0L;
    public short flag = 0;
}
