package com.velrodor;

import com.wanlong.gjd.R;

/**
 * Styleable resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to StyleableAttrs.x instead of R.styleable.x.
 */
public final class StyleableAttrs {
    public static final int[] DgStockItemView = R.styleable.DgStockItemView;
}
