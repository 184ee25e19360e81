/*
 * Merges new market data into cached lists, builds StockQuote lists from parallel arrays, and
 * formats date labels and font sizes. The three list merges work the same way: they drop cached
 * tail entries that the batch's first item covers, append the batch, then trim the front down to
 * max. mergeTimeLineData instead appends whole days or patches the last day's minute bars in
 * place. appendRealtimeBar turns a live quote into a one-bar batch and passes it to that merge.
 * The merges can change the lists passed in and may return a new list, so callers must keep the
 * returned reference.
 */
package com.velrodor.market.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.market.data.HistoryData.HistoryBar;
import com.velrodor.sdk.market.data.PairData;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.List;

/**
 * K线工具类
 */
public final class MarketDataUtils {

    /**
     * 从stockList中根据code查找对应的股票
     *
     * @param stockList 股票列表
     * @param code      股票代码
     * @return 如果找到返回对应的股票，否则返回null
     */
    public static StockQuote findStockByCode(List<StockQuote> stockList, String code) {
        // Matching uses TextUtils.equals, so a null code finds the first stock whose code is null,
        // and the first match wins when codes repeat.
        if (stockList != null && !stockList.isEmpty()) {
            for (StockQuote stock : stockList) {
                if (TextUtils.equals(stock.code, code)) {
                    return stock;
                }
            }
        }
        return null;
    }

    /**
     * 合并新旧数据
     *
     * @param oldList 旧数据
     * @param newList 新数据
     * @param max     数据量最大值
     * @return 合并后的数据
     */
    public static List<UPMarketIndexData> mergeIndexData(List<UPMarketIndexData> oldList, List<UPMarketIndexData> newList, int max) {
        // When one side is empty, the other list itself is returned, not a copy, and it is not
        // trimmed to max.
        if (newList == null || newList.isEmpty()) {
            return oldList;
        } else if (oldList == null || oldList.isEmpty()) {
            return newList;
        }

        UPMarketIndexData newFirst = newList.get(0);
        // Walks back from the tail, removing entries that are not older than the new first item,
        // so overlapping records are replaced by the batch. Old (6, 600) against a new first item
        // of (6, 590) is removed, while old (5, 600) stops the walk because its date is smaller.
        for (int i = oldList.size() - 1; i >= 0; i--) {
            UPMarketIndexData oldData = oldList.get(i);
            if (oldData.date < newFirst.date || oldData.minutes < newFirst.minutes) {
                break;
            }
            oldList.remove(oldData);
        }
        oldList.addAll(newList);
        // A max of zero or less turns trimming off. With 120 items and max 100, indices 20 to 119
        // are kept and copied into a new ArrayList that is separate from the caller's list.
        if (max > 0 && oldList.size() > max) {
            oldList = new ArrayList<>(oldList.subList(oldList.size() - max, oldList.size()));
        }
        return oldList;
    }

    /**
     * 合并新旧数据
     *
     * @param oldList 旧数据
     * @param newList 新数据
     * @param max     数据量最大值
     * @return 合并后的数据
     */
    public static List<UPMarketKLineData> mergeKLineData(List<UPMarketKLineData> oldList, List<UPMarketKLineData> newList, int max) {
        if (newList == null || newList.isEmpty()) {
            return oldList;
        } else if (oldList == null || oldList.isEmpty()) {
            return newList;
        }

        UPMarketKLineData newFirst = newList.get(0);
        for (int i = oldList.size() - 1; i >= 0; i--) {
            UPMarketKLineData oldData = oldList.get(i);
            if (oldData.date < newFirst.date || oldData.minutes < newFirst.minutes) {
                break;
            }
            oldList.remove(oldData);
        }
        oldList.addAll(newList);
        // There is no max > 0 check here: max 0 leaves an empty list, and a negative max makes
        // subList throw.
        if (oldList.size() > max) {
            oldList = new ArrayList<>(oldList.subList(oldList.size() - max, oldList.size()));
        }
        return oldList;
    }

