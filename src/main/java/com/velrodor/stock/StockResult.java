/*
 * Carries a query's code, left at -1 when nothing parsed, and items.
 */
package com.velrodor.stock;

import java.util.List;

public class StockResult {
    public int resultCode = -1;
    public List<StockItem> items;
}
