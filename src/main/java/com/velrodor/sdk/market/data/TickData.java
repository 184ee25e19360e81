package com.velrodor.sdk.market.data;

public final class TickData {
    public TickItem aItem;
    public TickItem hItem;
    public int precise;
    public double premiumRate;

    public double price = 0.0D;
    public int volume = 0;
    /**
     * buy and sell both start null and are set independently, so either one may be missing.
     */
    public TickItem buy = null;
    public TickItem sell = null;

    public static final class TickItem {
        public int market;
        public double nowPrice;
        public double changeRatio;
        public double changeValue;
        public int type = 0;
        public String code = "";
        public String name = "";
        public double latest = 0.0D;
        public double change = 0.0D;
        public double ratio = 0.0D;
    }
}
