/*
 * Caches the brand colour resource in a static field on first call; a cached value of 0 counts as
 * not loaded and triggers another lookup.
 */
package com.velrodor.training.chart;

import android.content.Context;
import android.content.res.Resources;

import com.velrodor.training.TrainingColors;

public class BrandColors {
    private static int cachedColor;

    public static int getBrandColor(Context context) {
        if (cachedColor == 0) {
            Resources resources = context.getResources();
            cachedColor = resources.getColor(TrainingColors.up_common_brand_color);
        }
        return cachedColor;
    }
}
