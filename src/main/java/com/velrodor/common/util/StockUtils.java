/*
 * Maps the market's numeric codes for trade status, currency and tags to strings, colors and
 * drawables, and formats prices, values and percents as display text with fallbacks for null or
 * invalid numbers. toStockList builds quote objects from parallel arrays. mergeQuoteList folds an
 * update into a list of history data so that overlapping minute bars are replaced rather than
 * repeated. The bind methods set a TextView's text and its color from the same value.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.ColorIds;
import com.velrodor.common.CommonDrawableIds;
import com.velrodor.common.StringIds;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.marketui.color.StockColor;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 股票相关工具类
 */
public final class StockUtils {

    /**
     * Several codes share one label, for example 1 and 19 both give the closed text; a code that
     * matches no branch returns null rather than a fallback string.
     */
    public static String getTradeStatusText(Context context, int tradeStatus) {
        if (tradeStatus == 1 || tradeStatus == 19) {
            return context.getString(StringIds.up_common_stock_trade_status_closed);
        }
        if (tradeStatus == 6) {
            return context.getString(StringIds.up_common_stock_trade_status_trading);
        }
        if (tradeStatus == 7) {
            return context.getString(StringIds.up_common_stock_trade_status_am_trading);
        }
        if (tradeStatus == 8) {
            return context.getString(StringIds.up_common_stock_trade_status_pm_trading);
        }
        if (tradeStatus == 9 || tradeStatus == 15) {
            return context.getString(StringIds.up_common_stock_trade_status_noontime);
        }
        if (tradeStatus == 3) {
            return context.getString(StringIds.up_common_stock_trade_status_stopped);
        }
        if (tradeStatus == 2) {
            return context.getString(StringIds.up_common_stock_trade_status_auction);
        }
        if (tradeStatus == 4) {
            return context.getString(StringIds.up_common_stock_trade_status_not_open);
        }
        if (tradeStatus == 5 || tradeStatus == 13) {
            return context.getString(StringIds.up_common_stock_trade_status_waiting);
        }
        if (tradeStatus == 10) {
            return context.getString(StringIds.up_common_stock_trade_status_temp_stopped);
        }
        if (tradeStatus == 20 || tradeStatus == 11
                || tradeStatus == 12) {
            return context.getString(StringIds.up_common_stock_trade_status_open_auction);
        }
        if (tradeStatus == 14 || tradeStatus == 16
                || tradeStatus == 17 || tradeStatus == 18
                || tradeStatus == 21 || tradeStatus == 22) {
            return context.getString(StringIds.up_common_stock_trade_status_close_auction);
        }
        if (tradeStatus == 100) {
            return context.getString(StringIds.up_common_stock_trade_status_exited);
        }
        if (tradeStatus == 101) {
            return context.getString(StringIds.up_common_stock_trade_status_suspended);
        }
        if (tradeStatus == 102) {
            return context.getString(StringIds.up_common_stock_trade_status_upcoming);
        }
        if (tradeStatus == 23) {
            return context.getString(StringIds.up_common_stock_trade_status_after_trading);
        }
        return null;
    }

    /**
     * Codes 1 to 8 map to currency names; any other code returns "--".
     */
    public static String getCoinName(Context context, int coin) {
        if (coin == 1) {
            return context.getString(StringIds.up_common_stock_coin_rmb);
        }
        if (coin == 2) {
            return context.getString(StringIds.up_common_stock_coin_hkd);
        }
        if (coin == 3) {
            return context.getString(StringIds.up_common_stock_coin_usd);
        }
        if (coin == 4) {
            return context.getString(StringIds.up_common_stock_coin_jpy);
        }
        if (coin == 5) {
            return context.getString(StringIds.up_common_stock_coin_gbp);
        }
        if (coin == 6) {
            return context.getString(StringIds.up_common_stock_coin_eur);
        }
        if (coin == 7) {
            return context.getString(StringIds.up_common_stock_coin_chf);
        }
        if (coin == 8) {
            return context.getString(StringIds.up_common_stock_coin_cad);
        }
        return "--";
    }

    /**
     * Only tag 1 has a label; a null array or one without tag 1 gives an empty string.
     */
    public static String getTagText(Context context, int[] tags) {
        if (tags != null) {
            for (int tag : tags) {
                if (tag == 1) {
                    return context.getString(StringIds.up_common_stock_tag_finance);
                }
            }
        }
        return "";
    }

    /**
     * Returns 0 when tag 1 is absent, so callers get no color value from the resources.
     */
    public static int getTagColor(Context context, int[] tags) {
        if (tags != null) {
            for (int tag : tags) {
                if (tag == 1) {
                    return context.getResources().getColor(ColorIds.up_common_stock_tag_finance_color);
                }
            }
        }
        return 0;
    }

    /**
     * Returns 0 when tag 1 is absent, so callers get no drawable resource id.
     */
    public static int getTagBackground(int[] tags) {
        if (tags != null) {
            for (int tag : tags) {
                if (tag == 1) {
                    return CommonDrawableIds.up_common_stock_tag_finance_bg_shape;
                }
            }
        }
        return 0;
    }

