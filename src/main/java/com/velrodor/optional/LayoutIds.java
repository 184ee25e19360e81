/*
 * Mirrors layout ids of this package as static constants, each holding the same int as the
 * R.layout entry of the same name, so callers can write LayoutIds.name. It has no methods and no
 * state beyond these constants. Because every value is read from R, renaming or removing a layout
 * resource makes this class fail to compile. Other layouts of the package are mirrored in
 * OptionalLayoutIds and OptionalLayoutRes, and none of their names repeat here.
 */
package com.velrodor.optional;

import com.wanlong.gjd.R;

/**
 * Layout resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to LayoutIds.x instead of R.layout.x.
 */
public final class LayoutIds {
    /**
     * This is the only entry whose name starts with up_common_; all the others start with
     * up_optional_.
     */
    public static final int up_common_stock_add_opt_toast_layout = R.layout.up_common_stock_add_opt_toast_layout;
    public static final int up_optional_add_layout = R.layout.up_optional_add_layout;
    public static final int up_optional_bubble_pop_view = R.layout.up_optional_bubble_pop_view;
    public static final int up_optional_column_change_radio = R.layout.up_optional_column_change_radio;
    public static final int up_optional_column_lhjg = R.layout.up_optional_column_lhjg;
    public static final int up_optional_custom_opt_group_item_layout = R.layout.up_optional_custom_opt_group_item_layout;
    public static final int up_optional_default_opt_group_item_layout = R.layout.up_optional_default_opt_group_item_layout;
    public static final int up_optional_edit_item_view = R.layout.up_optional_edit_item_view;
    public static final int up_optional_edit_opt_fragment = R.layout.up_optional_edit_opt_fragment;
    public static final int up_optional_edit_opt_group_dialog_layout = R.layout.up_optional_edit_opt_group_dialog_layout;
    public static final int up_optional_edit_opt_group_edit_item = R.layout.up_optional_edit_opt_group_edit_item;
    public static final int up_optional_edit_title_item_layout = R.layout.up_optional_edit_title_item_layout;
    public static final int up_optional_fixed_fragment = R.layout.up_optional_fixed_fragment;
    public static final int up_optional_fixed_name_tag_view = R.layout.up_optional_fixed_name_tag_view;
    public static final int up_optional_fixed_title_view = R.layout.up_optional_fixed_title_view;
    public static final int up_optional_new_opt_group_dialog_layout = R.layout.up_optional_new_opt_group_dialog_layout;
    /**
     * This is a separate layout from up_optional_news_activity in OptionalLayoutRes; the same
     * holds for the stocks_column fragment and activity pair.
     */
    public static final int up_optional_news_fragment = R.layout.up_optional_news_fragment;
    public static final int up_optional_news_tag_view = R.layout.up_optional_news_tag_view;
    public static final int up_optional_stocks_column_fragment = R.layout.up_optional_stocks_column_fragment;
    public static final int up_optional_stocks_column_item = R.layout.up_optional_stocks_column_item;
    public static final int up_optional_tj_item = R.layout.up_optional_tj_item;
    public static final int up_optional_tools_pop_view = R.layout.up_optional_tools_pop_view;
}
