package com.velrodor.base2.ui.pickview;

/**
 * An item of a {@link ChoosePopView} was picked.
 */
public interface OnPickSelectListener {
    void onSelect(int index);
}
