package com.velrodor.res;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to ColorIds.x instead of R.color.x.
 */
public final class ColorIds {
    public static final int action_black = R.color.action_black;
    public static final int up_common_brand_color = R.color.up_common_brand_color;
    public static final int up_common_rise_color = R.color.up_common_rise_color;
    public static final int up_common_text_primary_color = R.color.up_common_text_primary_color;
    public static final int up_common_text_secondary_4_color = R.color.up_common_text_secondary_4_color;
    public static final int up_common_text_secondary_color = R.color.up_common_text_secondary_color;
    public static final int up_market_black_title_color = R.color.up_market_black_title_color;
    public static final int up_stock_light_flag_color = R.color.up_stock_light_flag_color;
}
