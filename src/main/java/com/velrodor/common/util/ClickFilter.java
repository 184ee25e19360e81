/*
 * Filters repeated clicks with static state shared by every caller: one last id and one last time,
 * so a click on another id resets the filter for all ids.
 */
package com.velrodor.common.util;

import android.text.TextUtils;
import android.util.Log;

public class ClickFilter {
    private static long lastClickTime;
    private static long DIFF = 500L;
    private static String lastButtonId = "-1";

    public static boolean isFastClick() {
        // Passing the stored id means the id test always matches, so only the time gap decides.
        return isFastClick(lastButtonId, DIFF);
    }

    public static boolean isFastClick(int buttonId) {
        return isFastClick(String.valueOf(buttonId), DIFF);
    }

    public static boolean isFastClick(String buttonId) {
        return isFastClick(buttonId, DIFF);
    }

    public static boolean isFastClick(int buttonId, long diff) {
        return isFastClick(String.valueOf(buttonId), diff);
    }

    public static boolean isFastClick(String buttonId, long diff) {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // A click counts as fast only when its id equals the previous one, a previous click exists
        // (time above 0) and less than diff milliseconds have passed.
        if (TextUtils.equals(buttonId, lastButtonId) && 0L < lastClickTime && timeD < diff) {
            Log.i("isFastDoubleClick", buttonId + " 短时间内事件多次触发");
            // The time is refreshed even for a rejected click, so with diff 500 taps every 400 ms
            // keep being rejected for as long as they go on.
            lastClickTime = currentTime;
            return flag;
        } else {
            lastClickTime = currentTime;
            lastButtonId = buttonId;
            flag = false;
            return flag;
        }
    }
}
