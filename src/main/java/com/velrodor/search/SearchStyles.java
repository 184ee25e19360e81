package com.velrodor.search;

import com.wanlong.gjd.R;

/**
 * Style resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to SearchStyles.x instead of R.style.x.
 */
public final class SearchStyles {
    public static final int UPCommonProgressDialogStyle = R.style.UPCommonProgressDialogStyle;
}
