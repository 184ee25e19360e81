/*
 * Static helpers for the training chart, holding no state between calls. They build fixed
 * indicator lists for the main, sub and overlay pickers and map an indicator id back to its
 * position in those lists. They also read speed titles and day counts from resource arrays, pick
 * rise, fall or neutral colours, and filter a block's stock list asynchronously. createIndicator
 * is a factory that turns an indicator id into a chart renderer, falling back to configured or
 * volume views for ids without their own branch.
 */
package com.velrodor.training.chart;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.ColorIds;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.common.util.MarketListUtil;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.KLineStyleConstants;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.kline.DmaIndicator;
import com.velrodor.sdk.marketui.chart.kline.VrIndicator;
import com.velrodor.sdk.marketui.kline.BiasIndicator;
import com.velrodor.sdk.marketui.kline.CciIndicator;
import com.velrodor.sdk.marketui.kline.CrIndicator;
import com.velrodor.sdk.marketui.chart.kline.ObvIndicator;
import com.velrodor.sdk.marketui.chart.kline.WrIndicator;
import com.velrodor.sdk.marketui.chart.timeshare.VolumeRatioView;
import com.velrodor.sdk.marketui.timeshare.TrendVolumeView;
import com.velrodor.training.ArrayResourceIds;
import com.velrodor.training.TrainingColors;
import com.velrodor.training.bean.IndexBean;
import com.velrodor.training.bean.KLineSettingBean;
import com.velrodor.training.indicator.IndexIndicatorView;
import com.velrodor.training.indicator.KdjIndicator;
import com.velrodor.training.indicator.MacdRenderer;
import com.velrodor.training.indicator.RsiRenderer;
import com.velrodor.training.indicator.VolumeChart;
import app.chart.BitmapLoader;
import app.chart.IndexTrendChart;
import app.index.indicator.MacdDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票指标帮助类
 */
public class IndexHelper {

    /**
     * A new list is built on every call, so callers may change it freely; the order here defines
     * the positions returned by getMainIndexPosition.
     */
    public static List<IndexBean> getMainIndexes() {
        List<IndexBean> indexes = new ArrayList<>();
        indexes.add(new IndexBean("均线", 2));
        indexes.add(new IndexBean("MACD", 102));
        indexes.add(new IndexBean("RSI", 104));
        indexes.add(new IndexBean("KDJ", 103));
        indexes.add(new IndexBean("BOLL", 3));
        indexes.add(new IndexBean("成交量", 101));
        return indexes;
    }

    public static String[] getSpeedTitles() {
        Context context = AppContextHolder.getContext();
        // Reads through the application context held by AppContextHolder, so callers need no
        // context of their own.
        return context.getResources().getStringArray(ArrayResourceIds.up_training_speed_titles);
    }

    public static String getSpeedTitle(int position) {
        String[] titles = getSpeedTitles();
        // A position past the end gives an empty string instead of throwing; for example, with
        // three titles position 3 returns "" while position 2 returns titles[2].
        return position > titles.length - 1 ? "" : titles[position];
    }

    /**
     * Same entries as the main list minus the two overlay ids, 2 and 3.
     */
    public static List<IndexBean> getSubIndexes() {
        List<IndexBean> indexes = new ArrayList<>();
        indexes.add(new IndexBean("MACD", 102));
        indexes.add(new IndexBean("RSI", 104));
        indexes.add(new IndexBean("KDJ", 103));
        indexes.add(new IndexBean("成交量", 101));
        return indexes;
    }

    public static List<IndexBean> getOverlayIndexes() {
        List<IndexBean> indexes = new ArrayList<>();
        indexes.add(new IndexBean("均线", 2));
        indexes.add(new IndexBean("BOLL", 3));
        return indexes;
    }

