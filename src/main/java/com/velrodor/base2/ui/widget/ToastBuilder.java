package com.velrodor.base2.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

/**
 * Builds and shows toasts. Only one toast is on screen at a time: showing a new one cancels the
 * previous. Calls from a worker thread are moved to the main thread.
 */
public class ToastBuilder {

    private static Context sAppContext;
    private static Toast sCurrent;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final long SHORT_MILLIS = 2000;
    private static final long LONG_MILLIS = 3500;

    private final Context origin;
    private final Context context;
    private final CharSequence text;
    private final int duration;

    protected ToastBuilder(Context context, CharSequence text, int duration) {
        Context c = context != null ? context : sAppContext;
        this.origin = c;
        this.context = c != null ? c.getApplicationContext() : null;
        this.text = text;
        this.duration = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    /**
     * Keeps the application context for toasts made without one.
     */
    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
    }

    private static CharSequence textOf(Context context, int resId) {
        Context c = context != null ? context : sAppContext;
        return c != null ? c.getText(resId) : null;
    }

    public static ToastBuilder makeText(Context context, CharSequence text, int duration) {
        return new ToastBuilder(context, text, duration);
    }

    public static ToastBuilder makeText(Context context, int resId, int duration) {
        return new ToastBuilder(context, textOf(context, resId), duration);
    }

    /**
     * Shows the text in the system toast. Empty text shows nothing.
     */
    public void show() {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        display(null, false);
    }

    /**
     * Shows a custom view; the caller has already put the text into it. With {@code touchable}
     * true and an Activity behind the builder's context, the view floats over that activity in a
     * popup that receives clicks for the toast's duration; otherwise it is shown as a toast. With
     * {@code center} true it sits in the middle of the screen, else near the bottom.
     */
    public void show(View view, boolean touchable, boolean center) {
        if (context == null || view == null) {
            return;
        }
        Activity activity = touchable ? activityOf(origin) : null;
        if (activity != null) {
            showPopup(activity, view, center);
        } else {
            display(view, center);
        }
    }

    private static Activity activityOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private void showPopup(final Activity activity, final View view, final boolean center) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showPopup(activity, view, center);
                }
            });
            return;
        }
        if (activity.isFinishing() || activity.getWindow() == null) {
            return;
        }
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setTouchable(true);
        View anchor = activity.getWindow().getDecorView();
        int yOffset = center ? 0 : anchor.getResources().getDisplayMetrics().heightPixels / 4;
        popup.showAtLocation(anchor, center ? Gravity.CENTER : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popup.isShowing() && view.getWindowToken() != null) {
                    popup.dismiss();
                }
            }
        }, duration == Toast.LENGTH_LONG ? LONG_MILLIS : SHORT_MILLIS);
    }

    private void display(final View view, final boolean center) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    display(view, center);
                }
            });
            return;
        }
        Toast toast = view == null ? Toast.makeText(context, text, duration) : newCustomToast(view);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        if (sCurrent != null) {
            sCurrent.cancel();
        }
        sCurrent = toast;
        toast.show();
    }

    @SuppressLint("ShowToast")
    @SuppressWarnings("deprecation")
    private Toast newCustomToast(View view) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(view);
        return toast;
    }
}
