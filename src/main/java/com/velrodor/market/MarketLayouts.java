package com.velrodor.market;

import com.wanlong.gjd.R;

/**
 * Layout resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to MarketLayouts.x instead of R.layout.x.
 */
public final class MarketLayouts {
    public static final int up_market_block_ld_item = R.layout.up_market_block_ld_item;
    public static final int up_market_ld_fragment = R.layout.up_market_ld_fragment;
    public static final int up_market_ld_tab_fragment = R.layout.up_market_ld_tab_fragment;
}
