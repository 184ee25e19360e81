/*
 * Mirrors colour resource ids as static constants copied from R.color. These are ids, not colours,
 * so the colour itself still has to be resolved through the resources at run time.
 */
package com.velrodor.optional;

import com.wanlong.gjd.R;

/**
 * Colour resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to OptionalColorIds.x instead of R.color.x.
 */
public final class OptionalColorIds {
    public static final int up_common_brand_color = R.color.up_common_brand_color;
    /**
     * The equal, fall, rise and text_primary entries hold the same R ids as the constants of the
     * same names in ColorIds, so either class yields the same value.
     */
    public static final int up_common_equal_color = R.color.up_common_equal_color;
    public static final int up_common_fall_color = R.color.up_common_fall_color;
    public static final int up_common_news_tag_good_color = R.color.up_common_news_tag_good_color;
    public static final int up_common_rise_color = R.color.up_common_rise_color;
    public static final int up_common_text_primary_color = R.color.up_common_text_primary_color;
    public static final int up_common_text_secondary_2_color = R.color.up_common_text_secondary_2_color;
    public static final int up_common_text_secondary_color = R.color.up_common_text_secondary_color;
    public static final int up_optional_ad_text_color = R.color.up_optional_ad_text_color;
    /**
     * Each of equal, fall and rise has both a plain colour and an _append_ colour here.
     */
    public static final int up_optional_equal_append_color = R.color.up_optional_equal_append_color;
    public static final int up_optional_equal_color = R.color.up_optional_equal_color;
    public static final int up_optional_fall_append_color = R.color.up_optional_fall_append_color;
    public static final int up_optional_fall_color = R.color.up_optional_fall_color;
    public static final int up_optional_rise_append_color = R.color.up_optional_rise_append_color;
    public static final int up_optional_rise_color = R.color.up_optional_rise_color;
}
