package com.velrodor.common.calendarview;

import com.velrodor.base.util.DisplayUtils;

/**
 * 日历控件的尺寸换算，toPx(context, dp)同{@link DisplayUtils#dpToPx(android.content.Context, float)}
 */
public final class DensityUtils extends DisplayUtils {

    private DensityUtils() {
    }

    public static int toPx(android.content.Context context, float dp) {
        return dpToPx(context, dp);
    }
}
