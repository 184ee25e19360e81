package com.velrodor.market;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to MarketColors.x instead of R.color.x.
 */
public final class MarketColors {
    public static final int up_common_divider_color = R.color.up_common_divider_color;
    public static final int up_common_equal_color = R.color.up_common_equal_color;
    public static final int up_common_fall_color = R.color.up_common_fall_color;
    public static final int up_common_fall_color_70 = R.color.up_common_fall_color_70;
    public static final int up_common_rise_color = R.color.up_common_rise_color;
    public static final int up_common_rise_color_70 = R.color.up_common_rise_color_70;
    public static final int up_common_text_primary_color = R.color.up_common_text_primary_color;
    public static final int up_market_jqrd_circle1 = R.color.up_market_jqrd_circle1;
    public static final int up_market_jqrd_circle2 = R.color.up_market_jqrd_circle2;
    public static final int up_market_jqrd_circle3 = R.color.up_market_jqrd_circle3;
    public static final int up_market_stock_l2_vol_price_trans_color = R.color.up_market_stock_l2_vol_price_trans_color;
    public static final int up_market_stock_l2_vol_price_volume_color = R.color.up_market_stock_l2_vol_price_volume_color;
}
