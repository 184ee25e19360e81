package com.velrodor.search;

import com.wanlong.gjd.R;

/**
 * String resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to SearchStrings.x instead of R.string.x.
 */
public final class SearchStrings {
    public static final int up_common_stock_pick_search_empty = R.string.up_common_stock_pick_search_empty;
    public static final int up_search_add_optional_failed = R.string.up_search_add_optional_failed;
    public static final int up_search_add_optional_more_than_limit = R.string.up_search_add_optional_more_than_limit;
    public static final int up_search_add_optional_success = R.string.up_search_add_optional_success;
    public static final int up_search_remove_optional_failed = R.string.up_search_remove_optional_failed;
    public static final int up_search_remove_optional_success = R.string.up_search_remove_optional_success;
    public static final int up_search_stock_use_name = R.string.up_search_stock_use_name;
}
