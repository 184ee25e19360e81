package com.velrodor.market;

import com.wanlong.gjd.R;

/**
 * String resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to MarketStrings.x instead of R.string.x.
 */
public final class MarketStrings {
    public static final int up_market_stock_factor_tab_ld = R.string.up_market_stock_factor_tab_ld;
    public static final int up_market_stock_l2_no_vol_price_text = R.string.up_market_stock_l2_no_vol_price_text;
}
