package com.velrodor.resources;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to Dimens.x instead of R.dimen.x.
 */
public final class Dimens {
    public static final int dg_market_index_lock_view_height = R.dimen.dg_market_index_lock_view_height;
    public static final int dg_market_index_lock_view_width = R.dimen.dg_market_index_lock_view_width;
}
