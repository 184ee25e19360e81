package com.velrodor.res;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to DimenIds.x instead of R.dimen.x.
 */
public final class DimenIds {
    public static final int up_common_fixed_column_larger_text_size = R.dimen.up_common_fixed_column_larger_text_size;
    public static final int up_common_fixed_column_middle_text_size = R.dimen.up_common_fixed_column_middle_text_size;
    public static final int up_common_fixed_column_smaller_text_size = R.dimen.up_common_fixed_column_smaller_text_size;
    public static final int up_market_base_item_padding = R.dimen.up_market_base_item_padding;
}
