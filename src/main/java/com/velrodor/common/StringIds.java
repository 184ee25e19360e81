/*
 * Names the live, PDF, currency, trade-status and webview strings through fields that each equal
 * the string id of the same name, so getString(StringIds.x) yields the same text as
 * getString(R.string.x). A field compiles only while its string resource exists, so renaming a
 * string in XML means changing its line here.
 */
package com.velrodor.common;

import com.wanlong.gjd.R;

/**
 * String resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to StringIds.x instead of R.string.x.
 */
public final class StringIds {
    /**
     * Seven live-status ids: two button labels, go_sub and living_enter, then five status texts:
     * finished, living, not_sub, playback and sub.
     */
    public static final int up_common_live_status_btn_go_sub = R.string.up_common_live_status_btn_go_sub;
    public static final int up_common_live_status_btn_living_enter = R.string.up_common_live_status_btn_living_enter;
    public static final int up_common_live_status_finished = R.string.up_common_live_status_finished;
    public static final int up_common_live_status_living = R.string.up_common_live_status_living;
    public static final int up_common_live_status_not_sub = R.string.up_common_live_status_not_sub;
    public static final int up_common_live_status_playback = R.string.up_common_live_status_playback;
    public static final int up_common_live_status_sub = R.string.up_common_live_status_sub;
    /**
     * Four PDF texts cover downloading, its progress variant, a failed download and a failed open,
     * so a download error and an open error each use a different id.
     */
    public static final int up_common_pdf_file_download_failed = R.string.up_common_pdf_file_download_failed;
    public static final int up_common_pdf_file_downloading = R.string.up_common_pdf_file_downloading;
    public static final int up_common_pdf_file_downloading_progress = R.string.up_common_pdf_file_downloading_progress;
    public static final int up_common_pdf_file_open_failed = R.string.up_common_pdf_file_open_failed;
    /**
     * One currency label per code in the name suffix, eight in all, in alphabetical order from cad
     * to usd; a new currency needs both a string resource and a line here.
     */
    public static final int up_common_stock_coin_cad = R.string.up_common_stock_coin_cad;
    public static final int up_common_stock_coin_chf = R.string.up_common_stock_coin_chf;
    public static final int up_common_stock_coin_eur = R.string.up_common_stock_coin_eur;
    public static final int up_common_stock_coin_gbp = R.string.up_common_stock_coin_gbp;
    public static final int up_common_stock_coin_hkd = R.string.up_common_stock_coin_hkd;
    public static final int up_common_stock_coin_jpy = R.string.up_common_stock_coin_jpy;
    public static final int up_common_stock_coin_rmb = R.string.up_common_stock_coin_rmb;
    public static final int up_common_stock_coin_usd = R.string.up_common_stock_coin_usd;
    /**
     * up_common_stock_tag_finance is not a trade status; alphabetical order alone places it before
     * them.
     */
    public static final int up_common_stock_tag_finance = R.string.up_common_stock_tag_finance;
    /**
     * Sixteen trade-status texts follow. trading, am_trading and pm_trading are distinct ids, as
     * are auction, open_auction and close_auction, so code mapping a status value must pick the
     * exact one rather than a shared base.
     */
    public static final int up_common_stock_trade_status_after_trading = R.string.up_common_stock_trade_status_after_trading;
    public static final int up_common_stock_trade_status_am_trading = R.string.up_common_stock_trade_status_am_trading;
    public static final int up_common_stock_trade_status_auction = R.string.up_common_stock_trade_status_auction;
    public static final int up_common_stock_trade_status_close_auction = R.string.up_common_stock_trade_status_close_auction;
    public static final int up_common_stock_trade_status_closed = R.string.up_common_stock_trade_status_closed;
    public static final int up_common_stock_trade_status_exited = R.string.up_common_stock_trade_status_exited;
    public static final int up_common_stock_trade_status_noontime = R.string.up_common_stock_trade_status_noontime;
    public static final int up_common_stock_trade_status_not_open = R.string.up_common_stock_trade_status_not_open;
    public static final int up_common_stock_trade_status_open_auction = R.string.up_common_stock_trade_status_open_auction;
    public static final int up_common_stock_trade_status_pm_trading = R.string.up_common_stock_trade_status_pm_trading;
    public static final int up_common_stock_trade_status_stopped = R.string.up_common_stock_trade_status_stopped;
    public static final int up_common_stock_trade_status_suspended = R.string.up_common_stock_trade_status_suspended;
    public static final int up_common_stock_trade_status_temp_stopped = R.string.up_common_stock_trade_status_temp_stopped;
    public static final int up_common_stock_trade_status_trading = R.string.up_common_stock_trade_status_trading;
    public static final int up_common_stock_trade_status_upcoming = R.string.up_common_stock_trade_status_upcoming;
    public static final int up_common_stock_trade_status_waiting = R.string.up_common_stock_trade_status_waiting;
    /**
     * These two ids also sit in StringRes2 under the same names and with the same values, so
     * either class can be used for them.
     */
    public static final int up_common_webview_toast_qq_uninstall = R.string.up_common_webview_toast_qq_uninstall;
    public static final int up_common_webview_toast_wx_uninstall = R.string.up_common_webview_toast_wx_uninstall;
}
