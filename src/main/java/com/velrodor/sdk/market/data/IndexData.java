package com.velrodor.sdk.market.data;

public class IndexData extends StockBase {
    public IndexRange maShort;
    public IndexRange maMiddle;
    public IndexRange maLong;
    public IndexRange maYear;
    public IndexRange emaShort;
    public IndexRange emaMiddle;
    public IndexRange emaLong;
    public IndexRange emaYear;
    public IndexRange dayTrend;
    public IndexRange day3Trend;
    public IndexRange day5Trend;
    public IndexRange day10Trend;
    public IndexRange min3Trend;
    public IndexRange min5Trend;
    public IndexRange min10Trend;
    public IndexRange min30Trend;
    /**
     * Each range starts null and is set on its own, so check it before reading value or ratio.
     */
    public IndexRange high = null;
    public IndexRange low = null;
    public IndexRange open = null;
    public IndexRange close = null;
    public IndexRange ma5 = null;
    public IndexRange ma10 = null;
    public IndexRange ma20 = null;
    public IndexRange ma60 = null;

    public static final class IndexRange {
        public double mainInflow;
        public double mainRatio;
        public double value = 0.0D;
        public double ratio = 0.0D;
    }
}
