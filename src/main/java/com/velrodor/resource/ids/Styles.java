package com.velrodor.resource.ids;

import com.wanlong.gjd.R;

/**
 * Style resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to Styles.x instead of R.style.x.
 */
public final class Styles {
    public static final int UPBaseUIDialogStyle = R.style.UPBaseUIDialogStyle;
}
