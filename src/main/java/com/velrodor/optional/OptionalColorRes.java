package com.velrodor.optional;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to OptionalColorRes.x instead of R.color.x.
 */
public final class OptionalColorRes {
    public static final int up_common_text_primary_color = R.color.up_common_text_primary_color;
    public static final int up_common_text_secondary_color = R.color.up_common_text_secondary_color;
}
