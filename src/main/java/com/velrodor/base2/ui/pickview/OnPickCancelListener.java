package com.velrodor.base2.ui.pickview;

/**
 * A {@link ChoosePopView} was closed without a pick.
 */
public interface OnPickCancelListener {
    void onCancel();
}
