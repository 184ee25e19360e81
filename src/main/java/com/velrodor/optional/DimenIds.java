package com.velrodor.optional;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to DimenIds.x instead of R.dimen.x.
 */
public final class DimenIds {
    public static final int up_common_item_padding_left = R.dimen.up_common_item_padding_left;
    public static final int up_optional_bubble_pop_margin_left = R.dimen.up_optional_bubble_pop_margin_left;
    public static final int up_optional_bubble_pop_margin_top_offset = R.dimen.up_optional_bubble_pop_margin_top_offset;
    public static final int up_optional_bubble_pop_margin_top_offset_HD = R.dimen.up_optional_bubble_pop_margin_top_offset_HD;
    public static final int up_optional_dialog_item_height = R.dimen.up_optional_dialog_item_height;
    public static final int up_optional_opt_text_default_size = R.dimen.up_optional_opt_text_default_size;
    public static final int up_optional_opt_text_max_size = R.dimen.up_optional_opt_text_max_size;
    public static final int up_optional_opt_text_min_size = R.dimen.up_optional_opt_text_min_size;
    public static final int up_optional_opt_text_normal_size = R.dimen.up_optional_opt_text_normal_size;
    public static final int up_optional_opt_zxg_name_margin_size = R.dimen.up_optional_opt_zxg_name_margin_size;
}
