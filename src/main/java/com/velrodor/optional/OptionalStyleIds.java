package com.velrodor.optional;

import com.wanlong.gjd.R;

/**
 * Style resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to OptionalStyleIds.x instead of R.style.x.
 */
public final class OptionalStyleIds {
    public static final int UPCommonPopupWindowFadeAnimStyle = R.style.UPCommonPopupWindowFadeAnimStyle;
}
