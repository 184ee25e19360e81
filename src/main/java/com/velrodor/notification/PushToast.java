/*
 * Shows an in-app banner for a push message at the top of the resumed activity, queues banners so
 * each activity carries at most one at a time, and lets an upward swipe slide a banner away.
 * show() inflates and fills a banner and enqueues it. Each instance has a main-thread Handler that
 * works through a queue shared by all instances. The handler attaches the head item to the current
 * activity's decor view whenever that activity has no banner yet. A banner removes itself after
 * its duration, and its detach listener frees the activity's slot for the next item.
 * registerCallbacks must run for currentActivity to be tracked; without it no banner can attach,
 * and the queue is dropped after a few retries.
 */
package com.velrodor.notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.common.util.DateUtil;
import com.velrodor.common.widget.ShadowHelper;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.taf.util.Logger;
import com.wanlong.gjd.R;

import java.util.ArrayList;

public class PushToast implements View.OnTouchListener {
    /**
     * Tracks the resumed activity the same way PushNotifier does, but in a separate field.
     */
    static final Application.ActivityLifecycleCallbacks activityCallbacks;
    static Activity currentActivity;
    /**
     * Pending items, head first, shared by every PushToast; it is changed only inside main-looper
     * handler messages.
     */
    static ArrayList<ToastItem> toastQueue;
    /**
     * The banner currently attached to each activity, keyed by the activity's hashCode; an entry
     * holds back the next item until that banner detaches.
     */
    static SparseArray<View> viewsByActivity;
    final Context context;
    final Handler handler;

    private View view;
    private long downTime;
    private long upTime;
    /**
     * Becomes the return value of onTouch; true consumes the event before the view's click
     * handling sees it.
     */
    private boolean moved;
    private int startY;
    /**
     * Set once the slide-away animation starts, so repeated moves do not start it again; show()
     * resets it.
     */
    private boolean dismissing;

    private String title;
    private String content;
    private String iconUrl;
    private long time;

