/*
 * Maps indicator codes to titles, permission and paid flags, settings items and chart renderers.
 * Built-in codes get hard-coded branches and string resources. BitmapLoader supplies titles,
 * configs and custom or paid status, and it builds the renderers for codes with no branch.
 * listIndexCodes and isSupportedIndex fix which built-in codes each chart pane offers.
 */
package com.velrodor.market.helper;

import android.content.Context;

import app.chart.BitmapLoader;
import app.chart.IndexTrendChart;
import app.chart.MultiIndexChart;
import app.index.indicator.MacdDescriptor;

import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.KLineStyleConstants;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.setting.IndexSettingItem;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.chart.IndicatorParams;
import com.velrodor.sdk.marketui.kline.BiasIndicator;
import com.velrodor.sdk.marketui.kline.CciIndicator;
import com.velrodor.sdk.marketui.kline.CrIndicator;
import com.velrodor.sdk.marketui.chart.kline.DmaIndicator;
import com.velrodor.training.indicator.KdjIndicator;
import com.velrodor.training.indicator.MacdRenderer;
import com.velrodor.training.indicator.VolumeChart;
import com.velrodor.sdk.marketui.chart.kline.ObvIndicator;
import com.velrodor.training.indicator.RsiRenderer;
import com.velrodor.sdk.marketui.chart.kline.VrIndicator;
import com.velrodor.sdk.marketui.chart.kline.WrIndicator;
import com.velrodor.sdk.marketui.timeshare.TrendVolumeView;
import com.velrodor.sdk.marketui.chart.timeshare.VolumeRatioView;

import java.util.ArrayList;
import java.util.List;

public final class IndexFactory {
    /**
     * 获取指标名
     */
    public static String getIndexTitle(Context context, int code) {
        return BitmapLoader.getTitle(context, code);
    }