    /**
     * 合并分时数据
     *
     * @param oldData 分时缓存数据
     * @param newData 更新的分时数据
     * @param max     数据量最大值
     * @return 合并后的数据
     */
    @SuppressWarnings("SuspiciousListRemoveInLoop")
    public static List<HistoryData> mergeTimeLineData(List<HistoryData> oldData, List<HistoryData> newData, int max) {
        if (newData == null || newData.isEmpty()) {
            return oldData;
        } else if (oldData == null || oldData.isEmpty()) {
            return newData;
        }
        // 更新最后一天的数据
        // 先判断是否要清除更新之前的数据
        HistoryData lastOldData = oldData.get(oldData.size() - 1);
        HistoryData lastNewData = newData.get(newData.size() - 1);
        // A nonzero new last date that differs from the cached one means a new day, so the new
        // days are appended whole. A new date of 0 counts as the same day.
        if (lastNewData.date != 0 && lastNewData.date != lastOldData.date) {
            // 日期不一致，换天了
            oldData.addAll(newData);
            // This trim counts days, which are HistoryData entries, and removes them one at a time
            // from the front of the caller's list.
            while (oldData.size() > max) {
                oldData.remove(0);
            }
        } else {
            HistoryBar[] lastNewMarketData = lastNewData.bars;
            // On the same day, an update with no bars leaves the cache unchanged, and a cached day
            // with no bars takes the new bars array as its own.
            if (lastNewMarketData == null || lastNewMarketData.length == 0) {
                return oldData;
            }
            HistoryBar[] lastOldMarketData = lastOldData.bars;
            if (lastOldMarketData == null || lastOldMarketData.length == 0) {
                lastOldData.bars = lastNewData.bars;
                return oldData;
            }
            HistoryBar lastOldMarketDatum = lastOldMarketData[lastOldMarketData.length - 1];
            HistoryBar firstNewMarketDatum = lastNewMarketData[0];
            // When the cached day is crossed, the new one is not, and the first new bar is dated
            // earlier, every new bar is restamped with the cached last bar's date. The comparisons
            // below then treat them all as the same day.
            if (lastOldData.crossed && !lastNewData.crossed && firstNewMarketDatum.date < lastOldMarketDatum.date) {
                for (int i = 0, size = lastNewMarketData.length; i < size; i++) {
                    lastNewMarketData[i].date = lastOldMarketDatum.date;
                }
            }
            // A single new bar at the same minute as the cached last bar replaces it in place.
            if (lastNewData.bars.length == 1 && lastOldMarketDatum.minutes == firstNewMarketDatum.minutes) {
                lastOldMarketData[lastOldMarketData.length - 1] = firstNewMarketDatum;
                return oldData;
            } else {
                // Otherwise the bars are spliced. Take cached minutes 570 to 573 and new 572, 573,
                // 574. 572 is earlier, so startNewIndex becomes 1. 573 matches, so startOldIndex
                // drops to 2 and the cached 573 is replaced. 574 ends the scan. The result is the
                // old 570 to 572 followed by the new 573 and 574.
                int startOldIndex = lastOldData.bars.length - 1;
                int startNewIndex = 0;
                for (HistoryBar newMarketDatum : lastNewMarketData) {
                    if (newMarketDatum.date < lastOldMarketDatum.date || newMarketDatum.minutes <= lastOldMarketDatum.minutes) {
                        if (newMarketDatum.date < lastOldMarketDatum.date || newMarketDatum.minutes < lastOldMarketDatum.minutes) {
                            startNewIndex++;
                        } else {
                            startOldIndex--;
                        }
                    } else {
                        break;
                    }
                }
                int len = startOldIndex + 1;
                // The new array holds the kept old bars plus the unskipped new bars, and it
                // replaces lastOldData.bars. The day object inside the caller's list is changed in
                // place.
                HistoryBar[] newMarketData = new HistoryBar[len + lastNewData.bars.length - startNewIndex];
                System.arraycopy(lastOldData.bars, 0, newMarketData, 0, len);
                System.arraycopy(lastNewData.bars, startNewIndex, newMarketData, len, lastNewData.bars.length - startNewIndex);
                lastOldData.bars = newMarketData;
            }
        }
        return oldData;
    }

    public static StockQuote withStockInfo(Context context, StockQuote quote) {
        if (quote == null) {
            return null;
        }
        // Fills a newly constructed StockQuote, so the returned object is not the argument passed
        // in.
        quote = new StockQuote(quote);
        // Looks up base info by setCode and code. When there is none, the new quote keeps its
        // name, status, categories and precision as they were.
        StockBase stockBase = MarketFacade.getQuote(context, quote.setCode, quote.code);
        if (stockBase != null) {
            quote.name = stockBase.name;
            quote.tradeStatus = stockBase.tradeStatus;
            quote.category = stockBase.category;
            quote.origCategory = stockBase.origCategory;
            quote.precise = stockBase.precise;
        }
        return quote;
    }

