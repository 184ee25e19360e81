package com.velrodor.optional;

import com.wanlong.gjd.R;

/**
 * Style resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to StyleIds.x instead of R.style.x.
 */
public final class StyleIds {
    public static final int UPCommonDialogStyle = R.style.UPCommonDialogStyle;
    public static final int UPCommonPopupWindowFadeAnimStyle = R.style.UPCommonPopupWindowFadeAnimStyle;
}
