package com.velrodor.market;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to ColorRes.x instead of R.color.x.
 */
public final class ColorRes {
    public static final int up_common_card_bg_color = R.color.up_common_card_bg_color;
    public static final int up_market_stock_rzrq_color1 = R.color.up_market_stock_rzrq_color1;
    public static final int up_market_stock_rzrq_color2 = R.color.up_market_stock_rzrq_color2;
}
