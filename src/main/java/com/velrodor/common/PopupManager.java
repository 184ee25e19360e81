/*
 * Keeps at most one popup current, ranked by priority. show admits a popup whose priority is at
 * least the current one's, dismisses the previous popup and records the new one weakly. dismiss
 * clears the record only for the current popup, and init does the same when a popup activity is
 * destroyed.
 */
package com.velrodor.common;

import android.app.Activity;
import android.app.Application;

import com.velrodor.base.lifecycle.SimpleActivityLifecycleCallbacks;

import java.lang.ref.WeakReference;

public class PopupManager {

    public interface Popup {

        int getPriority();

        void dismissPopup();
    }

    /**
     * Weak, so a popup that was dropped without calling dismiss counts as gone once it is
     * collected, and then blocks nothing.
     */
    private static WeakReference<Popup> currentPopup;

    public static boolean canShow(int priority) {
        int currentPriority = 0;
        if (currentPopup != null) {
            Popup popup = currentPopup.get();
            if (popup != null) {
                currentPriority = popup.getPriority();
            }
        }
        // Example: with a current priority of 5, priority 5 or 6 is admitted but 3 is not; with no
        // current popup the bar is 0, so a negative priority is refused.
        return priority >= currentPriority;
    }

    /**
     * 显示
     *
     * @return 是否可以显示
     */
    public static boolean show(Popup popup) {
        if (popup == null) {
            return false;
        }
        boolean result = canShow(popup.getPriority());
        if (result) {
            // Showing the current popup again skips dismissPopup and only renews the reference.
            if (currentPopup != null && currentPopup.get() != null && currentPopup.get() != popup) {
                currentPopup.get().dismissPopup();
            }
            currentPopup = new WeakReference<Popup>(popup);
        }
        return result;
    }

    public static void dismiss(Popup popup) {
        if (currentPopup != null && currentPopup.get() == popup) {
            currentPopup = null;
        }
    }

    /**
     * A popup that is a screen of its own stops blocking others when that screen is destroyed,
     * even if it never called {@link #dismiss(Popup)}.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof Popup) {
                    dismiss((Popup) activity);
                }
            }
        });
    }
}
