/*
 * Holds colour resource ids for the market package as static final ints copied from R.color, so
 * MarketColorRes.x equals R.color.x; resolving a colour still needs a Context.
 */
package com.velrodor.market;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to MarketColorRes.x instead of R.color.x.
 */
public final class MarketColorRes {
    /**
     * Copies the same R entry as ColorRes and ColorRes2, so these holders give the same id for
     * this name.
     */
    public static final int up_common_card_bg_color = R.color.up_common_card_bg_color;
    public static final int up_common_divider_color = R.color.up_common_divider_color;
    public static final int up_common_equal_color = R.color.up_common_equal_color;
    public static final int up_common_fall_color = R.color.up_common_fall_color;
    public static final int up_common_rise_color = R.color.up_common_rise_color;
    public static final int up_common_text_primary_color = R.color.up_common_text_primary_color;
    public static final int up_common_text_secondary_color = R.color.up_common_text_secondary_color;
    /**
     * This is a separate R entry from ColorRes2.up_common_hs_statistics_empty_color, so the two
     * ids can resolve to different colours.
     */
    public static final int up_market_statistics_empty_color = R.color.up_market_statistics_empty_color;
    public static final int up_market_stock_hold_close_color = R.color.up_market_stock_hold_close_color;
    public static final int up_market_stock_hold_fund_color = R.color.up_market_stock_hold_fund_color;
    public static final int up_market_stock_l2_chip_blue_color = R.color.up_market_stock_l2_chip_blue_color;
    public static final int up_market_stock_l2_chip_red_color = R.color.up_market_stock_l2_chip_red_color;
    public static final int up_market_stock_l2_thousand_sell_color = R.color.up_market_stock_l2_thousand_sell_color;
    public static final int up_market_stock_l2_thousand_zcw_color = R.color.up_market_stock_l2_thousand_zcw_color;
}
