/*
 * Gives layout resources a name under this package. Each constant holds the same int as the
 * R.layout field of the same name, so inflating LayoutIds.x gives the same view as inflating
 * R.layout.x. The class has no methods and no state beyond these constants, so no call order
 * applies.
 */
package com.velrodor.res;

import com.wanlong.gjd.R;

/**
 * Layout resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to LayoutIds.x instead of R.layout.x.
 */
public final class LayoutIds {
    /**
     * The seventeen entries are in alphabetical order by name. A new layout should be added at its
     * sorted place, with the same name as its R.layout field.
     */
    public static final int activity_up_lt_mode_new = R.layout.activity_up_lt_mode_new;
    public static final int activity_up_lt_theme = R.layout.activity_up_lt_theme;
    public static final int dg_tuyere_fixed_column_name_view = R.layout.dg_tuyere_fixed_column_name_view;
    public static final int dialog_bubble = R.layout.dialog_bubble;
    public static final int dialog_reason = R.layout.dialog_reason;
    public static final int fragment_up_tuyere_bubble = R.layout.fragment_up_tuyere_bubble;
    public static final int fragment_up_tuyere_list = R.layout.fragment_up_tuyere_list;
    public static final int layout_risk_warning = R.layout.layout_risk_warning;
    public static final int layout_tuyere_expand_view = R.layout.layout_tuyere_expand_view;
    public static final int up_ltmx_three_stock_view = R.layout.up_ltmx_three_stock_view;
    public static final int up_market_detail_title_view = R.layout.up_market_detail_title_view;
    public static final int up_market_l2_column_name_view = R.layout.up_market_l2_column_name_view;
    public static final int up_market_l2_column_text_view = R.layout.up_market_l2_column_text_view;
    public static final int up_market_l2_common_fragment = R.layout.up_market_l2_common_fragment;
    public static final int up_market_l2_title_view = R.layout.up_market_l2_title_view;
    public static final int up_market_l2_web_common_fragment = R.layout.up_market_l2_web_common_fragment;
    public static final int up_market_list_base_fragment = R.layout.up_market_list_base_fragment;
}
