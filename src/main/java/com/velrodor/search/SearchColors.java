package com.velrodor.search;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to SearchColors.x instead of R.color.x.
 */
public final class SearchColors {
    public static final int up_common_brand_color = R.color.up_common_brand_color;
}
