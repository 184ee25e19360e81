/*
 * Exposes one static Rect that every user of this class shares, so its contents are whatever the
 * last caller left there.
 */
package com.velrodor.sdk.marketui.chart;

import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.Rect;

public final class DrawHelper {

    public final static Rect cachedRect = new Rect();

    static {
        new DashPathEffect(new float[] { 6, 3, 6, 4 }, 4);
        new Path();
    }

}
