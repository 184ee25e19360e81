package com.velrodor.search;

import com.wanlong.gjd.R;

/**
 * Dimension resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to Dimens.x instead of R.dimen.x.
 */
public final class Dimens {
    public static final int up_search_ocr_item_padding = R.dimen.up_search_ocr_item_padding;
}
