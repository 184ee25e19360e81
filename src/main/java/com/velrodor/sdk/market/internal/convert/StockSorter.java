/*
 * Sorts market lists in place with Collections.sort and compares every double with a tolerance, so
 * values closer than 1e-9 count as equal. An if/else chain maps an integer sort key to the field
 * being compared. Quote, DDE rank and index lists run ascending when the order argument is 1 and
 * descending for any other value, while block groups and their items are always ascending by their
 * order field. sortStocks takes its key from request.getLevel() and its order from
 * request.getDepth(); the other two public sorters take both as arguments.
 */
package com.velrodor.sdk.market.internal.convert;

import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.BlockData;
import com.velrodor.sdk.market.data.DDERankData;
import com.velrodor.sdk.market.data.IndexData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 可排序的股票列表排序类
 *
 */
public class StockSorter {
    /**
     * Default tolerance of 1e-9, used when compareWithScale gets a scale of 0 or less;
     * compareDouble always passes 0, so every comparison in this class uses it.
     */
    private static final double EPSILON = Math.pow(10, -9);

    /**
     * 把股票报价数据List按指定类型和次序进行排序
     *
     * @param quotes 股票报价数据List
     * @param sortType 排序类型
     * @param sortOrder 排序次序，1 为升序，其他为降序
     */
    public static void sortQuotes(List<StockQuote> quotes, final int sortType, final int sortOrder) {
        // A null list is ignored; otherwise the list is reordered in place and nothing is
        // returned, so the caller keeps working with its own reference.
        if (quotes == null) return;
        Collections.sort(quotes, new Comparator<StockQuote>() {
            @Override
            public int compare(StockQuote lhs, StockQuote rhs) {
                // ret stays 0 for any key with no branch below, such as 7 or 9; every pair then
                // compares equal, and because Collections.sort is stable the list keeps its
                // incoming order.
                int ret = 0;
                if (sortType == 6) {
                    ret = compareDouble(lhs.nowPrice, rhs.nowPrice);
                } else if (sortType == 1) {
                    ret = compareDouble(lhs.changeRatio, rhs.changeRatio);
                } else if (sortType == 10) {
                    ret = compareDouble(lhs.changeValue, rhs.changeValue);
                } else if (sortType == 2) {
                    ret = compareDouble(lhs.openPrice, rhs.openPrice);
                } else if (sortType == 3) {
                    ret = compareDouble(lhs.bidPrice, rhs.bidPrice);
                } else if (sortType == 4) {
                    ret = compareDouble(lhs.floatValue, rhs.floatValue);
                } else if (sortType == 5) {
                    ret = compareDouble(lhs.netAsset, rhs.netAsset);
                } else if (sortType == 8) {
                    ret = compareDouble(lhs.askPrice, rhs.askPrice);
                } else if (sortType == 11) {
                    ret = compareDouble(lhs.totalShares, rhs.totalShares);
                } else if (sortType == 12) {
                    ret = compareDouble(lhs.floatShares, rhs.floatShares);
                } else if (sortType == 13) {
                    ret = compareDouble(lhs.peRatio, rhs.peRatio);
                } else if (sortType == 14) {
                    ret = compareDouble(lhs.pbRatio, rhs.pbRatio);
                } else if (sortType == 15) {
                    ret = compareDouble(lhs.circulationMarketValue, rhs.circulationMarketValue);
                } else if (sortType == 16) {
                    ret = compareDouble(lhs.totalMarketValue, rhs.totalMarketValue);
                } else if (sortType == 17) {
                    // Keys 17 and 23 read through detail and priceRange, so those nested objects
                    // must be non-null on every quote when sorting by these keys.
                    ret = compareDouble(lhs.detail.orderRatio, rhs.detail.orderRatio);
                } else if (sortType == 18) {
                    ret = compareDouble(lhs.perStockIncome, rhs.perStockIncome);
                } else if (sortType == 19) {
                    ret = compareDouble(lhs.perStockNetAsset, rhs.perStockNetAsset);
                } else if (sortType == 20) {
                    ret = compareDouble(lhs.netAssetPRatio, rhs.netAssetPRatio);
                } else if (sortType == 21) {
                    ret = compareDouble(lhs.revenueGrowthRatio3Y, rhs.revenueGrowthRatio3Y);
                } else if (sortType == 22) {
                    ret = compareDouble(lhs.netProfitGrowthRatio3Y, rhs.netProfitGrowthRatio3Y);
                } else if (sortType == 23) {
                    ret = compareDouble(lhs.priceRange.turnoverRate, rhs.priceRange.turnoverRate);
                }

                // Descending just negates the result: for nowPrice 10.0 against 12.5, ret is -1
                // and 10.0 sorts first when sortOrder is 1; for any other sortOrder it becomes 1
                // and 12.5 sorts first. Pairs within tolerance stay 0 either way.
                return sortOrder == 1 ? ret : -ret;
            }
        });
    }

