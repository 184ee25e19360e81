package com.velrodor.optional;

import com.wanlong.gjd.R;

/**
 * Layout resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to OptionalLayoutIds.x instead of R.layout.x.
 */
public final class OptionalLayoutIds {
    public static final int up_common_index_button_view = R.layout.up_common_index_button_view;
    public static final int up_optional_h_three_child_item = R.layout.up_optional_h_three_child_item;
    public static final int up_optional_index_fs_view = R.layout.up_optional_index_fs_view;
    public static final int up_optional_main_fragment = R.layout.up_optional_main_fragment;
    public static final int up_optional_news_item_view = R.layout.up_optional_news_item_view;
    public static final int up_optional_notice_item_view = R.layout.up_optional_notice_item_view;
    public static final int up_optional_opt_group_item_layout = R.layout.up_optional_opt_group_item_layout;
    public static final int up_optional_research_item_view = R.layout.up_optional_research_item_view;
    public static final int up_optional_sync_login_check = R.layout.up_optional_sync_login_check;
    public static final int up_optional_v_full_list_empty_view = R.layout.up_optional_v_full_list_empty_view;
}
