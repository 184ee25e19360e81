/*
 * Callback contract reporting a trade date and a stock pool result count.
 */
package com.velrodor.stockpool;

public interface StockPoolCallback {

    void onTradeDate(int tradeDate);

    void onStockPoolResult(int size);

}
