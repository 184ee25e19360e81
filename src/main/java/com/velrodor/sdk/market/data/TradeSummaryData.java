/*
 * Summary totals plus an array of TradeSummaryItem, null by default; the counters are longs and
 * flag is a byte.
 */
package com.velrodor.sdk.market.data;

public final class TradeSummaryData {
    public double price;
    public long volume;
    public long orderCount;
    /**
     * 1 for the buy queue, 2 for the sell queue.
     */
    public int side;

    public double totalAmount = 0.0D;
    public long totalVolume = 0L;
    public long totalCount = 0L;
    public byte flag = 0;
    public TradeSummaryItem[] items = null;

    public static final class TradeSummaryItem {
        public int status;
        public long volume = 0L;
        /**
         * This side is a byte starting at 0, separate from the outer int side.
         */
        public byte side = 0;
    }
}
