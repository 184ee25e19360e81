/*
 * Adds two doubles, rankValue and value, to the StockBase fields; value starts at 0.
 */
package com.velrodor.sdk.market.data;

public final class QuoteExtra extends StockBase {
    public double rankValue;

    public double value = 0.0D;
}
