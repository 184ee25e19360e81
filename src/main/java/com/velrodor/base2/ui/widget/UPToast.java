package com.velrodor.base2.ui.widget;

/**
 * Same toasts as {@link ToastBuilder}.
 */
public final class UPToast extends ToastBuilder {

    private UPToast() {
        super(null, null, 0);
    }
}
