package com.velrodor.optional;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to ColorIds.x instead of R.color.x.
 */
public final class ColorIds {
    public static final int up_common_equal_color = R.color.up_common_equal_color;
    public static final int up_common_fall_color = R.color.up_common_fall_color;
    public static final int up_common_rise_color = R.color.up_common_rise_color;
    public static final int up_common_text_primary_color = R.color.up_common_text_primary_color;
    public static final int up_common_text_secondary_4_color = R.color.up_common_text_secondary_4_color;
    public static final int up_optional_isholdoptional_color = R.color.up_optional_isholdoptional_color;
    public static final int up_optional_text_primary_color = R.color.up_optional_text_primary_color;
}
