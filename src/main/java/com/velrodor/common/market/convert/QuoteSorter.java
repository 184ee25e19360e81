/*
 * Sorts a list of QuoteItem2 in place by one numeric field chosen by sortType, ascending when
 * order is 1 and descending otherwise. sort builds a comparator that maps sortType to a field and
 * passes the two values to compareValue. Double values go through compareAtDigits and then
 * compareWithThreshold, which treat differences smaller than a threshold as ties.
 */
package com.velrodor.common.market.convert;

import com.velrodor.common.market.fupan.request.model.QuoteItem2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QuoteSorter {
    // 小数计算精度
    private static final double EPSILON = Math.pow(10, -9);

    public static void sort(List<QuoteItem2> quoteItems, final int sortType, final int order) {
        // A null list is left alone, and an empty list sorts to nothing.
        if (quoteItems == null) {
            return;
        }

        Collections.sort(quoteItems, new Comparator<QuoteItem2>() {
            @Override
            public int compare(QuoteItem2 t1, QuoteItem2 t2) {
                // A sortType not matched below leaves ret at 0 for every pair. Because
                // Collections.sort is stable, the list then keeps its existing order.
                int ret = 0;
                if (sortType == 16) {
                    // Each branch calls the compareValue overload that matches the declared type
                    // of the field.
                    ret = compareValue(t1.totalMarketValue, t2.totalMarketValue);
                } else if (sortType == 6) {
                    ret = compareValue(t1.nowPrice, t2.nowPrice);
                } else if (sortType == 1) {
                    ret = compareValue(t1.changeRatio, t2.changeRatio);
                } else if (sortType == 10) {
                    ret = compareValue(t1.changeValue, t2.changeValue);
                } else if (sortType == 4) {
                    ret = compareValue(t1.amount, t2.amount);
                } else if (sortType == 15) {
                    ret = compareValue(t1.circulationMarketValue, t2.circulationMarketValue);
                } else if (sortType == 2000) {
                    ret = compareValue(t1.changeRatioOverOneMinute, t2.changeRatioOverOneMinute);
                } else if (sortType == 2001) {
                    ret = compareValue(t1.changeRatioOverFiveMinutes, t2.changeRatioOverFiveMinutes);
                } else if (sortType == 2002) {
                    ret = compareValue(t1.turnoverRate, t2.turnoverRate);
                } else if (sortType == 2003) {
                    ret = compareValue(t1.volumeRatio, t2.volumeRatio);
                } else if (sortType == 2004) {
                    ret = compareValue(t1.closePrice, t2.closePrice);
                } else if (sortType == 2005) {
                    ret = compareValue(t1.averagePrice, t2.averagePrice);
                } else if (sortType == 2006) {
                    ret = compareValue(t1.openPrice, t2.openPrice);
                } else if (sortType == 2007) {
                    ret = compareValue(t1.netProfitRatio, t2.netProfitRatio);
                } else if (sortType == 2008) {
                    ret = compareValue(t1.amplitude, t2.amplitude);
                }
                // order 为 1 时升序，否则降序
                if (order != 1) {
                    // Negating flips every result, so in descending order ties stay ties.
                    ret = -ret;
                }
                return ret;
            }
        });
    }

    private static int compareValue(double d1, double d2) {
        // A digit count of 0 selects the fixed EPSILON threshold.
        return compareAtDigits(d1, d2, 0);
    }

    private static int compareValue(long d1, long d2) {
        if (d1 > d2) {
            return 1;
        } else if (d1 < d2) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * For digits > 0 the threshold is one tenth of the last kept digit. With digits 2 it is 10^-3,
     * so 1.2345 and 1.2349 (difference 0.0004) tie, while 1.234 and 1.236 (difference 0.002) do
     * not.
     */
    private static int compareAtDigits(final double d1, final double d2, final int digits) {
        if (digits > 0) {
            return compareWithThreshold(d1, d2, Math.pow(10, -(digits + 1)));
        }
        return compareWithThreshold(d1, d2, EPSILON);
    }

    private static int compareWithThreshold(final double d1, final double d2, final double threshold) {
        // A difference at or above the threshold in either direction decides the order, and
        // anything strictly between -threshold and threshold is a tie. This keeps the result
        // antisymmetric when the arguments are swapped.
        double diff = d1 - d2;
        if (diff >= threshold) {
            return 1;
        } else if (diff <= -threshold) {
            return -1;
        } else {
            return 0;
        }
    }
}