    /**
     * Linear scan over a freshly built list; an id not in it, such as 15, returns 0, which cannot
     * be told apart from the first entry, 均线 with id 2.
     */
    public static int getMainIndexPosition(int indexId) {
        List<IndexBean> indexes = getMainIndexes();
        for (int i = 0; i < indexes.size(); i++) {
            if (indexId == indexes.get(i).indexId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Unknown ids fall back to 0, which here is MACD.
     */
    public static int getSubIndexPosition(int indexId) {
        List<IndexBean> indexes = getSubIndexes();
        for (int i = 0; i < indexes.size(); i++) {
            if (indexId == indexes.get(i).indexId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Id 3 gives 1; any other id, including unknown ones, gives 0.
     */
    public static int getOverlayIndexPosition(int indexId) {
        List<IndexBean> indexes = getOverlayIndexes();
        for (int i = 0; i < indexes.size(); i++) {
            if (indexId == indexes.get(i).indexId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Keeps stocks whose setCode is not excluded by MarketCodes.isExcludedMarket and whose
     * category is not 11. A null or empty query result still produces a callback, with an empty
     * list rather than null.
     */
    public static void loadFilteredStocks(final String blockCode, final ResultCallback<List<StockQuote>> callback) {
        Context context = AppContextHolder.getContext();
        MarketListUtil.queryAsync(context, blockCode, "", stocks -> {
            List<StockQuote> items = new ArrayList<>();
            if (stocks != null && stocks.size() > 0) {
                for (StockQuote stock : stocks) {
                    boolean excludedMarket = MarketCodes.isExcludedMarket(stock.setCode);
                    boolean excludedCategory = stock.category == 11;
                    if (!excludedMarket && !excludedCategory) {
                        items.add(stock);
                    }
                }
            }
            // The filtered list is handed on through DelayTaskUtil.post instead of being delivered
            // directly inside the query callback.
            DelayTaskUtil.post(() -> callback.onResult(items));
        });
    }

    public static int getTrendColor(Context context, Double v) {
        // Compares against 0, so positive values get the rise colour, negative values the fall
        // colour and zero white.
        return getTrendColor(context, v, 0);
    }

    public static int getTrendColor(Context context, Double v, double base) {
        // A null context gives 0, which is not a resource colour. A null value, or one
        // DoubleUtils.compare finds equal to base, gives white. For example, v=10.5 with base=10
        // gives the rise colour and v=9.8 gives the fall colour.
        if (context == null) {
            return 0;
        }
        if (v == null) {
            return ContextCompat.getColor(context, TrainingColors.white);
        }
        int i = DoubleUtils.compare(v.doubleValue(), base);
        if (i > 0) {
            return ContextCompat.getColor(context, ColorIds.up_common_rise_color);
        } else if (i < 0) {
            return ContextCompat.getColor(context, ColorIds.up_common_fall_color);
        } else {
            return ContextCompat.getColor(context, TrainingColors.white);
        }

    }

    public static int getDayCount(KLineSettingBean setting) {
        // dayPosition indexes the integer resource array; a null setting or a position past the
        // end yields 30, so with a four-entry array dayPosition 4 gives 30.
        if (setting != null) {
            Context context = AppContextHolder.getContext();
            int[] nums = context.getResources().getIntArray(ArrayResourceIds.up_training_xlcl_num_titles);
            return nums.length > setting.dayPosition ? nums[setting.dayPosition] : 30;
        }
        return 30;
    }

    private static int getMarketFlag(Context context) {
        // 1 when the saved K-line style equals MARKET_STYLE, otherwise 0; the result is passed as
        // the market flag to views that take one.
        return IndexSettings.getKLineStyleValue(context) == KLineStyleConstants.MARKET_STYLE.intValue() ? 1 : 0;
    }

    public static BaseChartRenderer createIndicator(Context context, BaseChartRenderer.Callback callback, int position, int indexId, boolean hasBg) {
        // Checks explicit ids in turn. Any other id, such as 101, goes to BitmapLoader's config
        // lookup. If that finds nothing, the result is VolumeChart when hasBg is true and
        // TrendVolumeView otherwise.
        if (indexId == 1) {
            return new IndexTrendChart(context, callback, 3);
        } else if (indexId == 2) {
            // Ids 2 and 3 both build IndexIndicatorView and differ only in the fourth argument, 4
            // versus 16.
            return new IndexIndicatorView(context, callback, position, 4, getMarketFlag(context));
        } else if (indexId == 3) {
            return new IndexIndicatorView(context, callback, position, 16, getMarketFlag(context));
        } else if (indexId == 102) {
            return new MacdRenderer(context, callback, position);
        } else if (indexId == 15) {
            return new MacdDescriptor(context, callback, position);
        } else if (indexId == 103) {
            return new KdjIndicator(context, callback, position);
        } else if (indexId == 104) {
            return new RsiRenderer(context, callback, position);
        } else if (indexId == 108) {
            return new BiasIndicator(context, callback, position);
        } else if (indexId == 109) {
            return new VrIndicator(context, callback, position);
        } else if (indexId == 110) {
            return new ObvIndicator(context, callback, position);
        } else if (indexId == 116) {
            return new CciIndicator(context, callback, position);
        } else if (indexId == 111) {
            return new WrIndicator(context, callback, position);
        } else if (indexId == 112) {
            return new CrIndicator(context, callback, position);
        } else if (indexId == 113) {
            return new DmaIndicator(context, callback, position);
        } else if (indexId == 114) {
            // VolumeRatioView takes no position argument, unlike the other branches.
            return new VolumeRatioView(context, callback);
        }
        IndexConfigInfo info = BitmapLoader.getConfigInfo(indexId);
        if (info != null) {
            return BitmapLoader.createConfigView(context, callback, position, hasBg, getMarketFlag(context), info);
        }
        return hasBg ? new VolumeChart(context, callback, position, 4) :
                new TrendVolumeView(context, callback);
    }

    public static int toIndexFlag(long flag) {
        // Together with toLongFlag this converts between two encodings: long 3 maps to 1 and any
        // other long to 0, while int 1 maps to 3 and any other int to 1. Only 3 and 1 survive a
        // round trip unchanged (3→1→3, 1→0→1); 2 becomes 0 and then 1.
        return flag == 3 ? 1 : 0;
    }

    public static long toLongFlag(int flag) {
        return flag == 1 ? 3 : 1;
    }


}
