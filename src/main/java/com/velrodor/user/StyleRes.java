package com.velrodor.user;

import com.wanlong.gjd.R;

/**
 * Style resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to StyleRes.x instead of R.style.x.
 */
public final class StyleRes {
    public static final int UPBaseUIDialogStyle = R.style.UPBaseUIDialogStyle;
    public static final int UPCommonDialogStyle = R.style.UPCommonDialogStyle;
}
