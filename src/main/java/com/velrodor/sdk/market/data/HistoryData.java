/*
 * Holds one trading day's summary values and its bars as an array of HistoryBar; with no logic
 * here, keeping the fields consistent rests on the code that fills them.
 */
package com.velrodor.sdk.market.data;

public class HistoryData {
    /**
     * The trading day (yyyyMMdd) and its previous close.
     */
    public int date;
    public double preClose;
    public double average;
    public boolean crossed;

    /**
     * count, isValid and bars are set separately, so nothing here makes count match bars.length;
     * bars starts null and isValid false until assigned.
     */
    public int count = 0;
    public boolean isValid = false;
    public double total = 0.0D;
    public HistoryBar[] bars = null;

    public static final class HistoryBar {
        public short minutes;
        public int date;
        public double price;
        public double avgPrice;
        public long nowVolume;
        public long buyVolume;
        public long sellVolume;
        public long volInStock;
        public boolean flagged;
        public double lead;
        public double iopv;
        public boolean isAbove;
        public boolean isAuction;
        public double changeValue;
        public double value;
        /**
         * Taken from the live quote when a bar is patched or appended; minute replies carry none.
         */
        public double peRatio;
        public short status = 0;
        public double high;
        public double low;
        public double open = 0.0D;
        public double close = 0.0D;
        /**
         * volume, amount and turnover are longs while the price fields are doubles, so these three
         * hold no fraction.
         */
        public long volume = 0;
        public long amount = 0;
        public long turnover = 0;
        public double changeRatio = 0.0D;
        public long timestamp = 0;
        public boolean isSuspended = false;
        public int tradeCount = 0;
    }
}