    /**
     * Slides the banner 700 px up over 600 ms and then calls dismiss(). It returns early when
     * there is no view, when the view is not attached, or when a slide is already running.
     */
    private void startDismissAnimation() {
        if(this.view == null || this.view.getParent() == null || this.dismissing) {
            return;
        }
        this.dismissing = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "translationY", new float[]{0, -700});
        animator.setDuration(600);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }
        });
    }

    private PushToast(final Context context, String title, String content, String iconUrl, long time) {
        this.downTime = 0;
        this.upTime = 0;
        // The handler runs on the main looper, so queue changes and view attachment happen on the
        // UI thread whichever thread builds the toast.
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(final Message msg) {
                switch(msg.what) {
                    // Appends the item. Only the step from an empty queue to one item starts
                    // processing, because a non-empty queue already has a 1001 pass pending.
                    case 1000: {
                        ToastItem item = (ToastItem)msg.obj;
                        Logger.log("UPToast", "Add Toast: %s", item.text);
                        toastQueue.add(item);
                        Logger.log("UPToast", "Add Toast Count: %d", toastQueue.size());
                        if(toastQueue.size() == 1) {
                            PushToast.this.handler.sendEmptyMessage(1001);
                        }
                        break;
                      }
                    // Tries to show the head item. If a banner is already on the current activity,
                    // this counts as success but leaves the item at the head, so it waits without
                    // using up retries. With no resumed activity, or when attaching fails, the
                    // item gets one more retry, and once retryCount passes 3 the whole queue is
                    // dropped. Example: with no activity resumed, passes at about 0, 100, 200 and
                    // 300 ms raise the count to 4, and the fourth pass clears the queue.
                    case 1001: {
                        ToastItem item = toastQueue.get(0);
                        Logger.log("UPToast", "Process Toast: %s %d", item.text, item.retryCount);
                        boolean result = false;
                        if(currentActivity != null) {
                            if(viewsByActivity.get(currentActivity.hashCode()) == null) {
                                View view = PushToast.this.showView(currentActivity, item.duration, item.view, item.cancelable);
                                if(view != null) {
                                    viewsByActivity.put(currentActivity.hashCode(), view);
                                    toastQueue.remove(0);
                                    result = true;
                                }
                            }
                            else {
                                result = true;
                            }
                        }
                        Logger.log("UPToast", "Process Toast: %s", result ? "true" : "false");
                        if(!result) ++item.retryCount;
                        if(item.retryCount > 3) {
                            toastQueue.clear();
                        }
                        Logger.log("UPToast", "Process Toast Count: %d", toastQueue.size());
                        // Polls every 100 ms while anything remains; an empty queue ends the loop
                        // until case 1000 starts it again.
                        if(!toastQueue.isEmpty()) {
                            PushToast.this.handler.sendEmptyMessageDelayed(1001, 100);
                        }
                        break;
                    }
                }
                return true;
            }
        });
        this.context = context;
        this.title = title;
        this.content = content;
        this.iconUrl = iconUrl;
        this.time = time;
    }

    public static void registerCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(activityCallbacks);
    }

    public static PushToast create(final Context context, String title, String content, String iconUrl, long time) {
        return new PushToast(context, title, content, iconUrl, time);
    }

    /**
     * Uses the decor FrameLayout of the current activity, not necessarily the activity the banner
     * was attached to, and does nothing when that activity is missing or finishing or when no
     * banner view exists.
     */
    public void dismiss() {
        Window window = null;
        if((PushToast.currentActivity != null) && (!PushToast.currentActivity.isFinishing())) {
            window = PushToast.currentActivity.getWindow();
        }
        if((window != null) && (window.peekDecorView() != null)) {
            View view = window.peekDecorView();
            if(view instanceof FrameLayout) {
                final FrameLayout frame = (FrameLayout)view;
                if(this.view != null) {
                    // the removal task is built but never posted
                    Runnable remove = new Runnable() {
                        @Override
                        public void run() {
                            Logger.log("UPToast", "Remove Toast: %d", PushToast.this.view.hashCode());
                            frame.removeView(PushToast.this.view);
                        }
                    };
                }
            }
        }
    }

    /**
     * Valid only after show(), which creates the view; before that this.view is null.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.view.setOnClickListener(listener);
    }

    /**
     * Every item gets a 5000 ms display time, and the item reaches the queue through the handler,
     * so the queue is changed only on the main thread.
     */
    public void enqueue(View view, boolean cancelable, boolean focusable) {
        ToastItem item = new ToastItem();
        item.duration = 5000;
        item.view = view;
        item.cancelable = cancelable;
        this.handler.obtainMessage(1000, item).sendToTarget();
    }

    /**
     * Returns null, which the queue counts as a failed try, when the activity is null or
     * finishing, has no decor view yet, has a decor that is not a FrameLayout, or when the view is
     * null.
     */
    View showView(Activity activity, long duration, final View view, boolean cancelable) {
        Window window = null;
        if((activity != null) && (!activity.isFinishing())) {
            window = activity.getWindow();
        }
        if((window != null) && (window.peekDecorView() != null)) {
            View frameView = window.peekDecorView();
            if(frameView instanceof FrameLayout) {
                final FrameLayout frame = (FrameLayout)frameView;
                if(view != null) {
                    final Runnable remove = new Runnable() {
                        @Override
                        public void run() {
                            Logger.log("UPToast", "Remove Toast: %d", view.hashCode());
                            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.up_base_ui_toast_exit));
                            frame.removeView(view);
                        }
                    };
                    // As a clickable view the banner consumes touches instead of passing them to
                    // the activity beneath, and its focusability follows cancelable.
                    view.setClickable(true);
                    view.setFocusable(cancelable);
                    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            Logger.log("UPToast", "Remove Activity Toast: %d", view.hashCode());
                            // Whether the banner leaves by timeout or because its activity goes
                            // away, detaching cancels the pending removal and frees this
                            // activity's entry, which lets the queue show its next item.
                            view.removeCallbacks(remove);
                            int index = PushToast.viewsByActivity.indexOfValue(view);
                            if(index >= 0) {
                                PushToast.viewsByActivity.removeAt(index);
                            }
                        }
                    });
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    // The banner sits just below the status bar and spans the full width, minus
                    // the same margin dimension on both sides.
                    params.topMargin = DisplayUtils.getStatusBarHeight(activity);
                    params.leftMargin = view.getResources().getDimensionPixelSize(R.dimen.up_notification_toast_left_margin);
                    params.rightMargin = view.getResources().getDimensionPixelSize(R.dimen.up_notification_toast_left_margin);
                    frame.addView(view, params);
                    view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.up_base_ui_toast_enter));
                    Logger.log("UPToast", "Show Toast: %d", view.hashCode());
                    // After the duration (5000 ms from enqueue), the banner plays its exit
                    // animation and is removed from the frame.
                    view.postDelayed(remove, duration);
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * 0 means no time and gives an empty string. Anything less than 60000 ms before now, including
     * a time ahead of now, gives the fixed string. For example, a time 30 s old returns that
     * string, while one 5 min old goes to DateUtil.formatRelative.
     */
    public String formatTime(long time) {
        if(time == 0) return "";
        long now = System.currentTimeMillis();
        if(now - time < 60 * 1000) {
            return "现在";
        }
        return DateUtil.formatRelative(time);
    }

    /**
     * Must run before setOnClickListener. Each call builds a fresh view, resets dismissing and
     * enqueues the banner as cancelable. An empty icon URL is replaced by the launcher icon, which
     * is also the placeholder and error image when a URL is loaded.
     */
    public void show() {
        this.view = LayoutInflater.from(context).inflate(R.layout.notification_toast_layout, null, false);
        this.dismissing = false;
        this.view.setOnTouchListener(this);
        TextView content = (TextView) this.view.findViewById(R.id.message_content);
        TextView title = (TextView) this.view.findViewById(R.id.message_title);
        TextView time = (TextView) this.view.findViewById(R.id.message_time);
        ImageView iconView = (ImageView) this.view.findViewById(R.id.message_type);
        View root = this.view.findViewById(R.id.message_root_view);
        ShadowHelper.setShadow(root, ContextCompat.getColor(context, R.color.up_common_content_bg_color), DisplayUtils.dp2px(12.0F), ContextCompat.getColor(context, R.color.up_market_ggt_top_view_shadow_color), DisplayUtils.dp2px(5.0F), 0, DisplayUtils.dp2px(1.5f));
        content.setText(this.content);
        title.setText(this.title);
        time.setText(formatTime(this.time));
        if(TextUtils.isEmpty(this.iconUrl)) {
            PicassoLoader.load(this.context, R.drawable.ic_launcher)
                    .into(iconView);
        }
        else {
            PicassoLoader loader = PicassoLoader.load(this.context, this.iconUrl);
            loader.placeholder(R.drawable.ic_launcher);
            loader.error(R.drawable.ic_launcher);
            loader.into(iconView);
        }
        this.enqueue(this.view, true, true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downTime = System.currentTimeMillis();
                event.getRawX();
                startY = (int)event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                event.getRawX();
                int currentY = (int)event.getRawY();
                // An upward drag of more than 40 px from the touch-down point starts the slide
                // away; down at y=300 and a move to y=250 gives 50 > 40.
                if(startY - currentY > 40) {
                    startDismissAnimation();
                }
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                if (upTime - downTime > 100d) {
                    moved = true;
                }else {
                    moved = false;
                }
                break;
            default:
                break;
        }
        return moved;
    }

    static {
        currentActivity = null;
        // The queue and the per-activity map are created once per process and shared by all
        // toasts.
        PushToast.toastQueue = new ArrayList<>(4);
        viewsByActivity = new SparseArray<>(2);
        activityCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                PushToast.currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Clears only when the pausing activity is still the recorded one, so a newer
                // resumed activity is kept.
                if(PushToast.currentActivity == activity) {
                    PushToast.currentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if(PushToast.currentActivity == activity) {
                    PushToast.currentActivity = null;
                }
            }
        };
    }

    /**
     * One queued banner: the view to attach, its display time, whether it is focusable, and how
     * many failed attempts it has had.
     */
    static class ToastItem{
        CharSequence text;
        long duration;
        View view;
        boolean cancelable;
        int retryCount;

        ToastItem() {
        }
    }
}
