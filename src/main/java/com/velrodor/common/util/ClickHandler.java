/*
 * Passes each click that the debounce base class lets through to clickListener, which must be set
 * first.
 */
package com.velrodor.common.util;

import android.view.View;

/**
 * 点击事件处理类
 */
final class ClickHandler extends ViewClickUtil.DebounceClickListener {
    View.OnClickListener clickListener;

    @Override
    public void onDebouncedClick(View view) {
        clickListener.onClick(view);
    }
}