    /**
     * With the 1e-9 tolerance, 1.0000000001 against 1.0 gives 0, while 1.000000002 against 1.0
     * gives 1.
     */
    private static int compareDouble(double lhs, double rhs) {
        return compareWithScale(lhs, rhs, 0);
    }

    /**
     * 把 DDE 排行数据List按指定类型和次序进行排序
     *
     * @param snapshots DDE 排行数据List
     * @param sortType 排序类型
     * @param sortOrder 排序次序，1 为升序，其他为降序
     */
    public static void sortSnapshots(List<DDERankData> snapshots, final int sortType, final int sortOrder) {
        // Works like sortQuotes, but key numbers do not carry over: 4 compares turnoverRate here
        // where sortQuotes compares floatValue, and keys 25 to 32 pick the first to eighth DDE
        // values in order.
        if (snapshots == null) return;
        Collections.sort(snapshots, new Comparator<DDERankData>() {
            @Override
            public int compare(DDERankData lhs, DDERankData rhs) {
                int ret = 0;
                if (sortType == 6) {
                    ret = compareDouble(lhs.nowPrice, rhs.nowPrice);
                } else if (sortType == 1) {
                    ret = compareDouble(lhs.changeRatio, rhs.changeRatio);
                } else if (sortType == 4) {
                    ret = compareDouble(lhs.turnoverRate, rhs.turnoverRate);
                } else if (sortType == 25) {
                    ret = compareDouble(lhs.firstDdeValue, rhs.firstDdeValue);
                } else if (sortType == 26) {
                    ret = compareDouble(lhs.secondDdeValue, rhs.secondDdeValue);
                } else if (sortType == 27) {
                    ret = compareDouble(lhs.thirdDdeValue, rhs.thirdDdeValue);
                } else if (sortType == 28) {
                    ret = compareDouble(lhs.fourthDdeValue, rhs.fourthDdeValue);
                } else if (sortType == 29) {
                    ret = compareDouble(lhs.fifthDdeValue, rhs.fifthDdeValue);
                } else if (sortType == 30) {
                    ret = compareDouble(lhs.sixthDdeValue, rhs.sixthDdeValue);
                } else if (sortType == 31) {
                    ret = compareDouble(lhs.seventhDdeValue, rhs.seventhDdeValue);
                } else if (sortType == 32) {
                    ret = compareDouble(lhs.eighthDdeValue, rhs.eighthDdeValue);
                }

                return sortOrder == 1 ? ret : -ret;
            }
        });
    }

    /**
     * Sorts the groups by order, then each group's own items by their order, both ascending with
     * no order parameter. Groups with null items are skipped, a null list returns null, and
     * otherwise the same list instance comes back, reordered.
     */
    static List<BlockData> sortGroups(List<BlockData> groups) {
        if (groups == null) return null;

        Collections.sort(groups, new Comparator<BlockData>() {
            @Override
            public int compare(BlockData lhs, BlockData rhs) {
                // Groups whose order values differ by less than 1e-9 keep their incoming relative
                // order.
                return compareDouble(lhs.order, rhs.order);
            }
        });

        // Each group's items are sorted separately, so items never move from one group to another.
        for (BlockData group : groups) {
            if (group.items == null) continue;
            Collections.sort(group.items, new Comparator<BlockData.BlockItem>() {
                @Override
                public int compare(BlockData.BlockItem lhs, BlockData.BlockItem rhs) {
                    return compareDouble(lhs.order, rhs.order);
                }
            });
        }

        return groups;
    }

