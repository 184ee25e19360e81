/*
 * Converts dp and sp to pixels and reports screen and status bar sizes. Each conversion takes its
 * display metrics from the given Context, else from the metrics saved by init, else from the
 * system resources. The several dp method names all end in dpToPx. Screen sizes prefer the
 * window's display when a Context is given.
 */
package com.velrodor.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * 屏幕尺寸与单位换算工具
 */
public class DisplayUtils {

    /**
     * Set only by init, and used only for calls made without a Context.
     */
    private static DisplayMetrics sMetrics;

    protected DisplayUtils() {
    }

    /**
     * 用界面所在的Context的度量值代替系统默认值
     */
    public static void init(Context context) {
        if (context != null) {
            sMetrics = context.getResources().getDisplayMetrics();
        }
    }

    private static DisplayMetrics metrics(Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics();
        }
        // The lookup order is the passed Context, then the metrics saved by init, then the system
        // metrics.
        return sMetrics != null ? sMetrics : Resources.getSystem().getDisplayMetrics();
    }

    /**
     * dp转px，四舍五入到整像素
     */
    public static int dpToPx(Context context, float dp) {
        // Adds 0.5 before truncating so the result rounds: at density 1.5, 3 dp is 4.5 + 0.5 = 5
        // px.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dpToPx(null, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(null, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(null, dp);
    }

    public static int toPx(float dp) {
        return dpToPx(null, dp);
    }

    /**
     * sp转px，跟随系统字体缩放
     */
    public static int spToPx(Context context, float sp) {
        // The result is truncated, not rounded, unlike dpToPx.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    public static int spToPx(float sp) {
        return spToPx(null, sp);
    }

    public static int getScreenWidth(Context context) {
        return screenMetrics(context).widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return screenMetrics(context).heightPixels;
    }

    private static DisplayMetrics screenMetrics(Context context) {
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                DisplayMetrics dm = new DisplayMetrics();
                // Reads the default display through WindowManager, so the values come from the
                // window's display rather than from the resource metrics.
                wm.getDefaultDisplay().getMetrics(dm);
                return dm;
            }
        }
        // With no Context or no WindowManager, this falls back to the same chain used by the unit
        // conversions.
        return metrics(context);
    }

    /**
     * 状态栏高度，读取系统的status_bar_height尺寸，读不到时按24dp计
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        // Looks up the platform dimension by name; an id of 0 means it does not exist on this
        // system.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return res.getDimensionPixelSize(id);
        }
        return dpToPx(context, 24);
    }

    /**
     * 缩小字号时扣除的量，与字号同单位（sp），负数按0计
     */
    public static float getCharPadding(int charPadding) {
        // Example: -2 gives 0, and 3 gives 3.0.
        return Math.max(0, charPadding);
    }
}
