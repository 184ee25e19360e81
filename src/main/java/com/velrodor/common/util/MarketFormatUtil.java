/*
 * Formats change ratios and picks their colours by delegating to NumberFormatUtil and StockUtils.
 */
package com.velrodor.common.util;

import android.content.Context;

import com.velrodor.base.util.NumberFormatUtil;

/**
 * 行情列表的涨跌显示
 */
public final class MarketFormatUtil {

    private MarketFormatUtil() {
    }

    /**
     * 涨跌幅（已是百分数）带符号显示，如3.456得+3.46%，-1.2得-1.20%
     */
    public static String formatChangeRatio(double percent) {
        String text = NumberFormatUtil.format(percent, 2, true);
        // A value that NumberFormatUtil renders as its EMPTY placeholder is returned without a
        // percent sign.
        return NumberFormatUtil.EMPTY.equals(text) ? text : text + "%";
    }

    /**
     * 正数为涨色，负数为跌色，0为平色
     */
    public static int getChangeColor(Context context, double value) {
        return StockUtils.getChangeColor(context, value);
    }
}
