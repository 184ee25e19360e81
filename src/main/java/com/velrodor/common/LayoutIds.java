/*
 * Names the package's layouts through fields that each equal the layout id of the same name, so an
 * inflate or setContentView call gets the same file from LayoutIds.up_common_toast as from
 * R.layout.up_common_toast. Each right-hand side refers to R, so deleting or renaming a layout
 * file stops this class compiling until its line changes. Adding a layout means adding both the
 * file and a field named after it.
 */
package com.velrodor.common;

import com.wanlong.gjd.R;

/**
 * Layout resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to LayoutIds.x instead of R.layout.x.
 */
public final class LayoutIds {
    /**
     * Five layouts share the dg_common_fixed_column prefix: a base fragment plus detail-title,
     * name, text and title views, each its own file and id.
     */
    public static final int dg_common_fixed_column_base_fragment = R.layout.dg_common_fixed_column_base_fragment;
    public static final int dg_common_fixed_column_detail_title_view = R.layout.dg_common_fixed_column_detail_title_view;
    public static final int dg_common_fixed_column_name_view = R.layout.dg_common_fixed_column_name_view;
    public static final int dg_common_fixed_column_text_view = R.layout.dg_common_fixed_column_text_view;
    public static final int dg_common_fixed_column_title_view = R.layout.dg_common_fixed_column_title_view;
    /**
     * The calendar picker has two layouts, a plain one and a _black one; nothing here chooses
     * between them, so the inflating code must pick the id itself.
     */
    public static final int dialog_calendar_pick = R.layout.dialog_calendar_pick;
    public static final int dialog_calendar_pick_black = R.layout.dialog_calendar_pick_black;
    public static final int dialog_img_detail = R.layout.dialog_img_detail;
    public static final int home_permission_layout1 = R.layout.home_permission_layout1;
    /**
     * up_bottomlist_dialog and up_common_bottomlist_dialog are different files with different ids
     * despite the similar names; editing one leaves screens that inflate the other unchanged.
     */
    public static final int up_bottomlist_dialog = R.layout.up_bottomlist_dialog;
    public static final int up_common__img_click_menu_pop = R.layout.up_common__img_click_menu_pop;
    public static final int up_common_bottom_dialog = R.layout.up_common_bottom_dialog;
    public static final int up_common_bottomlist_dialog = R.layout.up_common_bottomlist_dialog;
    public static final int up_common_date_picker_fragment = R.layout.up_common_date_picker_fragment;
    public static final int up_common_empty_view = R.layout.up_common_empty_view;
    public static final int up_common_fixed_column_view = R.layout.up_common_fixed_column_view;
    public static final int up_common_hs_statistics_layout = R.layout.up_common_hs_statistics_layout;
    public static final int up_common_index_expand_view = R.layout.up_common_index_expand_view;
    public static final int up_common_pdfviewer_layout = R.layout.up_common_pdfviewer_layout;
    public static final int up_common_permission_dialog = R.layout.up_common_permission_dialog;
    public static final int up_common_photo_viewpager = R.layout.up_common_photo_viewpager;
    /**
     * The privacy dialogs span six files: a plain, a _smart and a second dialog view, then a
     * plain, a _smart and a second policy dialog layout; each id selects exactly one of them.
     */
    public static final int up_common_privacy_dialog_view = R.layout.up_common_privacy_dialog_view;
    public static final int up_common_privacy_dialog_view_smart = R.layout.up_common_privacy_dialog_view_smart;
    public static final int up_common_privacy_second_dialog_view = R.layout.up_common_privacy_second_dialog_view;
    public static final int up_common_private_policy_dialog_layout = R.layout.up_common_private_policy_dialog_layout;
    public static final int up_common_private_policy_dialog_layout_smart = R.layout.up_common_private_policy_dialog_layout_smart;
    public static final int up_common_private_policy_second_dialog_layout = R.layout.up_common_private_policy_second_dialog_layout;
    public static final int up_common_progress_dialog = R.layout.up_common_progress_dialog;
    public static final int up_common_prompt_dialog_layout = R.layout.up_common_prompt_dialog_layout;
    public static final int up_common_share_view = R.layout.up_common_share_view;
    public static final int up_common_simple_list_item = R.layout.up_common_simple_list_item;
    public static final int up_common_stock_edit_opt_group_dialog_layout = R.layout.up_common_stock_edit_opt_group_dialog_layout;
    public static final int up_common_stock_new_opt_group_dialog_layout = R.layout.up_common_stock_new_opt_group_dialog_layout;
    public static final int up_common_stock_opt_group_edit_item = R.layout.up_common_stock_opt_group_edit_item;
    public static final int up_common_stock_pick_activity = R.layout.up_common_stock_pick_activity;
    public static final int up_common_stock_pick_result_item = R.layout.up_common_stock_pick_result_item;
    public static final int up_common_toast = R.layout.up_common_toast;
    /**
     * up_date_view lacks the up_common_ prefix that most entries here carry, so a search by that
     * prefix misses it.
     */
    public static final int up_date_view = R.layout.up_date_view;
}
