/*
 * Plain holder for a named list of BlockItem rows, each pointing at StockQuote objects; no method
 * computes anything.
 */
package com.velrodor.sdk.market.data;

import com.velrodor.sdk.market.StockQuote;

import java.util.List;

public class BlockData {
    public String contractType;
    public int remainDays;
    public int endDate;
    public double order;

    public String name = "";
    public int type = 0;
    public int total = 0;
    /**
     * Starts null, not empty, and total is a separate int, so nothing here keeps it equal to
     * items.size().
     */
    public List<BlockItem> items = null;

    public static final class BlockItem {
        public double order;
        public double exercisePrice;
        public StockQuote callQuote;
        public StockQuote putQuote;
        public double ratio = 0.0D;
        public StockQuote stock = null;
        public StockQuote peerStock = null;
    }
}
