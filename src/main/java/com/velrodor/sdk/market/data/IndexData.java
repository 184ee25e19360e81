package com.velrodor.sdk.market.data;

public class IndexData extends StockBase {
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
