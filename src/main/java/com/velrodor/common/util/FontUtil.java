/*
 * Creates the condensed sans-serif Typeface on the first call and returns that same object
 * afterwards; synchronized so concurrent first calls create only one.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 行情数字所用字体。数字用等宽数字的无衬线字体，使价格跳动时列宽不变；
 * 同一进程只创建一次。
 */
public final class FontUtil {

    private static Typeface sNumberTypeface;

    private FontUtil() {
    }

    public static synchronized Typeface getTypeface(Context context) {
        if (sNumberTypeface == null) {
            sNumberTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
        }
        return sNumberTypeface;
    }
}
