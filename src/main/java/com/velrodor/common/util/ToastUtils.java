/*
 * Shows toasts through one shared Toast and one weakly held custom view, cancelling the toast on
 * screen before each new one so repeated calls replace rather than queue. Every show path ends in
 * show, which inflates the layout if needed, builds the toast, puts the text in the layout's
 * TextView, applies the background, gravity and offsets from static settings, and displays it.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.velrodor.common.LayoutIds;
import com.velrodor.common.ViewIds;

import java.lang.ref.WeakReference;

/**
 * Toast统一管理类</br>
 * 通过设置正在显示的Toast，从而取消Toast的显示，避免多次点击时重复显示。 设置显示Toast的布局，用户可以非常简单的定制自己所需要的布局。
 *
 */
public final class ToastUtils {

    private final static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The toast currently on screen; cancel both hides it and clears this field.
     */
    private static Toast toast;

    /**
     * Toasts appear centered with a vertical offset of 100 pixels unless these fields are changed.
     */
    private static int gravity = Gravity.CENTER;
    private static int xOffset = 0;
    private static int yOffset = 100;

    // 0x12000000 表示未设置颜色
    private static int backgroundColor = 0x12000000;
    /**
     * -1 means no background resource; when set it wins over backgroundColor.
     */
    private static int backgroundRes = -1;

    private static int textColor = 0x12000000;

    /**
     * Held weakly so the inflated view can be collected; show inflates the stored layout again
     * when it is gone.
     */
    private static WeakReference<View> customView = null;

    private static int customLayoutRes = LayoutIds.up_common_toast;

    public static void setCustomLayout(Context context, @LayoutRes int layoutRes) {
        customLayoutRes = layoutRes;
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the layout parameters on the layout's root element.
        customView = new WeakReference<>(inflate.inflate(layoutRes, null));
    }

    public static void showLongRes(final Context context, @StringRes final int resId) {
        showRes(context, resId, Toast.LENGTH_LONG);
    }

    public static void showShortRes(final Context context, @StringRes final int resId) {
        showRes(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(final Context context, final CharSequence message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void showRes(Context context, @StringRes int resId, int duration) {
        CharSequence text = context.getResources().getText(resId);
        // toString drops any styling from the string resource before showing it.
        show(context, text.toString(), duration);
    }

    private static void show(final Context context, final CharSequence text, final int duration) {

        // The default layout is inflated on first use, and the layout last set is inflated again
        // if it has been collected, so a layout set through setCustomLayout is kept.
        if (null == customView || null == customView.get()) {
            setCustomLayout(context, customLayoutRes);
        }

        // Cancelling first means a rapid series of calls shows only the latest message.
        cancel();

        boolean hasCustomView = false;

        // This local name hides the field of the same name for the rest of the method.
        View customView = ToastUtils.customView == null ? null : ToastUtils.customView.get();
        if (null != customView) {
            toast = new Toast(context);
            toast.setView(customView);
            toast.setDuration(duration);
            hasCustomView = true;
        }

        if (!hasCustomView) {
            if (textColor != 0x12000000) {
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
                spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                toast = Toast.makeText(context, spannableString, duration);
            } else {
                toast = Toast.makeText(context, text, duration);
            }
        }
        View view = toast.getView();
        // The layout in use must contain a TextView with id ViewIds.text, or tv is null here.
        TextView tv = view.findViewById(ViewIds.text);
        tv.setText(text);

        // A background resource is used if set, otherwise a background color if set, otherwise the
        // layout's own background.
        if (backgroundRes != -1) {
            view.setBackgroundResource(backgroundRes);
        } else if (backgroundColor != 0x12000000) {
            view.setBackgroundColor(backgroundColor);
        }

        toast.setGravity(gravity, xOffset, yOffset);

        toast.show();

    }

    /**
     * 取消当前的Toast，比如当前activity退出的时候
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
