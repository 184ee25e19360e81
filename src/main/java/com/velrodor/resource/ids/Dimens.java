package com.velrodor.resource.ids;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to Dimens.x instead of R.dimen.x.
 */
public final class Dimens {
    public static final int up_base_auto_size_default_text_size = R.dimen.up_base_auto_size_default_text_size;
    public static final int up_base_ui_tab_indicator_height = R.dimen.up_base_ui_tab_indicator_height;
    public static final int up_base_ui_tab_indicator_radius = R.dimen.up_base_ui_tab_indicator_radius;
    public static final int up_base_ui_tab_item_padding = R.dimen.up_base_ui_tab_item_padding;
    public static final int up_base_ui_tab_mask_width = R.dimen.up_base_ui_tab_mask_width;
    public static final int up_base_ui_tab_scroll_offset = R.dimen.up_base_ui_tab_scroll_offset;
    public static final int up_base_ui_tab_text_unselected_size = R.dimen.up_base_ui_tab_text_unselected_size;
}
