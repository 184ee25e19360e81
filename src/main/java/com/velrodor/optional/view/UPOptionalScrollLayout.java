/*
 * A vertical container that hides its expand view when the user swipes upward far enough, and then
 * tells the callback. dispatchTouchEvent tracks the gesture start and, once a swipe hides the
 * view, turns the current event into ACTION_CANCEL so children drop the gesture; onTouchEvent runs
 * the same swipe check when no child takes the touches. After a hide, all touches are refused for
 * 150 ms through hideInProgress. handleMessage then ends that pause and sets pendingDownReset, so
 * the next move starts a fresh gesture. The expand view is found by id in onFinishInflate, so
 * hiding relies on that id being in the layout.
 */
package com.velrodor.optional.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velrodor.optional.OptionalDimenIds;
import com.velrodor.optional.ViewIds;

public class UPOptionalScrollLayout extends LinearLayout implements Handler.Callback {
    private float downX;
    private float downY;

    private int upLimit;
    private int downLimit;

    /**
     * Set once a swipe has hidden the view in this gesture, so the closing ACTION_UP is also sent
     * to children as a cancel and no click fires.
     */
    private boolean interceptingTouch = false;
    private boolean hideInProgress = false;
    private boolean pendingDownReset = false;

    private Handler handler;
    private View expandView;

    private ExpandCallback callback;

    public UPOptionalScrollLayout(Context context) {
        this(context, null);
    }

    public UPOptionalScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPOptionalScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        handler = new Handler(this);
        upLimit = getResources().getDimensionPixelSize(OptionalDimenIds.up_optional_scroll_up_limit);
        downLimit = getResources().getDimensionPixelSize(OptionalDimenIds.up_optional_scroll_down_limit);
    }

    public boolean hideExpandView() {
        // Returns true only when the view was visible and has just been hidden; a second call
        // while it is hidden does nothing and returns false.
        boolean hidden = expandView.getVisibility() == View.VISIBLE;
        if (hidden) {
            expandView.setVisibility(GONE);
            hideInProgress = true;
            // The only message sent is the delayed one that ends the 150 ms pause.
            handler.sendEmptyMessageDelayed(0, 150);
        }
        return hidden;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (hideInProgress) {
            // During the pause the event goes to no child and is reported as not handled.
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                interceptingTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pendingDownReset) {
                    // The first move after the pause is sent to children as ACTION_DOWN with a new
                    // origin, because the down that began the finger's gesture was swallowed
                    // during the pause.
                    ev.setAction(MotionEvent.ACTION_DOWN);
                    downX = ev.getX();
                    downY = ev.getY();
                    pendingDownReset = false;
                }
                if (handleVerticalSwipe(ev.getX() - downX, ev.getY() - downY)) {
                    interceptingTouch = true;
                    // Children get ACTION_CANCEL instead of the move that triggered the hide, so
                    // they drop their own gesture.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (interceptingTouch) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                interceptingTouch = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                interceptingTouch = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only acts if the pause is still active, and leaves the reset for the next move event.
        if (hideInProgress) {
            pendingDownReset = true;
            hideInProgress = false;
        }
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        expandView = findViewById(ViewIds.up_market_optional_index_expand_view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hideInProgress) {
            return false;
        }
        // This runs only when no child consumed the gesture; it always returns true, so the layout
        // keeps getting the later events.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pendingDownReset) {
                    downX = event.getX();
                    downY = event.getY();
                    pendingDownReset = false;
                }
                handleVerticalSwipe(event.getX() - downX, event.getY() - downY);
            default:
                break;
        }
        return true;
    }

    public void setCallback(ExpandCallback callback) {
        this.callback = callback;
    }

    private boolean handleVerticalSwipe(float dx, float dy) {
        float absDy = Math.abs(dy);
        boolean verticalGreater = absDy > Math.abs(dx);
        boolean hidden = false;
        // Negative dy means an upward swipe; it must be mostly vertical and longer than upLimit
        // pixels. With upLimit 30, dx 10 and dy -40 hide the view, while dx 50 and dy -40 do not.
        if (verticalGreater && dy < -upLimit) {
            hidden = hideExpandView();
            // The callback hears of the change only when this call actually hid the view.
            if (hidden && callback != null) {
                callback.onExpandChanged(false);
            }
        }
        return hidden;
    }

    public interface ExpandCallback {
        void onExpandChanged(boolean expanded);
    }
}
