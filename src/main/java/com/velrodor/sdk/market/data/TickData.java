package com.velrodor.sdk.market.data;

public final class TickData {
    public int precise;
    /**
     * AH 股 premium rate as a fraction.
     */
    public double premiumRate;
    /**
     * Copied onto the related quote; the AH replies carry no limit price, so it stays 0.
     */
    public double limitUp;

    public double price = 0.0D;
    public int volume = 0;
    /**
     * The A share (or the only item of a single-stock reply) and the H share both start null and
     * are set independently, so either one may be missing.
     */
    public TickItem primaryItem = null;
    public TickItem secondaryItem = null;

    public static final class TickItem {
        public int setCode;
        public int type = 0;
        public String code = "";
        public String name = "";
        public double latest = 0.0D;
        public double change = 0.0D;
        public double ratio = 0.0D;
    }
}
