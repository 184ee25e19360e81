/*
 * Extends StockBase with two ExtendedItem slots, first and second, that start null, so either may
 * be absent.
 */
package com.velrodor.sdk.market.data;

public final class ExtendedStock extends StockBase {

    public ExtendedItem first = null;
    public ExtendedItem second = null;

    public static final class ExtendedItem {
        public int times;
        public double total;
        public int type = 0;
        public long volume = 0L;
        public double amount = 0.0D;
    }
}