    /**
     * 按请求中的排序类型和次序排序股票数据List
     *
     * @param stocks 股票数据List
     * @param request 提供排序类型和排序次序的请求
     * @return 排序后的股票数据List
     */
    public static List<IndexData> sortStocks(List<IndexData> stocks, QuoteRequest2 request) {
        // The null check on stocks comes before request is read, so a null list returns null even
        // with a null request; for a non-null list, request must be non-null.
        if (stocks == null) return null;
        final int sortKey = request.getLevel();
        final int sortOrder = request.getDepth();
        Collections.sort(stocks, new Comparator<IndexData>() {
            @Override
            public int compare(IndexData lhs, IndexData rhs) {
                int ret = 0;
                if (sortKey == 6) {
                    ret = compareDouble(lhs.nowPrice, rhs.nowPrice);
                } else if (sortKey == 1) {
                    ret = compareDouble(lhs.changeRatio, rhs.changeRatio);
                } else if (sortKey == 10) {
                    ret = compareDouble(lhs.changeValue, rhs.changeValue);
                } else if (sortKey == 13) {
                    ret = compareDouble(lhs.peRatio, rhs.peRatio);
                } else if (sortKey == 14) {
                    ret = compareDouble(lhs.pbRatio, rhs.pbRatio);
                } else if (sortKey == 15) {
                    ret = compareDouble(lhs.circulationMarketValue, rhs.circulationMarketValue);
                } else if (sortKey == 16) {
                    ret = compareDouble(lhs.totalMarketValue, rhs.totalMarketValue);
                } else if (sortKey == 18) {
                    ret = compareDouble(lhs.perStockIncome, rhs.perStockIncome);
                } else if (sortKey == 19) {
                    ret = compareDouble(lhs.perStockNetAsset, rhs.perStockNetAsset);
                } else if (sortKey == 20) {
                    ret = compareDouble(lhs.netAssetPRatio, rhs.netAssetPRatio);
                } else if (sortKey == 21) {
                    ret = compareDouble(lhs.revenueGrowthRatio3Y, rhs.revenueGrowthRatio3Y);
                } else if (sortKey == 22) {
                    ret = compareDouble(lhs.netProfitGrowthRatio3Y, rhs.netProfitGrowthRatio3Y);
                } else if (sortKey == 100) {
                    // A missing money-flow range ranks as 0, so it sorts among stocks whose
                    // value really is 0.
                    ret = compareDouble(lhs.firstFlow == null ? 0 : lhs.firstFlow.value, rhs.firstFlow == null ? 0 : rhs.firstFlow.value);
                } else if (sortKey == 101) {
                    // Odd keys 101, 103, 105 and 107 compare the ratio of the same range whose
                    // value the even key before them compares, again treating a missing range as
                    // 0.
                    ret = compareDouble(lhs.firstFlow == null ? 0 : lhs.firstFlow.ratio, rhs.firstFlow == null ? 0 : rhs.firstFlow.ratio);
                } else if (sortKey == 102) {
                    ret = compareDouble(lhs.secondFlow == null ? 0 : lhs.secondFlow.value, rhs.secondFlow == null ? 0 : rhs.secondFlow.value);
                } else if (sortKey == 103) {
                    ret = compareDouble(lhs.secondFlow == null ? 0 : lhs.secondFlow.ratio, rhs.secondFlow == null ? 0 : rhs.secondFlow.ratio);
                } else if (sortKey == 104) {
                    ret = compareDouble(lhs.thirdFlow == null ? 0 : lhs.thirdFlow.value, rhs.thirdFlow == null ? 0 : rhs.thirdFlow.value);
                } else if (sortKey == 105) {
                    ret = compareDouble(lhs.thirdFlow == null ? 0 : lhs.thirdFlow.ratio, rhs.thirdFlow == null ? 0 : rhs.thirdFlow.ratio);
                } else if (sortKey == 106) {
                    ret = compareDouble(lhs.fourthFlow == null ? 0 : lhs.fourthFlow.value, rhs.fourthFlow == null ? 0 : rhs.fourthFlow.value);
                } else if (sortKey == 107) {
                    ret = compareDouble(lhs.fourthFlow == null ? 0 : lhs.fourthFlow.ratio, rhs.fourthFlow == null ? 0 : rhs.fourthFlow.ratio);
                } else if (sortKey == 108) {
                    // For the minute flows only the value is compared. The odd keys 109, 111 and 113 match no
                    // branch, so every pair compares equal.
                    ret = compareDouble(lhs.fifthFlow == null ? 0 : lhs.fifthFlow.value, rhs.fifthFlow == null ? 0 : rhs.fifthFlow.value);
                } else if (sortKey == 110) {
                    ret = compareDouble(lhs.sixthFlow == null ? 0 : lhs.sixthFlow.value, rhs.sixthFlow == null ? 0 : rhs.sixthFlow.value);
                } else if (sortKey == 112) {
                    ret = compareDouble(lhs.seventhFlow == null ? 0 : lhs.seventhFlow.value, rhs.seventhFlow == null ? 0 : rhs.seventhFlow.value);
                } else if (sortKey == 114) {
                    ret = compareDouble(lhs.eighthFlow == null ? 0 : lhs.eighthFlow.value, rhs.eighthFlow == null ? 0 : rhs.eighthFlow.value);
                }

                return sortOrder == 1 ? ret : -ret;
            }
        });
        // Returns the argument list itself, now reordered in place.
        return stocks;
    }

    // scale 大于 0 时以 10^-(scale+1) 为容差比较，否则以 EPSILON 为容差
    private static int compareWithScale(double lhs, double rhs, int scale) {
        if (scale > 0) {
            // With scale 2 the tolerance is 10^-3, so 1.2345 against 1.2340 (difference 0.0005)
            // gives 0, while 1.235 against 1.233 (difference 0.002) gives 1.
            return compareWithTolerance(lhs, rhs, Math.pow(10, -(scale + 1)));
        } else {
            return compareWithTolerance(lhs, rhs, EPSILON);
        }
    }

    private static int compareWithTolerance(double lhs, double rhs, double tolerance) {
        double diff = lhs - rhs;
        // A difference exactly equal to the tolerance already counts as unequal, so only a gap
        // strictly inside it returns 0. A NaN on either side makes diff NaN, which fails both
        // tests and returns 0, so NaN compares equal to every value.
        if (diff >= tolerance) {
            return 1;
        } else if (diff <= -tolerance) {
            return -1;
        } else {
            return 0;
        }
    }

    private static int compareLong(long lhs, long rhs) {
        if (lhs > rhs) {
            return 1;
        } else if (lhs < rhs) {
            return -1;
        } else {
            return 0;
        }
    }
}
