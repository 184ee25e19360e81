/*
 * Maps alarm type codes to the settings page: four fixed groups of type codes, one per section
 * container, and a factory that builds an input row for types 1 to 4 and 60 and an on/off row for
 * every other type. The section arrays decide which types appear and in what order, while
 * createItemView and switchTitle decide how each one is drawn and titled. It also derives a
 * display title from a stock's name or code, and a change string from an amount and a ratio.
 */
package com.velrodor.alarm.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velrodor.alarm.AlarmStringIds;
import com.velrodor.alarm.model.AlarmStockItem;
import com.velrodor.alarm.view.MarketPriceAlarmEditText;
import com.velrodor.alarm.view.MarketPriceAlarmSwitchView;
import com.velrodor.base.util.NumberFormatUtil;

/**
 * 盯盘设置页的分区与预警项视图
 */
public final class AlarmUiHelper {
    /** 价格提醒: 价格和涨跌幅的输入项, 换手率 */
    private static final int[] SECTION_PRICE = {1, 2, 3, 4, 60};
    /** 盘口异动 */
    private static final int[] SECTION_HANDICAP = {22, 23, 24, 25, 42, 45, 43, 44, 28, 29, 36, 37};
    /** 公告研报等事件 */
    private static final int[] SECTION_EVENT = {5, 6, 106};
    /** 技术信号 */
    private static final int[] SECTION_SIGNAL = {11, 12, 13, 150, 104, 152, 1001, 1002, 1003, 1004, 1006};

    private AlarmUiHelper() {
    }

    /**
     * 股票名称, 没有名称时用代码
     */
    public static String getStockName(AlarmStockItem item) {
        // An empty or null name falls back to the code, which may itself be empty or null.
        return !TextUtils.isEmpty(item.name) ? item.name : item.code;
    }

    public static String buildTitle(AlarmStockItem item) {
        String name = getStockName(item);
        // When both name and code are empty the title is "--", so the header never shows blank.
        return TextUtils.isEmpty(name) ? "--" : name;
    }

    /**
     * 涨跌额和涨跌幅, 如 "+0.12  +1.23%"; ratio 为小数
     */
    public static String formatChange(double ratio, double value) {
        return NumberFormatUtil.formatDecimal(value, 2, true) + "  " + NumberFormatUtil.formatPercent(ratio, true);
    }

    /**
     * 四个分区(价格, 盘口, 事件, 信号)各自的预警类型, 与设置页的容器一一对应
     */
    public static int[][] buildSections(Context context, AlarmStockItem item) {
        // The rows are the class's own static arrays, not copies, so a caller that edits an
        // element changes it for every later call; the row order must match the order of the
        // section containers.
        return new int[][]{SECTION_PRICE, SECTION_HANDICAP, SECTION_EVENT, SECTION_SIGNAL};
    }

    /**
     * 1-4 和 60 是输入项, 其余是开关项
     */
    public static View createItemView(Context context, int type) {
        // Every type in the four section arrays is covered: the five input types are listed here,
        // and each of the rest has a title in switchTitle.
        switch (type) {
            // Types 1 and 2 take a price in yuan; types 3, 4 and 60 take a percentage.
            case 1:
                return new MarketPriceAlarmEditText(context, type, label(context, AlarmStringIds.up_market_price_alarm_main_price_above), "元");
            case 2:
                return new MarketPriceAlarmEditText(context, type, label(context, AlarmStringIds.up_market_price_alarm_main_price_below), "元");
            case 3:
                return new MarketPriceAlarmEditText(context, type, label(context, AlarmStringIds.up_market_price_alarm_main_ratio_rise), "%");
            case 4:
                return new MarketPriceAlarmEditText(context, type, label(context, AlarmStringIds.up_market_price_alarm_main_ratio_fall), "%");
            case 60:
                return new MarketPriceAlarmEditText(context, type, label(context, AlarmStringIds.up_market_price_alarm_main_switch_rate_above), "%");
            default:
                // switchTitle returns 0 for an unknown type, and the row is then titled with the
                // type number itself, so type 7 would show "7".
                int resId = switchTitle(type);
                // For a mapped type, only the text before the first full-width colon is kept as
                // the title; a string without that colon is used whole.
                return new MarketPriceAlarmSwitchView(context, type, resId != 0 ? context.getString(resId).split("：")[0] : String.valueOf(type));
        }
    }

    /** 带数值的文案去掉数值部分作为标题 */
    private static String label(Context context, int resId) {
        // The empty string fills the string's format argument, then every full-width colon is
        // removed and surrounding spaces trimmed, leaving a bare label.
        return context.getString(resId, "").replace("：", "").trim();
    }

    /**
     * Gives the string resource for each on/off type, or 0 when the type has none.
     */
    private static int switchTitle(int type) {
        switch (type) {
            case 5: return AlarmStringIds.up_market_price_alarm_main_switch_notice;
            case 6: return AlarmStringIds.up_market_price_alarm_main_switch_report;
            case 11: return AlarmStringIds.up_market_price_alarm_main_switch_ylw;
            case 12: return AlarmStringIds.up_market_price_alarm_main_switch_zcw;
            case 13: return AlarmStringIds.up_market_price_alarm_main_switch_pjcb;
            case 22: return AlarmStringIds.up_market_price_alarm_main_switch_ztb;
            case 23: return AlarmStringIds.up_market_price_alarm_main_switch_dtb;
            case 24: return AlarmStringIds.up_market_price_alarm_main_switch_open_ztb;
            case 25: return AlarmStringIds.up_market_price_alarm_main_switch_open_dtb;
            case 28: return AlarmStringIds.up_market_price_alarm_main_switch_super_buy;
            case 29: return AlarmStringIds.up_market_price_alarm_main_switch_super_sell;
            case 36: return AlarmStringIds.up_market_price_alarm_main_switch_tractor_buy;
            case 37: return AlarmStringIds.up_market_price_alarm_main_switch_tractor_sell;
            case 42: return AlarmStringIds.up_market_price_alarm_main_switch_quick_rise;
            case 43: return AlarmStringIds.up_market_price_alarm_main_switch_quick_backup;
            case 44: return AlarmStringIds.up_market_price_alarm_main_switch_high_diving;
            case 45: return AlarmStringIds.up_market_price_alarm_main_switch_quick_down;
            case 104: return AlarmStringIds.up_market_price_alarm_main_switch_high_60_day;
            case 106: return AlarmStringIds.up_market_price_alarm_main_switch_operate;
            case 150: return AlarmStringIds.up_market_price_alarm_main_switch_high_20_day;
            case 152: return AlarmStringIds.up_market_price_alarm_main_switch_high_200_day;
            case 1001: return AlarmStringIds.up_market_price_alarm_main_switch_ztjb;
            case 1002: return AlarmStringIds.up_market_price_alarm_main_switch_qkjcy;
            case 1003: return AlarmStringIds.up_market_price_alarm_main_switch_xsfstp;
            case 1004: return AlarmStringIds.up_market_price_alarm_main_switch_xsbdw;
            case 1006: return AlarmStringIds.up_market_price_alarm_main_switch_hhb;
            default: return 0;
        }
    }
}
