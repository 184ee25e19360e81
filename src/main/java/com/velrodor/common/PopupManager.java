package com.velrodor.common;

import java.lang.ref.WeakReference;

public class PopupManager {

    public interface Popup {

        int getPriority();

        void dismissPopup();
    }

    private static WeakReference<Popup> currentPopup;

    public static boolean canShow(int priority) {
        int currentPriority = 0;
        if (currentPopup != null) {
            Popup popup = currentPopup.get();
            if (popup != null) {
                currentPriority = popup.getPriority();
            }
        }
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
}
