package com.velrodor.sdk.market.data;

public class IndexData extends StockBase {
    /**
     * 主力资金流向: first to fourth are 1, 3, 5 and 10 days, fifth to eighth are 3, 5, 10 and 30
     * minutes. value is the net inflow and ratio its share.
     */
    public IndexRange firstFlow;
    public IndexRange secondFlow;
    public IndexRange thirdFlow;
    public IndexRange fourthFlow;
    public IndexRange fifthFlow;
    public IndexRange sixthFlow;
    public IndexRange seventhFlow;
    public IndexRange eighthFlow;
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
        public double value = 0.0D;
        public double ratio = 0.0D;
    }
}