    /**
     * 是否无权限
     *
     * @param code 指标
     */
    public static boolean lacksPermissions(Context context, int code) {
        // Returns true only when a config lists permissions and none of them is granted. A missing
        // config, description or permission array counts as unrestricted. An empty array also
        // returns true, because the loop has nothing to grant.
        IndexConfigInfo indexConfigInfo = BitmapLoader.getConfig(code);
        if (indexConfigInfo != null && indexConfigInfo.indexDescInfo != null && indexConfigInfo.indexDescInfo.vPermissions != null) {
            for (String permission : indexConfigInfo.indexDescInfo.vPermissions) {
                if (UserPrivilegeUtil.isPermissionGranted(context, permission)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 判断是否为专业版指标
     */
    public static boolean isProIndex(int code) {
        // Pro status is exactly the isNewIndex set: 105, 106, 107 and 115.
        return isNewIndex(code);
    }

    /**
     * 当前指标是否有权限配置 true:有权限配置
     */
    public static boolean hasPermissions(int code) {
        IndexConfigInfo indexConfigInfo = BitmapLoader.getConfig(code);
        if (indexConfigInfo != null && indexConfigInfo.indexDescInfo != null && indexConfigInfo.indexDescInfo.vPermissions != null) {
            // An empty permission array gives false here, while lacksPermissions returns true for
            // that same config.
            return indexConfigInfo.indexDescInfo.vPermissions.length > 0;
        }
        return false;
    }

    /**
     * 是否为自定义指标
     */
    public static boolean isCustomIndex(int code) {
        return BitmapLoader.isCustom(code);
    }

    /**
     * 是否为需要付费的指标
     */
    public static boolean isPaidIndex(int code) {
        return BitmapLoader.isPaid(code);
    }


    public static List<Integer> listIndexCodes(boolean isKLine, boolean isMain) {
        // Picks a fixed list by chart kind and pane. K-line main gives 2 and 3, and K-line sub
        // gives eleven codes. Time-share main gives 1, and time-share sub gives 14, 15 and 114.
        // Each call builds a new list, so callers may change it.
        List<Integer> indexCodes = new ArrayList<>();
        if (isKLine) {
            if (isMain) {
                indexCodes.add(2);
                indexCodes.add(3);
            } else {
                indexCodes.add(101);
                indexCodes.add(102);
                indexCodes.add(103);
                indexCodes.add(104);
                indexCodes.add(108);
                indexCodes.add(109);
                indexCodes.add(112);
                indexCodes.add(111);
                indexCodes.add(113);
                indexCodes.add(110);
                indexCodes.add(116);
            }
        } else {
            if (isMain) {
                indexCodes.add(1);
            } else {
                indexCodes.add(14);
                indexCodes.add(15);
                indexCodes.add(114);
            }
        }

        return indexCodes;
    }

    /**
     * 获取指标对应类
     *
     * @param context
     * @param callback
     * @param indexCodes 传给指标视图的参数
     * @param type       指标类型
     * @param isKLine    是否K线
     */
    public static BaseChartRenderer createIndexView(Context context, BaseChartRenderer.Callback callback, int indexCodes, int type, boolean isKLine) {
        // Dispatch depends on type alone; indexCodes is passed to the renderer unchanged, and type
        // 1 ignores it and always passes 3. Built-in types are checked first, then a BitmapLoader
        // config for type. Only when neither matches does isKLine choose a fallback.
        if (type == 1) {
            return new IndexTrendChart(context, callback, 3);
        } else if (type == 2) {
            return new MultiIndexChart(context, callback, indexCodes, 4, getIndexStyle(context));
        } else if (type == 3) {
            return new MultiIndexChart(context, callback, indexCodes, 16, getIndexStyle(context));
        } else if (type == 102) {
            // The MACD, KDJ and RSI renderers also get period parameters from IndicatorParams,
            // built from the same indexCodes and type.
            return new MacdRenderer(context, callback, indexCodes).usePeriods(IndicatorParams.createMacdParams(context, false, indexCodes, 102, true));
        } else if (type == 15) {
            return new MacdDescriptor(context, callback, indexCodes);
        } else if (type == 103) {
            return new KdjIndicator(context, callback, indexCodes).usePeriods(IndicatorParams.createKdjParams(context, false, indexCodes, 103, true));
        } else if (type == 104) {
            return new RsiRenderer(context, callback, indexCodes).usePeriods(IndicatorParams.createRsiParams(context, false, indexCodes, 104, true));
        } else if (type == 108) {
            return new BiasIndicator(context, callback, indexCodes);
        } else if (type == 109) {
            return new VrIndicator(context, callback, indexCodes);
        } else if (type == 110) {
            return new ObvIndicator(context, callback, indexCodes);
        } else if (type == 116) {
            return new CciIndicator(context, callback, indexCodes);
        } else if (type == 111) {
            return new WrIndicator(context, callback, indexCodes);
        } else if (type == 112) {
            return new CrIndicator(context, callback, indexCodes);
        } else if (type == 113) {
            return new DmaIndicator(context, callback, indexCodes);
        } else if (type == 114) {
            return new VolumeRatioView(context, callback);
        }

        // Types without a built-in branch are rendered from their config when one exists, using
        // the current candle-style flag.
        IndexConfigInfo indexConfigInfo = BitmapLoader.getConfig(type);
        if (indexConfigInfo != null) {
            return BitmapLoader.createRenderer(context, callback, indexCodes, isKLine, getIndexStyle(context), indexConfigInfo);
        }

        // Reached when type has neither a branch nor a config, so an unknown code gives a volume
        // view instead of null.
        if (isKLine) {
            return new VolumeChart(context, callback, indexCodes, 4);
        } else {
            return new TrendVolumeView(context, callback);
        }
    }

    private static int getIndexStyle(Context context) {
        // Returns 1 when the saved K-line style equals CANDLE_STYLE, and 0 otherwise. This flag is
        // passed to MultiIndexChart and to renderers built from configs.
        return IndexSettings.getKLineStyleValue(context) == KLineStyleConstants.CANDLE_STYLE.intValue() ? 1 : 0;
    }

    /**
     * 是否包含自定义指标
     *
     * @param indexCodes 指标列表
     * @param count      检查的数量
     */
    public static boolean containsCustomIndex(int[] indexCodes, int count) {
        // Checks only the first count entries. A count of zero or less returns false, and a count
        // larger than the array length throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < count; i++) {
            if (isCustomIndex(indexCodes[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 构建设置项Bean
     */
    public static IndexSettingItem buildIndexSetting(Context context, boolean checked, boolean fixed, int sort, int code) {
        IndexSettingItem item = new IndexSettingItem();

        // The name and explanation both come from code; checked, fixed and sort are stored as
        // given.
        item.name = getIndexTitle(context, code);
        item.indexId = code;
        item.isChecked = checked;
        item.isFixed = fixed;
        item.sortOrder = sort;


        // Built-in codes map to string resources, and a K-line code shares its text with its
        // time-share counterpart, so 1 and 2 both get the MA explanation.
        if (code == 2 || code == 1) {
            item.code = context.getString(MarketStringRes.up_market_index_explain_kline_main_ma);
        } else if (code == 3) {
            item.code = context.getString(MarketStringRes.up_market_index_explain_kline_main_boll);
        } else if (code == 101 || code == 14) {
            // For these pairs the resource depends on fixed, not on code. fixed true gives the
            // K-line text and false gives the time-share text, so code 14 with fixed true still
            // gets the K-line explanation.
            item.code = context.getString(fixed ? MarketStringRes.up_market_index_explain_kline_vice_vol : MarketStringRes.up_market_index_explain_line_vice_vol);
        } else if (code == 15 || code == 102) {
            item.code = context.getString(fixed ? MarketStringRes.up_market_index_explain_kline_vice_macd : MarketStringRes.up_market_index_explain_line_vice_macd);
        } else if (code == 103) {
            item.code = context.getString(MarketStringRes.up_market_index_explain_kline_vice_kdj);
        } else if (code == 104) {
            item.code = context.getString(MarketStringRes.up_market_index_explain_kline_vice_rsi);
        } else if (code == 108) {
            item.code = context.getString(MarketStringRes.up_market_index_explain_kline_vice_bias);
        } else if (code == 109) {
            item.code = context.getString(MarketStringRes.up_market_index_explain_kline_vice_vr);
        } else if (code == 110) {
            item.code = context.getString(MarketStringRes.up_market_index_explain_kline_vice_obv);
        } else if (code == 116) {
            item.code = context.getString(MarketStringRes.up_market_index_explain_kline_vice_cci);
        } else if (code == 111) {
            item.code = context.getString(MarketStringRes.up_market_index_explain_kline_vice_wr);
        } else if (code == 112) {
            item.code = context.getString(MarketStringRes.up_market_index_explain_kline_vice_cr);
        } else if (code == 113) {
            item.code = context.getString(MarketStringRes.up_market_index_explain_kline_vice_dma);
        } else if (code == 114) {
            item.code = context.getString(MarketStringRes.up_market_index_explain_line_vice_lb);
        } else if (code == 5) {
            item.code = context.getString(MarketStringRes.up_market_index_explain_line_main_show_gap);
        } else if (code == 4) {
            item.code = context.getString(MarketStringRes.up_market_index_explain_line_main_show_auction);
        } else {
            // Other codes take their config description; with no config or no description,
            // item.code stays unset.
            IndexConfigInfo indexConfigInfo = BitmapLoader.getConfig(code);
            if (indexConfigInfo != null && indexConfigInfo.indexDescInfo != null) {
                item.code = indexConfigInfo.indexDescInfo.desc;
            }
        }
        return item;
    }

    public static boolean isNewIndex(int code) {
        // Fall-through cases: only 105, 106, 107 and 115 return true, and every other code reaches
        // the final false.
        switch (code) {
            case 105:
            case 106:
            case 107:
            case 115:
                return true;
        }
        return false;
    }

    public static boolean isSupportedIndex(int index) {
        // Accepts fifteen codes: every code listIndexCodes returns except 14 and 114.
        return index == 2 || index == 1
                || index == 101 || index == 102
                || index == 15 || index == 103
                || index == 104 || index == 3
                || index == 108 || index == 113
                || index == 109 || index == 110
                || index == 111 || index == 112
                || index == 116;
    }
}
