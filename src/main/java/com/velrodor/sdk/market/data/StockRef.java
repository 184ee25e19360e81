/*
 * Wraps a StockQuote with an int type and index; stock starts null and index 0.
 */
package com.velrodor.sdk.market.data;

import com.velrodor.sdk.market.StockQuote;

public class StockRef {
    public int type;

    public StockQuote stock;
    public int index = 0;
}
