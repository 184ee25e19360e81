/*
 * Gathers the dimension ids the common package reads. Each field equals the R.dimen field of that
 * name, so it can be passed to Resources.getDimension, getDimensionPixelSize or
 * getDimensionPixelOffset, which convert the stored size to pixels for the current display.
 */
package com.velrodor.common;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to CommonDimenIds.x instead of R.dimen.x.
 */
public final class CommonDimenIds {
    /**
     * Two default auto size text size ids, one under up_base_ and one under up_common_. They are
     * separate ids, so each can hold its own value.
     */
    public static final int up_base_auto_size_default_text_size = R.dimen.up_base_auto_size_default_text_size;
    public static final int up_common_auto_size_default_text_size = R.dimen.up_common_auto_size_default_text_size;
    public static final int up_common_date_view_arrow_height = R.dimen.up_common_date_view_arrow_height;
    public static final int up_common_date_view_arrow_width = R.dimen.up_common_date_view_arrow_width;
    public static final int up_common_divider_height = R.dimen.up_common_divider_height;
    public static final int up_common_fixed_column_item_margin = R.dimen.up_common_fixed_column_item_margin;
    /**
     * Fixed column text sizes in three steps, larger, middle and smaller, next to that column's
     * item margin.
     */
    public static final int up_common_fixed_column_larger_text_size = R.dimen.up_common_fixed_column_larger_text_size;
    public static final int up_common_fixed_column_middle_text_size = R.dimen.up_common_fixed_column_middle_text_size;
    public static final int up_common_fixed_column_smaller_text_size = R.dimen.up_common_fixed_column_smaller_text_size;
    /**
     * The up_common_index_ ids cover the category width in a plain and a larger form, the data
     * margin and width, the overall height, the vol render height and the text size.
     */
    public static final int up_common_index_category_larger_width = R.dimen.up_common_index_category_larger_width;
    public static final int up_common_index_category_width = R.dimen.up_common_index_category_width;
    public static final int up_common_index_data_margin = R.dimen.up_common_index_data_margin;
    public static final int up_common_index_data_width = R.dimen.up_common_index_data_width;
    public static final int up_common_index_height = R.dimen.up_common_index_height;
    public static final int up_common_index_render_vol_height = R.dimen.up_common_index_render_vol_height;
    public static final int up_common_index_view_text_size = R.dimen.up_common_index_view_text_size;
    public static final int up_common_stock_dialog_item_height = R.dimen.up_common_stock_dialog_item_height;
    public static final int up_common_title_bar_height = R.dimen.up_common_title_bar_height;
}
