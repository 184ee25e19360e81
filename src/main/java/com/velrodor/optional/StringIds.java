/*
 * Mirrors string resource ids as static constants, each holding the same int as the R.string entry
 * of the same name, so code in this package can write StringIds.name. The values are resource ids
 * rather than text: a Context or Resources turns them into the string for the current locale when
 * they are used. Because every constant reads R directly, renaming or removing one of these
 * resources breaks compilation here rather than at run time. Besides up_optional_ strings, the
 * class also mirrors up_common_ and up_market_ entries.
 */
package com.velrodor.optional;

import com.wanlong.gjd.R;

/**
 * String resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to StringIds.x instead of R.string.x.
 */
public final class StringIds {
    /**
     * The up_common_stock_trade_status_ entries that follow form a group of six, one id per status
     * name.
     */
    public static final int up_common_empty_data = R.string.up_common_empty_data;
    public static final int up_common_network_error_toast = R.string.up_common_network_error_toast;
    public static final int up_common_stock_trade_status_exited = R.string.up_common_stock_trade_status_exited;
    public static final int up_common_stock_trade_status_stopped = R.string.up_common_stock_trade_status_stopped;
    public static final int up_common_stock_trade_status_suspended = R.string.up_common_stock_trade_status_suspended;
    public static final int up_common_stock_trade_status_temp_stopped = R.string.up_common_stock_trade_status_temp_stopped;
    public static final int up_common_stock_trade_status_temp_stopped_zqxq = R.string.up_common_stock_trade_status_temp_stopped_zqxq;
    public static final int up_common_stock_trade_status_upcoming = R.string.up_common_stock_trade_status_upcoming;
    /**
     * The entries from here through up_market_dxjl_up_stop are the twenty up_market_dxjl_ strings.
     * They keep the up_market_ prefix of their resources although they are mirrored in this
     * package.
     */
    public static final int up_market_dxjl_buy_fen_dan = R.string.up_market_dxjl_buy_fen_dan;
    public static final int up_market_dxjl_cancel_buy = R.string.up_market_dxjl_cancel_buy;
    public static final int up_market_dxjl_cancel_sell = R.string.up_market_dxjl_cancel_sell;
    public static final int up_market_dxjl_down_stop = R.string.up_market_dxjl_down_stop;
    public static final int up_market_dxjl_high_diving = R.string.up_market_dxjl_high_diving;
    public static final int up_market_dxjl_lagrge_sell_out = R.string.up_market_dxjl_lagrge_sell_out;
    public static final int up_market_dxjl_large_buy_in = R.string.up_market_dxjl_large_buy_in;
    public static final int up_market_dxjl_open_down_stop = R.string.up_market_dxjl_open_down_stop;
    public static final int up_market_dxjl_open_up_stop = R.string.up_market_dxjl_open_up_stop;
    public static final int up_market_dxjl_post_large_buy = R.string.up_market_dxjl_post_large_buy;
    public static final int up_market_dxjl_post_large_sell = R.string.up_market_dxjl_post_large_sell;
    public static final int up_market_dxjl_quick_buckup = R.string.up_market_dxjl_quick_buckup;
    public static final int up_market_dxjl_quick_down = R.string.up_market_dxjl_quick_down;
    public static final int up_market_dxjl_rocket_rush = R.string.up_market_dxjl_rocket_rush;
    public static final int up_market_dxjl_sell_fen_dan = R.string.up_market_dxjl_sell_fen_dan;
    public static final int up_market_dxjl_super_buy = R.string.up_market_dxjl_super_buy;
    public static final int up_market_dxjl_super_large_buy = R.string.up_market_dxjl_super_large_buy;
    public static final int up_market_dxjl_super_large_sell = R.string.up_market_dxjl_super_large_sell;
    public static final int up_market_dxjl_super_sell = R.string.up_market_dxjl_super_sell;
    public static final int up_market_dxjl_up_stop = R.string.up_market_dxjl_up_stop;
    /**
     * Entries for add results come as a pair, up_optional_add_failed and up_optional_add_success.
     * The same holds for the remove, edit group and delete yes/no entries further down.
     */
    public static final int up_optional_add_failed = R.string.up_optional_add_failed;
    public static final int up_optional_add_more_than_limit = R.string.up_optional_add_more_than_limit;
    public static final int up_optional_add_opt_group_failed = R.string.up_optional_add_opt_group_failed;
    public static final int up_optional_add_optional = R.string.up_optional_add_optional;
    public static final int up_optional_add_success = R.string.up_optional_add_success;
    public static final int up_optional_cancel = R.string.up_optional_cancel;
    public static final int up_optional_delete = R.string.up_optional_delete;
    /**
     * Only the id is kept here; how the text is filled in depends on the resource and the caller.
     */
    public static final int up_optional_delete_count = R.string.up_optional_delete_count;
    public static final int up_optional_delete_no = R.string.up_optional_delete_no;
    public static final int up_optional_delete_tips = R.string.up_optional_delete_tips;
    public static final int up_optional_delete_yes = R.string.up_optional_delete_yes;
    public static final int up_optional_dxjl_now_price = R.string.up_optional_dxjl_now_price;
    public static final int up_optional_dxjl_order_hands = R.string.up_optional_dxjl_order_hands;
    public static final int up_optional_edit_no_data = R.string.up_optional_edit_no_data;
    public static final int up_optional_edit_no_holddata = R.string.up_optional_edit_no_holddata;
    public static final int up_optional_edit_opt_group_failed = R.string.up_optional_edit_opt_group_failed;
    public static final int up_optional_edit_opt_group_succeed = R.string.up_optional_edit_opt_group_succeed;
    public static final int up_optional_edit_opt_newgroup_added = R.string.up_optional_edit_opt_newgroup_added;
    public static final int up_optional_fragment_title_edit_opt = R.string.up_optional_fragment_title_edit_opt;
    /**
     * up_optional_fs_hide and up_optional_fs_show are a matching pair of ids.
     */
    public static final int up_optional_fs_hide = R.string.up_optional_fs_hide;
    public static final int up_optional_fs_show = R.string.up_optional_fs_show;
    public static final int up_optional_give_up = R.string.up_optional_give_up;
    /**
     * This id and the next one, plus up_optional_modify_group_text, are also mirrored in
     * OptionalStringIds with the same R values. Code may refer to either class.
     */
    public static final int up_optional_group_name_error_tip = R.string.up_optional_group_name_error_tip;
    public static final int up_optional_group_name_exist_tip = R.string.up_optional_group_name_exist_tip;
    public static final int up_optional_group_name_length = R.string.up_optional_group_name_length;
    public static final int up_optional_hold_import_time = R.string.up_optional_hold_import_time;
    public static final int up_optional_import_hold = R.string.up_optional_import_hold;
    public static final int up_optional_merge_tips = R.string.up_optional_merge_tips;
    public static final int up_optional_modify_group_text = R.string.up_optional_modify_group_text;
    /**
     * A pair with up_optional_news_float_text_none on the next line.
     */
    public static final int up_optional_news_float_text = R.string.up_optional_news_float_text;
    public static final int up_optional_news_float_text_none = R.string.up_optional_news_float_text_none;
    public static final int up_optional_news_none_data_tip = R.string.up_optional_news_none_data_tip;
    public static final int up_optional_no_delete_item_tips = R.string.up_optional_no_delete_item_tips;
    public static final int up_optional_no_hold_data = R.string.up_optional_no_hold_data;
    public static final int up_optional_no_opt_data = R.string.up_optional_no_opt_data;
    public static final int up_optional_opt_stock_success = R.string.up_optional_opt_stock_success;
    public static final int up_optional_remove_failed = R.string.up_optional_remove_failed;
    public static final int up_optional_remove_success = R.string.up_optional_remove_success;
    public static final int up_optional_save = R.string.up_optional_save;
    /**
     * The last entry; constants are listed in name order.
     */
    public static final int up_optional_select_all = R.string.up_optional_select_all;
}
