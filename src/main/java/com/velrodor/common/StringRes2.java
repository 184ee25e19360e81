/*
 * Supplies string ids for dialogs, empty states, opt groups, index summaries, stock categories,
 * upgrade downloads and webview alerts, each field equal to the string id of the same name.
 * Because every right-hand side reads R at compile time, the class builds only while each listed
 * string exists. It shares two webview toast ids with StringIds, and both classes give the same id
 * for them.
 */
package com.velrodor.common;

import com.wanlong.gjd.R;

/**
 * String resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to StringRes2.x instead of R.string.x.
 */
public final class StringRes2 {
    /**
     * protocol_phone_permissions_message_dialog2 is the only entry here under the protocol_
     * prefix, so a search by up_common_ misses it.
     */
    public static final int protocol_phone_permissions_message_dialog2 = R.string.protocol_phone_permissions_message_dialog2;
    /**
     * up_common_cancel and up_common_confirm are separate resources from up_common_dialog_cancel
     * and up_common_dialog_confirm, each with its own id, so their texts can differ.
     */
    public static final int up_common_add_stock_success = R.string.up_common_add_stock_success;
    public static final int up_common_cancel = R.string.up_common_cancel;
    public static final int up_common_confirm = R.string.up_common_confirm;
    public static final int up_common_dialog_cancel = R.string.up_common_dialog_cancel;
    public static final int up_common_dialog_confirm = R.string.up_common_dialog_confirm;
    public static final int up_common_dialog_title = R.string.up_common_dialog_title;
    /**
     * Three empty-state texts, one per cause named in the suffix: 404, data and network.
     */
    public static final int up_common_empty_404 = R.string.up_common_empty_404;
    public static final int up_common_empty_data = R.string.up_common_empty_data;
    public static final int up_common_empty_network = R.string.up_common_empty_network;
    /**
     * The group-name entries are one error tip and four names (hk, hold, hsj, opt); changing a
     * name's text in XML changes what is shown but not the id kept here.
     */
    public static final int up_common_group_name_error_tip = R.string.up_common_group_name_error_tip;
    public static final int up_common_group_name_hk = R.string.up_common_group_name_hk;
    public static final int up_common_group_name_hold = R.string.up_common_group_name_hold;
    public static final int up_common_group_name_hsj = R.string.up_common_group_name_hsj;
    public static final int up_common_group_name_opt = R.string.up_common_group_name_opt;
    /**
     * Six index summary labels: equal, fall, high, low, rise and sum, each a separate id.
     */
    public static final int up_common_index_equal = R.string.up_common_index_equal;
    public static final int up_common_index_fall = R.string.up_common_index_fall;
    public static final int up_common_index_high = R.string.up_common_index_high;
    public static final int up_common_index_low = R.string.up_common_index_low;
    public static final int up_common_index_rise = R.string.up_common_index_rise;
    public static final int up_common_index_sum = R.string.up_common_index_sum;
    /**
     * up_common_network_error_toast and up_common_no_network are distinct ids; nothing here ties
     * them together, so callers choose by name.
     */
    public static final int up_common_network_error_toast = R.string.up_common_network_error_toast;
    public static final int up_common_news_today = R.string.up_common_news_today;
    public static final int up_common_no_message = R.string.up_common_no_message;
    public static final int up_common_no_network = R.string.up_common_no_network;
    /**
     * Opt-group messages: an exists warning, a stock success, an add failure, the sdi name-length
     * rule and the sdi new-group hint.
     */
    public static final int up_common_opt_group_exist = R.string.up_common_opt_group_exist;
    public static final int up_common_opt_stock_success = R.string.up_common_opt_stock_success;
    public static final int up_common_optional_add_failed = R.string.up_common_optional_add_failed;
    public static final int up_common_sdi_group_name_length = R.string.up_common_sdi_group_name_length;
    public static final int up_common_sdi_new_opt_group_hint = R.string.up_common_sdi_new_opt_group_hint;
    /**
     * Twenty-six stock category labels run in alphabetical order from bh to xsb_bond. The sh and
     * sz blocks each have a, b, bond and fund; bj and xsb each add a bond variant; ggt adds sh and
     * sz variants.
     */
    public static final int up_common_stock_category_bh = R.string.up_common_stock_category_bh;
    public static final int up_common_stock_category_bj = R.string.up_common_stock_category_bj;
    public static final int up_common_stock_category_bj_bond = R.string.up_common_stock_category_bj_bond;
    public static final int up_common_stock_category_block = R.string.up_common_stock_category_block;
    public static final int up_common_stock_category_cdr = R.string.up_common_stock_category_cdr;
    public static final int up_common_stock_category_cxqy = R.string.up_common_stock_category_cxqy;
    public static final int up_common_stock_category_foreign = R.string.up_common_stock_category_foreign;
    public static final int up_common_stock_category_future = R.string.up_common_stock_category_future;
    public static final int up_common_stock_category_ggt = R.string.up_common_stock_category_ggt;
    public static final int up_common_stock_category_ggt_sh = R.string.up_common_stock_category_ggt_sh;
    public static final int up_common_stock_category_ggt_sz = R.string.up_common_stock_category_ggt_sz;
    public static final int up_common_stock_category_hk = R.string.up_common_stock_category_hk;
    public static final int up_common_stock_category_hlt = R.string.up_common_stock_category_hlt;
    public static final int up_common_stock_category_index = R.string.up_common_stock_category_index;
    public static final int up_common_stock_category_qq = R.string.up_common_stock_category_qq;
    public static final int up_common_stock_category_sh_a = R.string.up_common_stock_category_sh_a;
    public static final int up_common_stock_category_sh_b = R.string.up_common_stock_category_sh_b;
    public static final int up_common_stock_category_sh_bond = R.string.up_common_stock_category_sh_bond;
    public static final int up_common_stock_category_sh_fund = R.string.up_common_stock_category_sh_fund;
    public static final int up_common_stock_category_sz_a = R.string.up_common_stock_category_sz_a;
    public static final int up_common_stock_category_sz_b = R.string.up_common_stock_category_sz_b;
    public static final int up_common_stock_category_sz_bond = R.string.up_common_stock_category_sz_bond;
    public static final int up_common_stock_category_sz_fund = R.string.up_common_stock_category_sz_fund;
    public static final int up_common_stock_category_us = R.string.up_common_stock_category_us;
    public static final int up_common_stock_category_xsb = R.string.up_common_stock_category_xsb;
    public static final int up_common_stock_category_xsb_bond = R.string.up_common_stock_category_xsb_bond;
    /**
     * up_common_stock_pick_search_empty is separate from the three general empty-state ids above,
     * so the stock search can show its own text.
     */
    public static final int up_common_stock_pick_search_empty = R.string.up_common_stock_pick_search_empty;
    /**
     * Six upgrade strings: download failed, progress and success, the notification channel name, a
     * ticker text and a waiting text.
     */
    public static final int up_common_upgrade_download_failed = R.string.up_common_upgrade_download_failed;
    public static final int up_common_upgrade_download_progress = R.string.up_common_upgrade_download_progress;
    public static final int up_common_upgrade_download_success = R.string.up_common_upgrade_download_success;
    public static final int up_common_upgrade_notification_channel = R.string.up_common_upgrade_notification_channel;
    public static final int up_common_upgrade_tickerText = R.string.up_common_upgrade_tickerText;
    public static final int up_common_upgrade_waiting_text = R.string.up_common_upgrade_waiting_text;
    /**
     * Four webview strings: the alert's confirm and title, then the qq and wx uninstall toasts,
     * the last two also held in StringIds.
     */
    public static final int up_common_webview_alert_confirm = R.string.up_common_webview_alert_confirm;
    public static final int up_common_webview_alert_title = R.string.up_common_webview_alert_title;
    public static final int up_common_webview_toast_qq_uninstall = R.string.up_common_webview_toast_qq_uninstall;
    public static final int up_common_webview_toast_wx_uninstall = R.string.up_common_webview_toast_wx_uninstall;
    /**
     * The three up_market_subject_change_type ids are the only up_market entries; quickly_backup,
     * quickly_down and rapidly_up each name one change type.
     */
    public static final int up_market_subject_change_type_quickly_backup = R.string.up_market_subject_change_type_quickly_backup;
    public static final int up_market_subject_change_type_quickly_down = R.string.up_market_subject_change_type_quickly_down;
    public static final int up_market_subject_change_type_rapidly_up = R.string.up_market_subject_change_type_rapidly_up;
}
