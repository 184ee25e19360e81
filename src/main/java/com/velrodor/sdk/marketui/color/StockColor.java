/*
 * Picks the rise, fall or equal color for a market value by comparing it with a reference, and
 * formats values for display. Each color getter first asks MarketUiConfig for a color configured
 * under a name and returns it whenever it is non-zero. Otherwise it reads the matching color
 * resource once and keeps it in a static cache shared by all callers. Values that
 * DoubleUtils.isInvalid rejects get the equal color or the text "--".
 */
package com.velrodor.sdk.marketui.color;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.velrodor.sdk.marketui.ColorIds;
import com.velrodor.sdk.marketui.MarketUiConfig;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;

/**
 * 股票颜色读取类
 */
public final class StockColor {

    /**
     * Resource colors cached after the first read that yields a non-zero value. 0 means not yet
     * read, so a lookup that produced 0 is tried again on the next call.
     */
    private static int riseColorCache;
    private static int equalColorCache;
    private static int fallColorCache;

    public static int getEqualColor(Context context) {
        int color = MarketUiConfig.getColor(context, "up_marketui_sdk_equal_color");
        if (color != 0) {
            return color;
        }
        // A null context reads nothing and returns 0, leaving the cache empty for a later call
        // that has a context. Once non-zero, the cached color is kept for the life of the process.
        if (equalColorCache == 0) {
            equalColorCache = context == null ? 0 : ContextCompat.getColor(context, ColorIds.up_marketui_sdk_equal_color);
        }
        return equalColorCache;
    }

    public static int getFallColor(Context context) {
        int color = MarketUiConfig.getColor(context, "up_marketui_sdk_fall_color");
        if (color != 0) {
            return color;
        }
        if (fallColorCache == 0) {
            fallColorCache = context == null ? 0 : ContextCompat.getColor(context, ColorIds.up_marketui_sdk_fall_color);
        }
        return fallColorCache;
    }

    public static int getRiseColor(Context context) {
        int color = MarketUiConfig.getColor(context, "up_marketui_sdk_rise_color");
        if (color != 0) {
            return color;
        }
        if (riseColorCache == 0) {
            riseColorCache = context == null ? 0 : ContextCompat.getColor(context, ColorIds.up_marketui_sdk_rise_color);
        }
        return riseColorCache;
    }

    public static int getChangeColor(Context context, double dataA, double dataB) {
        int result = DoubleUtils.compare(dataA, dataB);
        if (result > 0) {
            return getRiseColor(context);
        } else if (result < 0) {
            return getFallColor(context);
        } else {
            return getEqualColor(context);
        }

    }


    public static int getColorOrEqual(Context context, double dataA, double dataB) {
        // An invalid dataA short-circuits to the equal color before any comparison; dataB is not
        // checked here.
        return DoubleUtils.isInvalid(dataA) ? getEqualColor(context) : getChangeColor(context, dataA, dataB);
    }

    /**
     * 根据传入值显示颜色
     *
     * @param value 比较值
     */
    public static int getColorForValue(Context context, double value) {
        // Uses 0d as the reference, so the value is colored by how DoubleUtils.compare ranks it
        // against zero.
        return getChangeColor(context, value, 0d);
    }


    /**
     * 对空进行处理, 为空改成"--"
     */
    public static String orDefaultDash(String originValue) {
        return TextUtils.isEmpty(originValue) ? "--" : originValue;
    }

    /**
     * 无效值返回"--", 否则按小数位数格式化
     */
    public static String formatValue(double originValue, int decimal) {
        return DoubleUtils.isInvalid(originValue) ? "--" : NumberFormatUtil.format(originValue, decimal);
    }

    /**
     * value无效时返回等于色，否则返回默认色default
     */
    public static int getColorOrDefault(Context context, double value, int defaultColor) {
        // Unlike getColorOrEqual, a valid value never gets a rise or fall color; the caller's
        // defaultColor is returned unchanged.
        return DoubleUtils.isInvalid(value) ? getEqualColor(context) : defaultColor;
    }

    public static boolean isHaltStatus(int mrhFlag) {
        // True only for the flag values 4, 5, 6, 7, 8 and 11; any other value, including 0 and
        // negatives, gives false.
        return mrhFlag == 4 || mrhFlag == 5 || mrhFlag == 6 || mrhFlag == 7 || mrhFlag == 8 || mrhFlag == 11;
    }
}
