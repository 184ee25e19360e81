/*
 * Sorts a list of stock quotes in place by one numeric field picked by a sort id, in ascending or
 * descending order. sortStocks builds a Comparator that maps the id to a field and compares the
 * two values with compareDoubles, which treats values closer than 1e-9 as equal. The sign is then
 * flipped for any order other than 1. The tolerance helpers are layered so that a precision in
 * decimal places can be turned into a tolerance.
 */
package com.velrodor.market.helper;

import com.velrodor.sdk.market.StockQuote;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 个股列表排序类
 */
public class StockListSorter {

    /**
     * Default tolerance, 1e-9, used when no positive precision is given.
     */
    private final static double EPSILON = Math.pow(10, -9);

    /**
     * Returns 1, -1 or 0 by direct comparison rather than subtraction, so a huge difference cannot
     * overflow the sign.
     */
    private static int compareLongs(long leftLong, long rightLong) {
        if (leftLong > rightLong) {
            return 1;
        }
        return leftLong < rightLong ? -1 : 0;
    }

    private static int compareDoubles(double leftDouble, double rightDouble) {
        return compareDoublesPrecision(leftDouble, rightDouble, 0);
    }

    private static int compareDoublesPrecision(double leftDouble, double rightDouble, int precision) {
        if (precision > 0) {
            // A precision of p decimal places gives a tolerance of 10^-(p+1). For p = 2 that is
            // 0.001, so 1.2340 and 1.2345 compare equal.
            return compareDoublesTolerance(leftDouble, rightDouble, Math.pow(10, -(precision + 1)));
        }
        return compareDoublesTolerance(leftDouble, rightDouble, EPSILON);
    }

    private static int compareDoublesTolerance(double leftDouble, double rightDouble, double tolerance) {
        // Differences strictly inside (-tolerance, tolerance) give 0, so with 1e-9, 1.0 and
        // 1.0000000001 compare equal. A NaN difference fails both tests and also yields 0.
        return (leftDouble - rightDouble) >= tolerance ? 1 : (leftDouble - rightDouble <= -tolerance ? -1 : 0);
    }

    /**
     * 对个股数据列表排序
     *
     * @param stocks    个股数据列表
     * @param sortId    排序类型
     * @param sortOrder 1升序, 其他降序
     */
    public static void sortStocks(List<StockQuote> stocks, final int sortId, final int sortOrder) {
        // A null list is left alone. Collections.sort is stable, so quotes that compare equal keep
        // their previous relative order.
        if (stocks == null) return;
        Collections.sort(stocks, new Comparator<StockQuote>() {
            @Override
            public int compare(StockQuote stock1, StockQuote stock2) {
                int result = 0;
                // An id that matches none of the branches leaves result at 0 for every pair, so
                // the list order is unchanged.
                if (sortId == 6) {
                    result = compareDoubles(stock1.nowPrice, stock2.nowPrice);
                } else if (sortId == 1) {
                    result = compareDoubles(stock1.changeRatio, stock2.changeRatio);
                } else if (sortId == 10) {
                    result = compareDoubles(stock1.changeValue, stock2.changeValue);
                } else if (sortId == 2) {
                    result = compareDoubles(stock1.openPrice, stock2.openPrice);
                } else if (sortId == 3) {
                    result = compareDoubles(stock1.bidPrice, stock2.bidPrice);
                } else if (sortId == 33) {
                    result = compareDoubles(stock1.yClosePrice, stock2.yClosePrice);
                } else if (sortId == 34) {
                    result = compareDoubles(stock1.highPrice, stock2.highPrice);
                } else if (sortId == 35) {
                    result = compareDoubles(stock1.lowPrice, stock2.lowPrice);
                } else if (sortId == 36) {
                    result = compareDoubles(stock1.averagePrice, stock2.averagePrice);
                } else if (sortId == 10001) {
                    // A quote without detail counts as 0 for turnover and amount, so it sorts
                    // among zero values instead of being skipped.
                    result = compareDoubles(stock1.detail == null ? 0 : stock1.detail.turnover, stock2.detail == null ? 0 : stock2.detail.turnover);
                } else if (sortId == 10002) {
                    result = compareDoubles(stock1.detail == null ? 0 : stock1.detail.amount, stock2.detail == null ? 0 : stock2.detail.amount);
                } else if (sortId == 4) {
                    result = compareDoubles(stock1.totalShares, stock2.totalShares);
                } else if (sortId == 5) {
                    result = compareDoubles(stock1.floatShares, stock2.floatShares);
                } else if (sortId == 8) {
                    result = compareDoubles(stock1.floatValue, stock2.floatValue);
                } else if (sortId == 11) {
                    result = compareDoubles(stock1.netAsset, stock2.netAsset);
                } else if (sortId == 12) {
                    result = compareDoubles(stock1.askPrice, stock2.askPrice);
                } else if (sortId == 13) {
                    result = compareDoubles(stock1.peRatio, stock2.peRatio);
                } else if (sortId == 14) {
                    result = compareDoubles(stock1.pbRatio, stock2.pbRatio);
                } else if (sortId == 15) {
                    result = compareDoubles(stock1.circulationMarketValue, stock2.circulationMarketValue);
                } else if (sortId == 16) {
                    result = compareDoubles(stock1.totalMarketValue, stock2.totalMarketValue);
                } else if (sortId == 17) {
                    result = compareDoubles(stock1.detail.orderRatio, stock2.detail.orderRatio);
                } else if (sortId == 18) {
                    result = compareDoubles(stock1.perStockIncome, stock2.perStockIncome);
                } else if (sortId == 19) {
                    result = compareDoubles(stock1.perStockNetAsset, stock2.perStockNetAsset);
                } else if (sortId == 20) {
                    result = compareDoubles(stock1.netAssetPRatio, stock2.netAssetPRatio);
                } else if (sortId == 21) {
                    result = compareDoubles(stock1.revenueGrowthRatio3Y, stock2.revenueGrowthRatio3Y);
                } else if (sortId == 22) {
                    result = compareDoubles(stock1.netProfitGrowthRatio3Y, stock2.netProfitGrowthRatio3Y);
                } else if (sortId == 23) {
                    result = compareDoubles(stock1.priceRange.turnoverRate, stock2.priceRange.turnoverRate);
                }
                // result is only -1, 0 or 1, so negating it is exact. In descending order, a 1
                // from a higher nowPrice becomes -1, which puts the higher price first.
                return sortOrder == 1 ? result : (-result);
            }
        });
    }
}
