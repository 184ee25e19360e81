/*
 * Holds dimension resource ids for the market package as static final ints copied from R.dimen,
 * listed in ASCII order of name. A caller turns one into pixels through Resources:
 * getDimensionPixelSize rounds, while getDimension keeps the fraction.
 */
package com.velrodor.market;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to MarketDimenRes.x instead of R.dimen.x.
 */
public final class MarketDimenRes {
    public static final int up_common_foot_height = R.dimen.up_common_foot_height;
    public static final int up_market_font_pixel_max = R.dimen.up_market_font_pixel_max;
    public static final int up_market_font_pixel_normal = R.dimen.up_market_font_pixel_normal;
    public static final int up_market_name_text_size_default = R.dimen.up_market_name_text_size_default;
    public static final int up_market_name_text_size_min = R.dimen.up_market_name_text_size_min;
    public static final int up_market_name_text_size_normal = R.dimen.up_market_name_text_size_normal;
    /**
     * These two copy the same R entries as DimenRes, so either holder yields the same id.
     */
    public static final int up_market_north_fund_margin_bottom = R.dimen.up_market_north_fund_margin_bottom;
    public static final int up_market_north_fund_margin_top = R.dimen.up_market_north_fund_margin_top;
    public static final int up_market_rise_fall_rate_text_size = R.dimen.up_market_rise_fall_rate_text_size;
    public static final int up_market_stock_bulk_pie_text_size = R.dimen.up_market_stock_bulk_pie_text_size;
    public static final int up_market_stock_money_main_trend_view_height = R.dimen.up_market_stock_money_main_trend_view_height;
    /**
     * From here on, several names, including the trend view ones, are also copied from the same R
     * entries in MarketDimens, so both holders hold equal ids.
     */
    public static final int up_market_stock_thousand_margin_right_graph = R.dimen.up_market_stock_thousand_margin_right_graph;
    public static final int up_market_subject_trend_view_height = R.dimen.up_market_subject_trend_view_height;
    public static final int up_market_subject_trend_view_padding_bottom = R.dimen.up_market_subject_trend_view_padding_bottom;
    public static final int up_market_trend_view_left_text_width = R.dimen.up_market_trend_view_left_text_width;
    public static final int up_market_trend_view_margin_left = R.dimen.up_market_trend_view_margin_left;
    public static final int up_market_trend_view_right_text_width = R.dimen.up_market_trend_view_right_text_width;
    public static final int up_market_trend_view_top_text_height = R.dimen.up_market_trend_view_top_text_height;
    /**
     * This is last in sort order; adding new names in their sorted place keeps duplicates across
     * holders easy to find.
     */
    public static final int up_market_zlzj_margin_bottom = R.dimen.up_market_zlzj_margin_bottom;
}
