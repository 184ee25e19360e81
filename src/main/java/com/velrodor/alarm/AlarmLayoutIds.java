package com.velrodor.alarm;

import com.wanlong.gjd.R;

/**
 * Layout resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to AlarmLayoutIds.x instead of R.layout.x.
 */
public final class AlarmLayoutIds {
    public static final int up_market_alarm_sort_stock_list_item = R.layout.up_market_alarm_sort_stock_list_item;
    public static final int up_market_alarm_sort_time_list_item = R.layout.up_market_alarm_sort_time_list_item;
    public static final int up_market_alarm_stock_his_activity = R.layout.up_market_alarm_stock_his_activity;
    public static final int up_market_alarm_user_his_activity = R.layout.up_market_alarm_user_his_activity;
    public static final int up_market_alarm_user_his_fragment = R.layout.up_market_alarm_user_his_fragment;
    public static final int up_market_price_alarm_edit_activity = R.layout.up_market_price_alarm_edit_activity;
    public static final int up_market_price_alarm_main_activity = R.layout.up_market_price_alarm_main_activity;
    public static final int up_market_price_alarm_main_list_item = R.layout.up_market_price_alarm_main_list_item;
    public static final int up_market_price_main_list_item_param_alarm_item = R.layout.up_market_price_main_list_item_param_alarm_item;
}
