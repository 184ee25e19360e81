package com.velrodor.common;

import com.wanlong.gjd.R;

/**
 * Style resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to DialogStyles.x instead of R.style.x.
 */
public final class DialogStyles {
    public static final int BottomDialog = R.style.BottomDialog;
    public static final int BottomDialogNoDark = R.style.BottomDialogNoDark;
    public static final int UPBaseUIDialogStyle = R.style.UPBaseUIDialogStyle;
    public static final int UPCommonDatePickerDialogStyle = R.style.UPCommonDatePickerDialogStyle;
    public static final int UPCommonDialogStyle = R.style.UPCommonDialogStyle;
    public static final int UPCommonPopupWindowFadeAnimStyle = R.style.UPCommonPopupWindowFadeAnimStyle;
    public static final int UPCommonProgressDialogStyle = R.style.UPCommonProgressDialogStyle;
}
