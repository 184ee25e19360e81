/*
 * Adds a global layout listener to the activity's decor view and does not remove it here, so each
 * registration lasts as long as that view tree.
 */
package com.velrodor.chatroom.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Watches an activity's window for the soft keyboard: on each layout change it reports the
 * height the keyboard covers (0 when hidden), once per change.
 */
public final class KeyboardHeightHelper {

    public interface OnKeyboardHeightChangeListener {
        void onKeyboardHeightChanged(int keyboardHeight);
    }

    private KeyboardHeightHelper() {
    }

    public static void register(Activity activity, final OnKeyboardHeightChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        // Held in an array so the lambda can update it. Starting at -1 makes the first layout
        // always report, even a height of 0.
        final int[] lastHeight = {-1};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            // The covered height is the view's height minus the visible frame's bottom. With a
            // 2400 px view, a visible bottom of 1500 and a 126 px stable bottom inset, 900 - 126 =
            // 774 is reported.
            int height = root.getHeight() - visible.bottom;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowInsets insets = root.getRootWindowInsets();
                if (insets != null) {
                    height -= insets.getStableInsetBottom();
                }
            }
            height = Math.max(0, height);
            if (height != lastHeight[0]) {
                lastHeight[0] = height;
                listener.onKeyboardHeightChanged(height);
            }
        });
    }
}
