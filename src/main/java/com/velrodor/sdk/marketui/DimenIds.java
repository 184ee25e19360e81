/*
 * Dimension resource ids are held as public static int constants, with no methods and no state.
 * Each value is an id, not a size: it must go through Resources, for example getDimension or
 * getDimensionPixelSize, to become pixels for the current display density. Reading R.dimen
 * directly means a removed or renamed resource breaks compilation here.
 */
package com.velrodor.sdk.marketui;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to DimenIds.x instead of R.dimen.x.
 */
public final class DimenIds {
    public static final int up_marketui_sdk_bs_point_circle_radius = R.dimen.up_marketui_sdk_bs_point_circle_radius;
    public static final int up_marketui_sdk_bs_point_line_height = R.dimen.up_marketui_sdk_bs_point_line_height;
    public static final int up_marketui_sdk_bs_point_tag_size = R.dimen.up_marketui_sdk_bs_point_tag_size;
    /**
     * The four candle_arrow entries are separate resources, so the width, the margin and the two
     * radius sizes can each take their own value per resource qualifier with no change here.
     */
    public static final int up_marketui_sdk_candle_arrow_margin = R.dimen.up_marketui_sdk_candle_arrow_margin;
    public static final int up_marketui_sdk_candle_arrow_radius_height = R.dimen.up_marketui_sdk_candle_arrow_radius_height;
    public static final int up_marketui_sdk_candle_arrow_radius_width = R.dimen.up_marketui_sdk_candle_arrow_radius_width;
    public static final int up_marketui_sdk_candle_arrow_width = R.dimen.up_marketui_sdk_candle_arrow_width;
    public static final int up_marketui_sdk_kline_item_margin = R.dimen.up_marketui_sdk_kline_item_margin;
    /**
     * stock_auction_land_width and stock_auction_width are two ids, so each can be given its own
     * value in the resources.
     */
    public static final int up_marketui_sdk_stock_auction_land_width = R.dimen.up_marketui_sdk_stock_auction_land_width;
    public static final int up_marketui_sdk_stock_auction_point_radius = R.dimen.up_marketui_sdk_stock_auction_point_radius;
    public static final int up_marketui_sdk_stock_auction_width = R.dimen.up_marketui_sdk_stock_auction_width;
    public static final int up_marketui_sdk_stock_hold_cost_tag_height = R.dimen.up_marketui_sdk_stock_hold_cost_tag_height;
    public static final int up_marketui_sdk_stock_hold_cost_tag_margin = R.dimen.up_marketui_sdk_stock_hold_cost_tag_margin;
    /**
     * Text sizes and margins are plain dimension ids too; a text size must be resolved to pixels
     * before Paint.setTextSize receives it.
     */
    public static final int up_marketui_sdk_trend_axis_text_size = R.dimen.up_marketui_sdk_trend_axis_text_size;
    public static final int up_marketui_sdk_trend_base_text_margin = R.dimen.up_marketui_sdk_trend_base_text_margin;
    public static final int up_marketui_sdk_trend_base_text_size = R.dimen.up_marketui_sdk_trend_base_text_size;
    public static final int up_marketui_sdk_trend_index_name_rect_height = R.dimen.up_marketui_sdk_trend_index_name_rect_height;
    public static final int up_marketui_sdk_trend_index_name_text_size = R.dimen.up_marketui_sdk_trend_index_name_text_size;
    public static final int up_marketui_sdk_trend_lock_text_size = R.dimen.up_marketui_sdk_trend_lock_text_size;
    public static final int up_marketui_sdk_trend_lock_view_width = R.dimen.up_marketui_sdk_trend_lock_view_width;
    public static final int up_marketui_sdk_trend_qx_text_size = R.dimen.up_marketui_sdk_trend_qx_text_size;
    /**
     * small, small_2 and small_6 are three separate text size resources; the digits are part of
     * the names and take part in no arithmetic here.
     */
    public static final int up_marketui_sdk_trend_small_2_text_size = R.dimen.up_marketui_sdk_trend_small_2_text_size;
    public static final int up_marketui_sdk_trend_small_6_text_size = R.dimen.up_marketui_sdk_trend_small_6_text_size;
    public static final int up_marketui_sdk_trend_small_text_size = R.dimen.up_marketui_sdk_trend_small_text_size;
    public static final int up_marketui_sdk_trend_title_icon_item_margin = R.dimen.up_marketui_sdk_trend_title_icon_item_margin;
    public static final int up_marketui_sdk_trend_title_icon_radius = R.dimen.up_marketui_sdk_trend_title_icon_radius;
    public static final int up_marketui_sdk_trend_title_icon_text_margin = R.dimen.up_marketui_sdk_trend_title_icon_text_margin;
}
