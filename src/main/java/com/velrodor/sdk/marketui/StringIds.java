/*
 * String resource ids are held as public static int constants, with no methods and no state. Each
 * value is an id, not text: it must be resolved with Resources.getString or Context.getString,
 * which return the string for the current locale. Reading R.string directly means a removed or
 * renamed resource breaks compilation here.
 */
package com.velrodor.sdk.marketui;

import com.wanlong.gjd.R;

/**
 * String resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to StringIds.x instead of R.string.x.
 */
public final class StringIds {
    public static final int up_marketui_sdk_auction_time_rang = R.string.up_marketui_sdk_auction_time_rang;
    public static final int up_marketui_sdk_avg_price_title = R.string.up_marketui_sdk_avg_price_title;
    public static final int up_marketui_sdk_deal_amount_title = R.string.up_marketui_sdk_deal_amount_title;
    public static final int up_marketui_sdk_deal_vol_title = R.string.up_marketui_sdk_deal_vol_title;
    /**
     * The index_*_mode entries hold one id per named mode; adding a mode needs both a string
     * resource and a constant here, since nothing builds these ids from the mode name.
     */
    public static final int up_marketui_sdk_index_bias_mode = R.string.up_marketui_sdk_index_bias_mode;
    public static final int up_marketui_sdk_index_boll_mode = R.string.up_marketui_sdk_index_boll_mode;
    public static final int up_marketui_sdk_index_cci_mode = R.string.up_marketui_sdk_index_cci_mode;
    public static final int up_marketui_sdk_index_cr_mode = R.string.up_marketui_sdk_index_cr_mode;
    public static final int up_marketui_sdk_index_ddx_mode = R.string.up_marketui_sdk_index_ddx_mode;
    public static final int up_marketui_sdk_index_ddy_mode = R.string.up_marketui_sdk_index_ddy_mode;
    public static final int up_marketui_sdk_index_ddz_mode = R.string.up_marketui_sdk_index_ddz_mode;
    public static final int up_marketui_sdk_index_dma_mode = R.string.up_marketui_sdk_index_dma_mode;
    public static final int up_marketui_sdk_index_kdj_mode = R.string.up_marketui_sdk_index_kdj_mode;
    /**
     * index_lb and index_zjby sit among the mode entries without the _mode suffix; they are
     * ordinary string ids like the rest.
     */
    public static final int up_marketui_sdk_index_lb = R.string.up_marketui_sdk_index_lb;
    public static final int up_marketui_sdk_index_ma_mode = R.string.up_marketui_sdk_index_ma_mode;
    public static final int up_marketui_sdk_index_macd_mode = R.string.up_marketui_sdk_index_macd_mode;
    public static final int up_marketui_sdk_index_obv_mode = R.string.up_marketui_sdk_index_obv_mode;
    public static final int up_marketui_sdk_index_rsi_mode = R.string.up_marketui_sdk_index_rsi_mode;
    /**
     * The four index_show_* entries are separate ids, one for each show option.
     */
    public static final int up_marketui_sdk_index_show_auction = R.string.up_marketui_sdk_index_show_auction;
    public static final int up_marketui_sdk_index_show_gap = R.string.up_marketui_sdk_index_show_gap;
    public static final int up_marketui_sdk_index_show_holding_costs = R.string.up_marketui_sdk_index_show_holding_costs;
    public static final int up_marketui_sdk_index_show_point = R.string.up_marketui_sdk_index_show_point;
    public static final int up_marketui_sdk_index_vol_mode = R.string.up_marketui_sdk_index_vol_mode;
    public static final int up_marketui_sdk_index_vr_mode = R.string.up_marketui_sdk_index_vr_mode;
    public static final int up_marketui_sdk_index_wr_mode = R.string.up_marketui_sdk_index_wr_mode;
    public static final int up_marketui_sdk_index_zjby = R.string.up_marketui_sdk_index_zjby;
    public static final int up_marketui_sdk_now_price_title = R.string.up_marketui_sdk_now_price_title;
    public static final int up_marketui_sdk_qjtj_text = R.string.up_marketui_sdk_qjtj_text;
    /**
     * The qx_* entries are separate ids; any text that combines them has to fetch each one on its
     * own.
     */
    public static final int up_marketui_sdk_qx_allot_text = R.string.up_marketui_sdk_qx_allot_text;
    public static final int up_marketui_sdk_qx_every_ten_text = R.string.up_marketui_sdk_qx_every_ten_text;
    public static final int up_marketui_sdk_qx_give_text = R.string.up_marketui_sdk_qx_give_text;
    public static final int up_marketui_sdk_qx_issue_text = R.string.up_marketui_sdk_qx_issue_text;
    public static final int up_marketui_sdk_qx_text = R.string.up_marketui_sdk_qx_text;
    public static final int up_marketui_sdk_qx_transfer_text = R.string.up_marketui_sdk_qx_transfer_text;
    /**
     * trend_lock_text is resolved like the rest; to show it in several languages, each locale's
     * string resources need their own translation.
     */
    public static final int up_marketui_sdk_trend_lock_text = R.string.up_marketui_sdk_trend_lock_text;
}
