package com.velrodor.market;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to DimenRes.x instead of R.dimen.x.
 */
public final class DimenRes {
    public static final int up_market_north_fund_margin_bottom = R.dimen.up_market_north_fund_margin_bottom;
    public static final int up_market_north_fund_margin_top = R.dimen.up_market_north_fund_margin_top;
}
