package com.velrodor.search;

import com.wanlong.gjd.R;

/**
 * Layout resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to SearchLayouts.x instead of R.layout.x.
 */
public final class SearchLayouts {
    public static final int up_common_click_foot_view = R.layout.up_common_click_foot_view;
    public static final int up_common_stock_add_opt_toast_layout = R.layout.up_common_stock_add_opt_toast_layout;
    public static final int up_search_all_fragment = R.layout.up_search_all_fragment;
    public static final int up_search_function_fragment = R.layout.up_search_function_fragment;
    public static final int up_search_function_item = R.layout.up_search_function_item;
    public static final int up_search_news_item = R.layout.up_search_news_item;
    public static final int up_search_other_fragment = R.layout.up_search_other_fragment;
    public static final int up_search_progress_dialog = R.layout.up_search_progress_dialog;
    public static final int up_search_result_fragment = R.layout.up_search_result_fragment;
    public static final int up_search_stock_add_opt_toast_layout = R.layout.up_search_stock_add_opt_toast_layout;
    public static final int up_search_stock_item = R.layout.up_search_stock_item;
}
