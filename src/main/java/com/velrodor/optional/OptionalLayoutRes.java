package com.velrodor.optional;

import com.wanlong.gjd.R;

/**
 * Layout resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to OptionalLayoutRes.x instead of R.layout.x.
 */
public final class OptionalLayoutRes {
    public static final int up_optional_edit_activity = R.layout.up_optional_edit_activity;
    public static final int up_optional_news_activity = R.layout.up_optional_news_activity;
    public static final int up_optional_stocks_column_activity = R.layout.up_optional_stocks_column_activity;
}