    /**
     * Positive gives the rise color, negative the fall color, and zero or NaN, where both tests
     * are false, the equal color.
     */
    public static int getChangeColor(Context context, double change) {
        if (change > 0) {
            return StockColor.getRiseColor(context);
        } else if (change < 0) {
            return StockColor.getFallColor(context);
        }
        return StockColor.getEqualColor(context);
    }

    /**
     * A zero price gives the equal color; otherwise a zero canHoldCount gives the fall color and
     * any other count the rise color.
     */
    public static int getPriceColor(Context context, double price, double canHoldCount) {
        return price == 0 ? StockColor.getEqualColor(context)
                : canHoldCount == 0 ? StockColor.getFallColor(context) : StockColor.getRiseColor(context);
    }

    /**
     * 格式化百分数（带%）
     */
    public static String formatPercent(double percent) {
        // The value is already in percent units, so 0.05 prints as 0.05% and 3.14159 as 3.14%.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(percent) + "%";
    }

    /**
     * 是否是停牌
     */
    public static boolean isHalted(int tradeStatus) {
        // Codes 3, 100, 101 and 102 count as halted; code 10, which has its own temporary-stop
        // label, does not.
        return tradeStatus == 3
                || tradeStatus == 100
                || tradeStatus == 101
                || tradeStatus == 102;
    }

    /**
     * 是否正在交易，包含集合竞价时间
     */
    public static boolean isTradingStatus(int tradeStatus) {
        // Code 2, the auction status, counts as trading alongside 6, 7 and 8; the open-auction
        // codes 20, 11 and 12 do not.
        return tradeStatus == 6
                || tradeStatus == 2
                || tradeStatus == 7
                || tradeStatus == 8;
    }

    /**
     * 代码数组转股票列表
     */
    public static ArrayList<StockQuote> toStockList(int[] setCodeArray, String[] codeArray, String[] nameArray, int category) {
        // setCodeArray and nameArray, when given, are read at the same index as codeArray and must
        // be at least as long; every quote gets the same category.
        if (codeArray == null) {
            return null;
        }
        ArrayList<StockQuote> stockQuoteList = new ArrayList<>(codeArray.length);
        for (int i = 0, length = codeArray.length; i < length; i++) {
            StockQuote stockQuote = new StockQuote();
            stockQuote.setCode = setCodeArray[i];
            stockQuote.code = codeArray[i];
            if (nameArray != null) {
                stockQuote.name = nameArray[i];
            }
            stockQuote.category = category;
            stockQuoteList.add(stockQuote);
        }
        return stockQuoteList;
    }

    /**
     * 股票列表的合并
     *
     * @param destList 用来合并的列表
     * @param srcList  被合并的列表
     * @param listSize 合并后的列表大小
     */
    public static List<HistoryData> mergeQuoteList(List<HistoryData> destList, List<HistoryData> srcList, int listSize) {
        if (srcList == null || srcList.isEmpty()) {
            return destList;
        }
        if (destList == null || destList.isEmpty()) {
            return srcList;
        }

        // Only the last entry of each list is compared, and the bars of earlier source entries are
        // never merged.
        HistoryData dest = destList.get(destList.size() - 1);
        HistoryData src = srcList.get(srcList.size() - 1);

        // 日期不同时，源列表直接追加在目标列表后面
        if (src.date != 0 && src.date != dest.date) {
            // The whole source list is appended, then the oldest entries are dropped from the
            // front until the size fits: 5 entries plus 3 with listSize 6 drops 2. A source date
            // of 0 never takes this path.
            destList.addAll(srcList);
            while (destList.size() > listSize) {
                destList.remove(0);
            }
            return destList;
        }

        // 源没有数据时不合并
        if (src.bars == null || src.bars.length == 0) {
            return destList;
        }

        // 目标没有数据时直接使用源数据
        if (dest.bars == null || dest.bars.length == 0) {
            // The target entry now shares the source's bar array rather than a copy.
            dest.bars = src.bars;
            return destList;
        }

        final HistoryData.HistoryBar dataTail = dest.bars[dest.bars.length - 1];
        final HistoryData.HistoryBar updateHead = src.bars[0];

        // 只有一条且与目标最后一条时间相同，直接替换
        if (src.bars.length == 1 && dataTail.minutes == updateHead.minutes) {
            dest.bars[dest.bars.length - 1] = updateHead;
            return destList;
        }

        // 去掉重叠部分后拼接
        int copyIdx = dest.bars.length - 1;
        int copyIdxUp = 0;

        for (HistoryData.HistoryBar bar : src.bars) {
            if (bar.minutes > dataTail.minutes) {
                break;
            }

            if (bar.minutes < dataTail.minutes) {
                copyIdxUp++;
            } else {
                copyIdx--;
            }
        }

        // Target minutes [930, 931, 932] with source [931, 932, 933] give copyIdxUp 1 and copyIdx
        // 1, so the size is 3 + 1 + 1 - 1 = 4 and the result is target 930 and 931 followed by
        // source 932 and 933.
        HistoryData.HistoryBar[] dataCopy = new HistoryData.HistoryBar[src.bars.length + 1 + copyIdx - copyIdxUp];
        System.arraycopy(dest.bars, 0, dataCopy, 0, copyIdx + 1);
        System.arraycopy(src.bars, copyIdxUp, dataCopy, copyIdx + 1, src.bars.length - copyIdxUp);
        dest.bars = dataCopy;
        return destList;
    }

