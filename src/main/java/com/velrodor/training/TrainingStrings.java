package com.velrodor.training;

import com.wanlong.gjd.R;

/**
 * String resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to TrainingStrings.x instead of R.string.x.
 */
public final class TrainingStrings {
    public static final int training_cl_text = R.string.training_cl_text;
    public static final int training_gc_text = R.string.training_gc_text;
    public static final int training_kline_no_more = R.string.training_kline_no_more;
    public static final int training_main_tips = R.string.training_main_tips;
    public static final int training_sx_text = R.string.training_sx_text;
    public static final int training_xljl_text = R.string.training_xljl_text;
    public static final int up_common_stock_pick_search_empty = R.string.up_common_stock_pick_search_empty;
    public static final int up_training_stock_use_name = R.string.up_training_stock_use_name;
}
