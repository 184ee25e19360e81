/*
 * Base for popup dialogs that PopupManager tracks: a dismissal requested before the fragment is
 * added waits until attach, and every dismissal is reported back to PopupManager.
 */
package com.velrodor.popup;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.velrodor.common.PopupManager;

/**
 * 弹窗Fragment的基类
 */
abstract class PopupBaseFragment extends DialogFragment implements PopupManager.Popup {
    /**
     * Set when dismissPopup runs before the fragment is added; onAttach then dismisses at once.
     */
    private boolean mDismissWhenAttach;

    @Override
    public void dismissPopup() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        } else {
            mDismissWhenAttach = true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mDismissWhenAttach) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        PopupManager.dismiss(this);
    }
}