    /**
     * 浮点数转字符串
     *
     * @param value        浮点数
     * @param scale        保留精度
     * @param defaultValue 浮点数为空时默认显示的字符串
     * @return 浮点数转字符串，如果浮点数为空，返回defaultValue
     */
    public static String formatValueOrDefault(@Nullable Double value, int scale, @NonNull String defaultValue) {
        return value == null || value.isNaN() ? defaultValue : NumberFormatUtil.formatAmount(value, scale);
    }

    /**
     * 浮点数转字符串
     *
     * @param value        浮点数
     * @param scale        保留精度
     * @param defaultValue 浮点数为空时默认显示的字符串
     * @return 浮点数转字符串
     */
    public static String formatValueOrDefault2(@Nullable Double value, int scale, @NonNull String defaultValue) {
        return value == null || value.isNaN() ? defaultValue : NumberFormatUtil.formatDecimal(value, scale, false);
    }

    /**
     * NaN shows defaultValue as text but still passes NaN on for the color, while null is colored
     * as 0.
     */
    public static void bindValueText(@NonNull TextView textView, @Nullable Double value, int scale, @NonNull String defaultValue) {
        textView.setText(formatValueOrDefault(value, scale, defaultValue));
        textView.setTextColor(StockColor.getColorForValue(textView.getContext(), value == null ? 0 : value));
    }

    /**
     * Unlike the other formatters only null is tested here, and only positive values get an
     * explicit plus sign; zero has none.
     */
    public static String formatSignedValue(@Nullable Double value, int scale, @NonNull String defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        final String formattedValue = NumberFormatUtil.formatAmount(value, scale);
        return value > 0 ? ("+" + formattedValue) : formattedValue;
    }

    public static void bindColoredValue(@NonNull TextView textView, @Nullable Double value, int scale, @NonNull String defaultValue) {
        textView.setText(formatSignedValue(value, scale, defaultValue));
        textView.setTextColor(StockColor.getColorForValue(textView.getContext(), value == null ? 0 : value));
    }

    public static String formatPercentOrDefault(@Nullable Double percent, @NonNull String defaultValue) {
        return percent == null || percent.isNaN() ? defaultValue : NumberFormatUtil.formatPercent(percent, true);
    }

    public static void bindPercentText(@NonNull TextView textView, @Nullable Double percent, @NonNull String defaultValue) {
        textView.setText(formatPercentOrDefault(percent, defaultValue));
        textView.setTextColor(StockColor.getColorForValue(textView.getContext(), percent == null ? 0 : percent));
    }

    /**
     * When a nonzero value formats to exactly "0.00%", its sign is added, so a small positive
     * value shows "+0.00%" and keeps its direction.
     */
    public static String formatChangePercent(@Nullable Double percent, @NonNull String defaultValue) {
        if (percent == null || percent.isNaN()) {
            return defaultValue;
        }
        String formattedValue = NumberFormatUtil.formatPercent(percent, true);
        if ("0.00%".equals(formattedValue)) {
            if (percent > 0) {
                formattedValue = "+" + formattedValue;
            } else if (percent < 0) {
                formattedValue = "-" + formattedValue;
            }
        }
        return formattedValue;
    }

    /**
     * pricePercent only decides between "--" and text; the call passes change as the value to
     * format and percent as the value whose sign is used.
     */
    public static String formatChangeOrDash(double change, double percent, double pricePercent) {
        return DoubleUtils.isInvalid(pricePercent) ? "--" : formatChangePercent(change, percent);
    }

    /**
     * The sign prefix comes from pricePercent, not from the formatted percent itself.
     */
    public static String formatChangePercent(double percent, double pricePercent) {
        String percentString = NumberFormatUtil.formatPercent(percent, true);
        if ("0.00%".equals(percentString)) {
            if (pricePercent > 0) {
                percentString = "+" + percentString;
            } else if (pricePercent < 0) {
                percentString = "-" + percentString;
            }
        }
        return percentString;
    }

    public static String formatValueOrDash(double value, int scale, double pricePercent) {
        return DoubleUtils.isInvalid(pricePercent) ? "--" : NumberFormatUtil.formatValue(value, scale, true);
    }

    /**
     * The context comes from AppContextHolder, and a null percent is colored as 0.
     */
    public static int getChangeColor(Double percent) {
        return StockColor.getChangeColor(AppContextHolder.getContext(), percent == null ? 0 : percent, 0);
    }

    public static int getChangeColor(@NonNull Context context, Double percent) {
        return StockColor.getChangeColor(context, percent == null ? 0 : percent, 0);
    }
}
