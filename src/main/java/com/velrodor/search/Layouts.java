package com.velrodor.search;

import com.wanlong.gjd.R;

/**
 * Layout resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to Layouts.x instead of R.layout.x.
 */
public final class Layouts {
    public static final int up_search_ocr_choose_activity = R.layout.up_search_ocr_choose_activity;
    public static final int up_search_ocr_result_activity = R.layout.up_search_ocr_result_activity;
    public static final int up_search_ocr_result_item = R.layout.up_search_ocr_result_item;
}
