/*
 * Helpers that build StockQuote lists from parallel arrays and find a quote by its code.
 */
package com.velrodor.optional.util;

import android.text.TextUtils;

import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;
import java.util.List;

public final class StockListUtils {

    /**
     * Builds one quote per entry of code from set[i], code[i] and, when name is given, name[i],
     * with the same category on each. set and a non-null name must be at least as long as code; a
     * null code yields null, not an empty list.
     */
    public static ArrayList<StockQuote> buildStockList(int[] set, String[] code, String[] name, int category) {
        if (code == null) {
            return null;
        }
        ArrayList<StockQuote> dataList = new ArrayList<>(code.length);
        for (int i = 0, size = code.length; i < size; ++i) {
            StockQuote quote = new StockQuote();
            quote.setCode = set[i];
            quote.code = code[i];
            if (name != null) {
                quote.name = name[i];
            }
            quote.category = category;
            dataList.add(quote);
        }
        return dataList;
    }

    /**
     * 找出指定code的股票
     *
     * @param dataList 股票列表
     * @param code     股票代码
     * @return 股票
     */
    public static StockQuote findStockByCode(List<StockQuote> dataList, String code) {
        // Matches on code alone and returns the first hit, so the same code in two markets gives
        // the earlier one; TextUtils.equals treats two nulls as equal. Returns null when the list
        // is null, empty or has no match.
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        for (StockQuote stockQuote : dataList) {
            if (TextUtils.equals(stockQuote.code, code)) {
                return stockQuote;
            }
        }

        return null;
    }
}
