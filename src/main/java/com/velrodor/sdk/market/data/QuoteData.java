/*
 * Holds an array of QuoteItem2, null by default, each a set of numeric fields without logic.
 */
package com.velrodor.sdk.market.data;

public class QuoteData {

    public QuoteItem2[] items = null;

    public static final class QuoteItem2 {
        public double fNetInflow;
        public double fAmount;
        public double fDayAmount;
        public int shtType;
        public short status;
        /**
         * open, close and avgPrice are floats, with about seven significant digits, unlike the
         * double amounts above.
         */
        public float open;
        public float close;
        public float avgPrice;
    }
}
