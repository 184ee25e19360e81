package com.velrodor.market;

import com.wanlong.gjd.R;

/**
 * Style resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to MarketStyles.x instead of R.style.x.
 */
public final class MarketStyles {
    public static final int BottomDialog = R.style.BottomDialog;
    public static final int UPCommonDatePickerDialogStyle = R.style.UPCommonDatePickerDialogStyle;
    public static final int UPCommonDialogStyle = R.style.UPCommonDialogStyle;
    public static final int UPCommonPopupWindowFadeAnimStyle = R.style.UPCommonPopupWindowFadeAnimStyle;
}
