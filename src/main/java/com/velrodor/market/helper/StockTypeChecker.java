/*
 * Classifies quotes and market codes with boolean predicates that combine MarketCodes checks,
 * StockUtil.isListedCategory and fixed set-code, category and sub-category values. Each quote
 * check returns false for null.
 */
package com.velrodor.market.helper;

import com.velrodor.common.util.StockUtil;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockQuote;

/**
 * 股票类型判断类
 */
public class StockTypeChecker {

    /**
     * 代码类型是否属于指定的两类市场类型之一
     *
     * @param code 股票代码类型
     * @return 是/否
     */
    public static boolean isIndexCode(int code) {
        return MarketCodes.isType80(code) || MarketCodes.isType27(code);
    }

    /**
     * 市场代码符合且分类为上市分类或 17、9 分类的股票
     *
     * @param stock 股票信息
     * @return 是/否
     */
    public static boolean isSpecialCategory(StockQuote stock) {
        // Both the MarketCodes check on setCode and one of the category conditions must hold.
        return stock != null && MarketCodes.isType01(stock.setCode)
                && (StockUtil.isListedCategory(stock.category) || stock.category == 17
                || stock.category == 9);
    }

    /**
     * 按市场代码、分类和子分类判断股票是否满足条件
     *
     * @param stock 股票信息
     * @return 是/否
     */
    public static boolean isTradableStock(StockQuote stock) {
        // Any single condition is enough, but set code 47 counts only when its sub-category is not
        // 3006.
        return stock != null && (StockUtil.isListedCategory(stock.category)
                || stock.setCode == 2
                || MarketCodes.isType202122(stock.category)
                || stock.setCode == 69
                || stock.category == 17
                || stock.category == 9
                || stock.category == 13
                || stock.category == 14
                || stock.category == 23
                || (stock.setCode == 47 && stock.subCategory != 3006)
                || MarketCodes.isType131415(stock.setCode) || stock.setCode == 7);
    }

    /**
     * 是否涨跌幅限制大于 15% 的个股
     *
     * @param stock 股票信息
     * @return 是/否
     */
    public static boolean isWideLimitStock(StockQuote stock) {
        if (stock == null) {
            return false;
        }
        // Only set code 0 with category 9 can qualify; every other quote returns false.
        if (stock.setCode == 0 && stock.category == 9) {
            // Sub-categories 7003 and 7004 are excluded, and the limit must strictly exceed 0.15:
            // 0.20 passes, 0.15 does not.
            return stock.subCategory != 7003
                    && stock.subCategory != 7004
                    && stock.zdLimit > 0.15;
        }
        return false;
    }
}