    public static ArrayList<StockQuote> buildStockList(int setCode, String[] codes, String[] names) {
        // codes null gives null rather than an empty list. names must be non-null and at least as
        // long as codes, or indexing it throws.
        if (codes == null) {
            return null;
        }
        int len = codes.length;
        ArrayList<StockQuote> stockList = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            StockQuote quote = new StockQuote();
            quote.setCode = setCode;
            quote.code = codes[i];
            quote.name = names[i];
            stockList.add(quote);
        }
        return stockList;
    }

    public static ArrayList<StockQuote> parseStockCodes(String[] codes, String[] names) {
        if (codes == null) {
            return null;
        }
        // Each entry of codes is parsed as an integer set code, and an unparsable entry stays 0.
        // names is then passed as the codes argument and null as names. So each quote gets its set
        // code from codes[i], its code from names[i], no name and category 0, and a null names
        // gives null.
        int[] setCodes = new int[codes.length];
        for (int i = 0; i < codes.length; i++) {
            try {
                setCodes[i] = Integer.parseInt(codes[i]);
            } catch (NumberFormatException ignored) {
            }
        }
        return buildStockListWithCategory(setCodes, names, null, 0);
    }


    /**
     * setCodes must be at least as long as codes. names may be null, which leaves every name
     * unset, and every quote gets the same category.
     */
    public static ArrayList<StockQuote> buildStockListWithCategory(int[] setCodes, String[] codes, String[] names, int category) {
        if (codes == null) {
            return null;
        }
        int len = codes.length;
        ArrayList<StockQuote> stockList = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            StockQuote quote = new StockQuote();
            quote.setCode = setCodes[i];
            quote.code = codes[i];
            if (names != null) {
                quote.name = names[i];
            }
            quote.category = category;
            stockList.add(quote);
        }
        return stockList;
    }

    public static List<UPMarketKLineData> filterKLineByDate(List<UPMarketKLineData> klineList, int count, int endDate) {
        // Collects, in list order, up to count items dated at or after endDate and skips earlier
        // ones. On an ascending list this is the first count bars from endDate on. A count of zero
        // or less gives an empty list.
        List<UPMarketKLineData> fitKLine = new ArrayList<>();

        if (klineList != null && !klineList.isEmpty()) {
            for (int i = 0; i < klineList.size(); i++) {
                UPMarketKLineData data = klineList.get(i);
                if (data.date < endDate) {
                    continue;
                }
                if (fitKLine.size() < count) {
                    fitKLine.add(data);
                } else {
                    break;
                }
            }
        }
        return fitKLine;
    }

    public static List<PairData> mergeSeriesData(List<PairData> oldList, List<PairData> newList, int max) {
        if (newList == null || newList.isEmpty()) {
            return oldList;
        } else if (oldList == null || oldList.isEmpty()) {
            return newList;
        }

        // Same tail-replace merge, keyed on time alone: cached entries whose time is at or after
        // the new first time are removed. As in mergeKLineData, max is trimmed without a sign
        // check.
        PairData newFirst = newList.get(0);
        for (int i = oldList.size() - 1; i >= 0; i--) {
            PairData oldData = oldList.get(i);
            if (oldData.time < newFirst.time) {
                break;
            }
            oldList.remove(oldData);
        }
        oldList.addAll(newList);
        if (oldList.size() > max) {
            oldList = new ArrayList<>(oldList.subList(oldList.size() - max, oldList.size()));
        }
        return oldList;
    }

    @SuppressWarnings("SuspiciousListRemoveInLoop")
    public static List<HistoryData> appendRealtimeBar(List<HistoryData> oldData, StockQuote quote, int max) {
        // Returns null, not the cache, when the quote cannot extend today's data: no cache, no
        // quote, a zero price, a different trading day, or no bars.
        if (oldData == null || oldData.isEmpty() || quote == null || quote.nowPrice == 0) {
            return null;
        }
        HistoryData lastOldData = oldData.get(oldData.size() - 1);
        // statusA is used as the trading date, and flagA below as the current minute.
        if (lastOldData.date != quote.statusA) { // 新交易日
            return null;
        }
        HistoryBar[] lastOldMarketData = lastOldData.bars;
        if (lastOldMarketData == null || lastOldMarketData.length <= 0) {
            return null;
        }

        HistoryBar lastOldMarketDatum = lastOldMarketData[lastOldMarketData.length - 1];
        int lastRealTime = lastOldMarketDatum.minutes;
        int curTime = quote.flagA;
        // At the same minute as the last bar, that bar's price and peRatio are overwritten in
        // place from nowPrice and avgPrice.
        if (lastRealTime == curTime) {
            lastOldMarketDatum.price = quote.nowPrice;
            lastOldMarketDatum.peRatio = quote.avgPrice;
            return oldData;
        } else {
            // Only a gap of exactly one minute is accepted. For example, last 1439 and current 0
            // gives 0 + 1440 - 1439 = 1. Any other gap returns null.
            int delt = curTime - lastRealTime;
            if (delt != 1) {
                // 跨天时上一数据时间大于0减到负数，故在计算差值前先加上1440
                delt = curTime + 1440 - lastRealTime;
                if (delt != 1) {
                    return null;
                }
            }

            long volume = 0;
            double amount = 0;
            // The new bar's volume and amount are the quote's running totalShares and netAsset
            // minus the sums over today's cached bars, floored at 0. For example, 5000 minus
            // cached bars summing to 4200 gives 800.
            for (HistoryBar marketDatum : lastOldMarketData) {
                volume += marketDatum.volume;
                amount += marketDatum.amount;
            }
            HistoryBar realtimeData = new HistoryBar();
            realtimeData.minutes = (short) curTime;
            realtimeData.price = quote.nowPrice;
            realtimeData.peRatio = quote.avgPrice;
            if (quote.detail != null) {
                realtimeData.buyVolume = quote.detail.buyVolume;
                realtimeData.sellVolume = quote.detail.sellVolume;
            }
            realtimeData.volume = Math.max(quote.totalShares - volume, 0);
            realtimeData.amount = (long) Math.max(quote.netAsset - amount, 0);
            realtimeData.date = quote.statusA;
            HistoryData historyData = new HistoryData();
            historyData.date = quote.statusA;
            historyData.preClose = quote.yClosePrice;
            historyData.bars = new HistoryBar[1];
            historyData.bars[0] = realtimeData;
            List<HistoryData> newData = new ArrayList<>(1);
            newData.add(historyData);
            // The bar goes in a one-day batch dated statusA, matching the cached last date, so
            // mergeTimeLineData takes its same-day splice path.
            return mergeTimeLineData(oldData, newData, max);
        }
    }

    public static String formatDateLabel(List<UPMarketKLineData> klineData, int index, String dateFormat) {
        // Falls back to the index as text when index is out of range. Dates of eight or more
        // digits are split into 4, 2 and 2 digits joined by dateFormat, so 12345678 with "/" gives
        // 1234/56/78. Shorter dates are returned as digits.
        String date = String.valueOf(index);
        if (CommonUtil.isValidIndex(klineData, index)) {
            UPMarketKLineData KLineData = klineData.get(index);
            date = String.valueOf(KLineData.date);
            if (date.length() >= 8) {
                date = date.substring(0, 4) + dateFormat + date.substring(4, 6) + dateFormat + date.substring(6, 8);
            }
        }
        return date;
    }

    /**
     * 计算text在FontSize下的自适应的FontSize
     *
     * @param fontSize 原fontSize
     * @param text     文字
     * @return 新的fontSize
     */
    public static float computeFontSize(float fontSize, String text) {
        if (!TextUtils.isEmpty(text)) {
            // The shrink step depends on the display width: above 10 gives 9 dp, 8 to 10 gives 7,
            // 7 gives 5, 6 gives 3, 5 gives 2, and less gives 0, then it is converted to px. For
            // example, width 6 on a 40 px font where dpToPx(3) is 6 gives 34.
            int textLength = CommonUtil.getDisplayWidth(text);
            int fontAdjust;
            if (textLength > 10) {
                fontAdjust = 9;
            } else if (textLength >= 8) {
                fontAdjust = 7;
            } else if (textLength == 7) {
                fontAdjust = 5;
            } else if (textLength == 6) {
                fontAdjust = 3;
            } else if (textLength == 5) {
                fontAdjust = 2;
            } else {
                fontAdjust = 0;
            }
            fontSize -= DisplayUtils.dpToPx(fontAdjust);
        }
        // The floor applies in every case, including empty text, which skips the shrink, so the
        // result is never below 18.
        return Math.max(18, fontSize);
    }

    /**
     * 设置自适应字体
     *
     * @param fontSize 原字体大小(px)
     * @param textView 目标控件
     */
    public static void setAdaptiveTextSize(float fontSize, TextView textView) {
        if (textView == null) {
            return;
        }
        // fontSize is already in pixels, and COMPLEX_UNIT_PX applies the computed size without
        // scaling it again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, computeFontSize(fontSize, textView.getText().toString()));
    }
}
