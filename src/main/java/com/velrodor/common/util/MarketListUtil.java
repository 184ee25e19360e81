/*
 * Loads a list of stock quotes from MarketFacade and orders it with one fixed comparator.
 * querySorted fetches and sorts on the calling thread, queryAsync runs querySorted on the
 * AsyncTask thread pool and hands the result to a ListCallback on that pool thread, and queryFirst
 * builds on queryAsync to deliver only the top item. The comparator ranks quotes through a long
 * chain of listing, category and setCode tests and ends with a code or name comparison. A static
 * RecordInfo is held separately through setProvider and getProvider.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.os.AsyncTask;

import com.velrodor.common.callback.ResultCallback;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.h2.account.model.RecordInfo;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 获取股票列表
 */
public final class MarketListUtil {
    // 记录接口
    public static RecordInfo provider;

    /**
     * 异步获取股票列表，并使用默认规则排序
     *
     * @param context 上下文
     * @param filters 筛选组件的标识
     * @param provider 查询参数
     * @param callback 回调
     */
    public static void queryAsync(Context context, String filters, String provider, ListCallback callback) {
        // The String parameter provider shadows the static RecordInfo field; here it is only the
        // query argument passed on to MarketFacade.listQuotes. The work runs on the shared pool,
        // so onLoaded is called off the main thread and any UI update must be posted back by the
        // receiver.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // With a null callback the query is skipped altogether, since nothing would
                // receive the result.
                List<StockQuote> list = callback == null ? null : querySorted(context, filters, provider);
                if (callback != null) {
                    // list may be null or empty, exactly as querySorted returned it.
                    callback.onLoaded(list);
                }
            }
        });
    }

    /**
     * 获取股票列表第一项
     *
     * @param context 上下文
     * @param filters 筛选组件的标识
     * @param callback 回调
     */
    public static void queryFirst(Context context, String filters, final ResultCallback<StockQuote> callback) {
        // Passes an empty string as the query argument, so only filters narrows the fetch.
        queryAsync(context, filters, "", new ListCallback() {
            @Override
            public void onLoaded(List<StockQuote> list) {
                // For a null or empty list callback is not called at all; otherwise it gets the
                // first item after sorting, still on the pool thread.
                if (CommonUtil.isNotEmptyCollection(list)) {
                    callback.onResult(list.get(0));
                }
            }
        });
    }

    /**
     * 获取股票列表，并使用默认规则排序
     *
     * @param context 上下文
     * @param filters 筛选组件的标识
     * @param provider 查询参数
     * @return 股票列表
     */
    public static List<StockQuote> querySorted(Context context, String filters, String provider) {
        List<StockQuote> list = MarketFacade.listQuotes(context, filters, false, provider);
        // Sorting is in place, so the caller receives the same list object MarketFacade returned,
        // now reordered; null and empty lists come back untouched.
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, SORT_COMPARATOR);
        }
        return list;
    }

    /**
     * 设置记录数据抓取实现
     *
     * @param info 记录数据实现接口
     */
    public static void setProvider(RecordInfo info) {
        // Replaces the single static instance shared by all callers; passing null clears it.
        provider = info;
    }

    /**
     * 获取记录数据实现接口
     */
    public static RecordInfo getProvider() {
        return provider;
    }

    // 按匹配程度、分类、市场和名称排序
    private static final Comparator<StockQuote> SORT_COMPARATOR = new Comparator<StockQuote>() {

        // Compares names by Chinese-locale collation, used only in the last tie-break when the
        // match is not on code.
        private Collator collator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(StockQuote d1, StockQuote d2) {
            // Items with no listing come after those with one and count as equal among
            // themselves. All the rules below use listing fields.
            if (d1.listing == null || d2.listing == null) {
                // Example: d1 without a listing against d2 with one gives 1, so d2 sorts first.
                return d1.listing == null ? (d2.listing == null ? 0 : 1) : -1;
            }
            // Both listings are non-null here, because the check above returned otherwise.
            if (d1.listing != null && d2.listing != null) {
                // Each pair of tests below puts the quote that passes a test ahead of one that
                // fails it and falls through when both pass or both fail, so the order of the
                // pairs is the priority; a percent of exactly 100 comes first.
                if (d1.listing.percent == 100 && d2.listing.percent != 100) {
                    return -1;
                }
                if (d1.listing.percent != 100 && d2.listing.percent == 100) {
                    return 1;
                }

                // Example: d1 of category 27 against d2 of category 12, neither passing isType13,
                // returns -1 at the category 27 pair before category 12 is looked at.
                if (MarketCodes.isType13(d1.category) && !MarketCodes.isType13(d2.category)) {
                    return -1;
                }
                if (MarketCodes.isType13(d2.category) && !MarketCodes.isType13(d1.category)) {
                    return 1;
                }

                if (d1.category == 27 && d2.category != 27) {
                    return -1;
                }
                if (d2.category == 27 && d1.category != 27) {
                    return 1;
                }

                if (StockUtil.isIndexLike(d1.category, d1.origCategory) && !StockUtil.isIndexLike(d2.category, d2.origCategory)) {
                    return -1;
                }
                if (StockUtil.isIndexLike(d2.category, d2.origCategory) && !StockUtil.isIndexLike(d1.category, d1.origCategory)) {
                    return 1;
                }

                if ((d1.category == 10 || d1.category == 11) && d2.category != 10 && d2.category != 11) {
                    return -1;
                }
                if ((d2.category == 10 || d2.category == 11) && d1.category != 10 && d1.category != 11) {
                    return 1;
                }

                if (d1.category == 12 && d2.category != 12) {
                    return -1;
                }
                if (d2.category == 12 && d1.category != 12) {
                    return 1;
                }

                if (MarketCodes.isType24(d1.category) && !MarketCodes.isType24(d2.category)) {
                    return -1;
                }
                if (MarketCodes.isType24(d2.category) && !MarketCodes.isType24(d1.category)) {
                    return 1;
                }

                // A category 5 quote beats any other category still in play; between two category
                // 5 quotes one with an isType01 setCode wins, else the tie falls through to the
                // later rules.
                if (d1.category == 5 && d2.category == 5) {
                    if (MarketCodes.isType01(d1.setCode) && !MarketCodes.isType01(d2.setCode)) {
                        return -1;
                    }
                    if (MarketCodes.isType01(d2.setCode) && !MarketCodes.isType01(d1.setCode)) {
                        return 1;
                    }
                } else {
                    if (d1.category == 5) {
                        return -1;
                    }
                    if (d2.category == 5) {
                        return 1;
                    }
                }

                if (d1.category == 13 && d2.category != 13) {
                    return -1;
                }
                if (d2.category == 13 && d1.category != 13) {
                    return 1;
                }

                // Only setCode is tested here, so a quote with setCode 8 outranks one of category
                // 14, 17, 9 or 18 that has reached this point.
                if (d1.setCode == 8 && d2.setCode != 8) {
                    return -1;
                }
                if (d2.setCode == 8 && d1.setCode != 8) {
                    return 1;
                }

                if (d1.category == 14 && d2.category != 14) {
                    return -1;
                }
                if (d2.category == 14 && d1.category != 14) {
                    return 1;
                }

                if (d1.category == 17 && d2.category != 17) {
                    return -1;
                }
                if (d2.category == 17 && d1.category != 17) {
                    return 1;
                }

                // Testing d1 alone is enough: the pair above returns when only one quote is in
                // category 17, so here both are; inside it setCode 0 or 1 ranks first, then 47,
                // then 7.
                if (d1.category == 17) {
                    if ((d1.setCode == 1 || d1.setCode == 0) && d2.setCode != 1 && d2.setCode != 0) {
                        return -1;
                    }
                    if ((d2.setCode == 1 || d2.setCode == 0) && d1.setCode != 1 && d1.setCode != 0) {
                        return 1;
                    }

                    if (d1.setCode == 47 && d2.setCode != 47) {
                        // 新三板
                        return -1;
                    }
                    if (d2.setCode == 47 && d1.setCode != 47) {
                        // 新三板
                        return 1;
                    }

                    if (d1.setCode == 7 && d2.setCode != 7) {
                        // 北京
                        return -1;
                    }
                    if (d2.setCode == 7 && d1.setCode != 7) {
                        // 北京
                        return 1;
                    }
                }

                if (d1.category == 9 && d2.category != 9) {
                    return -1;
                }
                if (d2.category == 9 && d1.category != 9) {
                    return 1;
                }

                if (d1.category == 18 && d2.category != 18) {
                    return -1;
                }
                if (d2.category == 18 && d1.category != 18) {
                    return 1;
                }

                // This test ignores category, so setCode 47 quotes outside category 17 are grouped
                // ahead of the rest at this point.
                if (d1.setCode == 47 && d2.setCode != 47) {
                    // 新三板
                    return -1;
                }
                if (d2.setCode == 47 && d1.setCode != 47) {
                    // 新三板
                    return 1;
                }

                // From here the quotes share every tier, so listing fields decide: smaller start
                // first, then higher percent, e.g. percent 80 before 60.
                if (d1.listing.start < d2.listing.start) {
                    return -1;
                }
                if (d1.listing.start > d2.listing.start) {
                    return 1;
                }

                if (d1.listing.percent > d2.listing.percent) {
                    return -1;
                }
                if (d1.listing.percent < d2.listing.percent) {
                    return 1;
                }

                // nameFlag 0 or 10000 maps to 1 and any other value to 0, so those flags come
                // first; e.g. 10000 against 3 gives 1 > 0 and returns -1.
                int nameFlag1 = d1.nameFlag == 0 || d1.nameFlag == 10000 ? 1 : 0;
                int nameFlag2 = d2.nameFlag == 0 || d2.nameFlag == 10000 ? 1 : 0;
                if (nameFlag1 > nameFlag2) {
                    return -1;
                }
                if (nameFlag1 < nameFlag2) {
                    return 1;
                }

                if (d1.listing.matchType == 0 && d2.listing.matchType != 0) {
                    return -1;
                }
                if (d1.listing.matchType != 0 && d2.listing.matchType == 0) {
                    return 1;
                }

                // Reached only when matchType is 0 for both or for neither: both 0 compares
                // normalizedCode in String order, otherwise normalizedName goes through the
                // collator.
                return d1.listing.matchType == 0 ? d1.listing.normalizedCode.compareTo(d2.listing.normalizedCode) : collator.compare(d1.listing.normalizedName, d2.listing.normalizedName);
            }
            // Not reached, since the block above returns on every path.
            return 0;
        }
    };

    /**
     * 获取股票列表后的回调接口
     */
    public interface ListCallback {
        /**
         * Receives the sorted list, or null or an empty list, on the pool thread that ran the
         * query.
         */
        void onLoaded(List<StockQuote> list);
    }
}
