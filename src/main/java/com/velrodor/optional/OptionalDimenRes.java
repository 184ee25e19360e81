package com.velrodor.optional;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to OptionalDimenRes.x instead of R.dimen.x.
 */
public final class OptionalDimenRes {
    public static final int up_optional_tab_group_checked_size = R.dimen.up_optional_tab_group_checked_size;
    public static final int up_optional_tab_group_normal_size = R.dimen.up_optional_tab_group_normal_size;
}
