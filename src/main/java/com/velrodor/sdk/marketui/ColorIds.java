/*
 * Colour resource ids are held as public static int constants, with no methods and no state. Each
 * value is a resource id, not an ARGB colour, so it has to be resolved through the app's Resources
 * before it can be set on a Paint. Because each constant reads R.color directly, removing or
 * renaming a colour resource makes this class fail to compile instead of failing at draw time.
 */
package com.velrodor.sdk.marketui;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to ColorIds.x instead of R.color.x.
 */
public final class ColorIds {
    public static final int up_marketui_sdk_auction_mask_color = R.color.up_marketui_sdk_auction_mask_color;
    public static final int up_marketui_sdk_avg_price_line_color = R.color.up_marketui_sdk_avg_price_line_color;
    /**
     * bias1 to bias3 are three unrelated resources; adding another numbered entry needs both a new
     * colour resource and a new constant here.
     */
    public static final int up_marketui_sdk_bias1_color = R.color.up_marketui_sdk_bias1_color;
    public static final int up_marketui_sdk_bias2_color = R.color.up_marketui_sdk_bias2_color;
    public static final int up_marketui_sdk_bias3_color = R.color.up_marketui_sdk_bias3_color;
    /**
     * The bs_point entries b, s and t are separate ids, and each points at its own resource.
     */
    public static final int up_marketui_sdk_bs_point_b_color = R.color.up_marketui_sdk_bs_point_b_color;
    public static final int up_marketui_sdk_bs_point_s_color = R.color.up_marketui_sdk_bs_point_s_color;
    public static final int up_marketui_sdk_bs_point_t_color = R.color.up_marketui_sdk_bs_point_t_color;
    public static final int up_marketui_sdk_cr_color = R.color.up_marketui_sdk_cr_color;
    public static final int up_marketui_sdk_dea_color = R.color.up_marketui_sdk_dea_color;
    public static final int up_marketui_sdk_diff_color = R.color.up_marketui_sdk_diff_color;
    /**
     * equal, fall and rise are three independent ids; changing the colour for one of them means
     * editing its resource, since the constant only carries the id.
     */
    public static final int up_marketui_sdk_equal_color = R.color.up_marketui_sdk_equal_color;
    public static final int up_marketui_sdk_fall_color = R.color.up_marketui_sdk_fall_color;
    public static final int up_marketui_sdk_hold_cost_line_color = R.color.up_marketui_sdk_hold_cost_line_color;
    public static final int up_marketui_sdk_hold_cost_row_color = R.color.up_marketui_sdk_hold_cost_row_color;
    public static final int up_marketui_sdk_interval_stats_rect_color = R.color.up_marketui_sdk_interval_stats_rect_color;
    public static final int up_marketui_sdk_kline_gap_color = R.color.up_marketui_sdk_kline_gap_color;
    public static final int up_marketui_sdk_kline_qx_text_color = R.color.up_marketui_sdk_kline_qx_text_color;
    /**
     * ma1 to ma8 are eight separate constants and no array of them exists, so code that picks a
     * colour by line index must map the index to a constant itself.
     */
    public static final int up_marketui_sdk_ma1_color = R.color.up_marketui_sdk_ma1_color;
    public static final int up_marketui_sdk_ma2_color = R.color.up_marketui_sdk_ma2_color;
    public static final int up_marketui_sdk_ma3_color = R.color.up_marketui_sdk_ma3_color;
    public static final int up_marketui_sdk_ma4_color = R.color.up_marketui_sdk_ma4_color;
    public static final int up_marketui_sdk_ma5_color = R.color.up_marketui_sdk_ma5_color;
    public static final int up_marketui_sdk_ma6_color = R.color.up_marketui_sdk_ma6_color;
    public static final int up_marketui_sdk_ma7_color = R.color.up_marketui_sdk_ma7_color;
    public static final int up_marketui_sdk_ma8_color = R.color.up_marketui_sdk_ma8_color;
    public static final int up_marketui_sdk_macd_color = R.color.up_marketui_sdk_macd_color;
    public static final int up_marketui_sdk_mask_candle_color = R.color.up_marketui_sdk_mask_candle_color;
    public static final int up_marketui_sdk_mask_line_color = R.color.up_marketui_sdk_mask_line_color;
    public static final int up_marketui_sdk_now_price_line_color = R.color.up_marketui_sdk_now_price_line_color;
    /**
     * now_price_shader_end and now_price_shader_start are two constants rather than a pair; code
     * that needs both has to read both.
     */
    public static final int up_marketui_sdk_now_price_shader_end_color = R.color.up_marketui_sdk_now_price_shader_end_color;
    public static final int up_marketui_sdk_now_price_shader_start_color = R.color.up_marketui_sdk_now_price_shader_start_color;
    /**
     * qjtj_close and qjtj_open are separate ids, as are the two qx entries at the end.
     */
    public static final int up_marketui_sdk_qjtj_close_color = R.color.up_marketui_sdk_qjtj_close_color;
    public static final int up_marketui_sdk_qjtj_open_color = R.color.up_marketui_sdk_qjtj_open_color;
    public static final int up_marketui_sdk_rise_color = R.color.up_marketui_sdk_rise_color;
    public static final int up_marketui_sdk_trend_axis_line_color = R.color.up_marketui_sdk_trend_axis_line_color;
    public static final int up_marketui_sdk_trend_base_text_color = R.color.up_marketui_sdk_trend_base_text_color;
    public static final int up_marketui_sdk_trend_border_color = R.color.up_marketui_sdk_trend_border_color;
    /**
     * The trend_cross entries for the base, rect and text colours are each their own resource, so
     * each can be changed without touching the others.
     */
    public static final int up_marketui_sdk_trend_cross_color = R.color.up_marketui_sdk_trend_cross_color;
    public static final int up_marketui_sdk_trend_cross_rect_color = R.color.up_marketui_sdk_trend_cross_rect_color;
    public static final int up_marketui_sdk_trend_cross_text_color = R.color.up_marketui_sdk_trend_cross_text_color;
    public static final int up_marketui_sdk_trend_day_kline_cross_rect_color = R.color.up_marketui_sdk_trend_day_kline_cross_rect_color;
    public static final int up_marketui_sdk_trend_index_name_border_color = R.color.up_marketui_sdk_trend_index_name_border_color;
    public static final int up_marketui_sdk_trend_index_name_color = R.color.up_marketui_sdk_trend_index_name_color;
    public static final int up_marketui_sdk_trend_index_name_rect_color = R.color.up_marketui_sdk_trend_index_name_rect_color;
    public static final int up_marketui_sdk_trend_light_text_color = R.color.up_marketui_sdk_trend_light_text_color;
    public static final int up_marketui_sdk_trend_lock_text_color = R.color.up_marketui_sdk_trend_lock_text_color;
    public static final int up_marketui_sdk_trend_lock_view_bg_color = R.color.up_marketui_sdk_trend_lock_view_bg_color;
    public static final int up_marketui_sdk_trend_minute_amount_color = R.color.up_marketui_sdk_trend_minute_amount_color;
    public static final int up_marketui_sdk_trend_minute_vol_color = R.color.up_marketui_sdk_trend_minute_vol_color;
    public static final int up_marketui_sdk_trend_qx_rect_color = R.color.up_marketui_sdk_trend_qx_rect_color;
    public static final int up_marketui_sdk_trend_qx_text_color = R.color.up_marketui_sdk_trend_qx_text_color;
}
