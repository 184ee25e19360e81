package com.velrodor.optional;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to OptionalDimenIds.x instead of R.dimen.x.
 */
public final class OptionalDimenIds {
    public static final int up_optional_data_text_size = R.dimen.up_optional_data_text_size;
    public static final int up_optional_h_three_child_margin = R.dimen.up_optional_h_three_child_margin;
    public static final int up_optional_news_tag_text_size = R.dimen.up_optional_news_tag_text_size;
    public static final int up_optional_opt_group_text_checked_size = R.dimen.up_optional_opt_group_text_checked_size;
    public static final int up_optional_opt_group_text_normal_size = R.dimen.up_optional_opt_group_text_normal_size;
    public static final int up_optional_scroll_down_limit = R.dimen.up_optional_scroll_down_limit;
    public static final int up_optional_scroll_up_limit = R.dimen.up_optional_scroll_up_limit;
}
