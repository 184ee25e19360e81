package com.velrodor.res;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to Colors.x instead of R.color.x.
 */
public final class Colors {
    public static final int up_market_index_fall_color = R.color.up_market_index_fall_color;
    public static final int up_market_index_rise_color = R.color.up_market_index_rise_color;
}
