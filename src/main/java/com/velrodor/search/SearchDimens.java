package com.velrodor.search;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to SearchDimens.x instead of R.dimen.x.
 */
public final class SearchDimens {
    public static final int up_common_foot_height = R.dimen.up_common_foot_height;
    public static final int up_search_font_pixel_max = R.dimen.up_search_font_pixel_max;
    public static final int up_search_font_pixel_normal = R.dimen.up_search_font_pixel_normal;
    public static final int up_search_name_text_size_default = R.dimen.up_search_name_text_size_default;
    public static final int up_search_name_text_size_min = R.dimen.up_search_name_text_size_min;
    public static final int up_search_name_text_size_normal = R.dimen.up_search_name_text_size_normal;
}
