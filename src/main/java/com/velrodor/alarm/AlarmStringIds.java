/*
 * Each constant is an int id, not text. Callers turn it into the displayed string through
 * Context.getString or Resources, so the words shown follow the resources chosen for the current
 * configuration, such as the locale.
 */
package com.velrodor.alarm;

import com.wanlong.gjd.R;

/**
 * String resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to AlarmStringIds.x instead of R.string.x.
 */
public final class AlarmStringIds {
    public static final int up_common_network_error_toast = R.string.up_common_network_error_toast;
    public static final int up_common_none_data_tip = R.string.up_common_none_data_tip;
    public static final int up_market_alarm_delete_failed = R.string.up_market_alarm_delete_failed;
    public static final int up_market_alarm_login_button_text = R.string.up_market_alarm_login_button_text;
    public static final int up_market_alarm_login_title = R.string.up_market_alarm_login_title;
    public static final int up_market_alarm_stock_his_empty = R.string.up_market_alarm_stock_his_empty;
    public static final int up_market_alarm_stock_his_title = R.string.up_market_alarm_stock_his_title;
    public static final int up_market_price_alarm_above_current_price = R.string.up_market_price_alarm_above_current_price;
    public static final int up_market_price_alarm_above_price_tip = R.string.up_market_price_alarm_above_price_tip;
    public static final int up_market_price_alarm_add_failed_toast = R.string.up_market_price_alarm_add_failed_toast;
    public static final int up_market_price_alarm_add_success_toast = R.string.up_market_price_alarm_add_success_toast;
    public static final int up_market_price_alarm_below_current_price = R.string.up_market_price_alarm_below_current_price;
    public static final int up_market_price_alarm_below_price_tip = R.string.up_market_price_alarm_below_price_tip;
    public static final int up_market_price_alarm_cancel = R.string.up_market_price_alarm_cancel;
    public static final int up_market_price_alarm_delete = R.string.up_market_price_alarm_delete;
    public static final int up_market_price_alarm_delete_count = R.string.up_market_price_alarm_delete_count;
    public static final int up_market_price_alarm_delete_dialog_title = R.string.up_market_price_alarm_delete_dialog_title;
    public static final int up_market_price_alarm_login_toast = R.string.up_market_price_alarm_login_toast;
    public static final int up_market_price_alarm_main_price_above = R.string.up_market_price_alarm_main_price_above;
    public static final int up_market_price_alarm_main_price_below = R.string.up_market_price_alarm_main_price_below;
    public static final int up_market_price_alarm_main_ratio_fall = R.string.up_market_price_alarm_main_ratio_fall;
    public static final int up_market_price_alarm_main_ratio_rise = R.string.up_market_price_alarm_main_ratio_rise;
    public static final int up_market_price_alarm_main_switch_dtb = R.string.up_market_price_alarm_main_switch_dtb;
    public static final int up_market_price_alarm_main_switch_hhb = R.string.up_market_price_alarm_main_switch_hhb;
    public static final int up_market_price_alarm_main_switch_high_200_day = R.string.up_market_price_alarm_main_switch_high_200_day;
    public static final int up_market_price_alarm_main_switch_high_20_day = R.string.up_market_price_alarm_main_switch_high_20_day;
    public static final int up_market_price_alarm_main_switch_high_60_day = R.string.up_market_price_alarm_main_switch_high_60_day;
    public static final int up_market_price_alarm_main_switch_high_diving = R.string.up_market_price_alarm_main_switch_high_diving;
    public static final int up_market_price_alarm_main_switch_notice = R.string.up_market_price_alarm_main_switch_notice;
    public static final int up_market_price_alarm_main_switch_open_dtb = R.string.up_market_price_alarm_main_switch_open_dtb;
    public static final int up_market_price_alarm_main_switch_open_ztb = R.string.up_market_price_alarm_main_switch_open_ztb;
    public static final int up_market_price_alarm_main_switch_operate = R.string.up_market_price_alarm_main_switch_operate;
    public static final int up_market_price_alarm_main_switch_pjcb = R.string.up_market_price_alarm_main_switch_pjcb;
    public static final int up_market_price_alarm_main_switch_qkjcy = R.string.up_market_price_alarm_main_switch_qkjcy;
    public static final int up_market_price_alarm_main_switch_quick_backup = R.string.up_market_price_alarm_main_switch_quick_backup;
    public static final int up_market_price_alarm_main_switch_quick_down = R.string.up_market_price_alarm_main_switch_quick_down;
    public static final int up_market_price_alarm_main_switch_quick_rise = R.string.up_market_price_alarm_main_switch_quick_rise;
    public static final int up_market_price_alarm_main_switch_rate_above = R.string.up_market_price_alarm_main_switch_rate_above;
    public static final int up_market_price_alarm_main_switch_report = R.string.up_market_price_alarm_main_switch_report;
    public static final int up_market_price_alarm_main_switch_super_buy = R.string.up_market_price_alarm_main_switch_super_buy;
    public static final int up_market_price_alarm_main_switch_super_sell = R.string.up_market_price_alarm_main_switch_super_sell;
    public static final int up_market_price_alarm_main_switch_tractor_buy = R.string.up_market_price_alarm_main_switch_tractor_buy;
    public static final int up_market_price_alarm_main_switch_tractor_sell = R.string.up_market_price_alarm_main_switch_tractor_sell;
    public static final int up_market_price_alarm_main_switch_xsbdw = R.string.up_market_price_alarm_main_switch_xsbdw;
    public static final int up_market_price_alarm_main_switch_xsfstp = R.string.up_market_price_alarm_main_switch_xsfstp;
    public static final int up_market_price_alarm_main_switch_ylw = R.string.up_market_price_alarm_main_switch_ylw;
    public static final int up_market_price_alarm_main_switch_zcw = R.string.up_market_price_alarm_main_switch_zcw;
    public static final int up_market_price_alarm_main_switch_ztb = R.string.up_market_price_alarm_main_switch_ztb;
    public static final int up_market_price_alarm_main_switch_ztjb = R.string.up_market_price_alarm_main_switch_ztjb;
    public static final int up_market_price_alarm_ok = R.string.up_market_price_alarm_ok;
    public static final int up_market_price_alarm_param_error = R.string.up_market_price_alarm_param_error;
    public static final int up_market_price_alarm_select_all = R.string.up_market_price_alarm_select_all;
}
