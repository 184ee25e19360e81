/*
 * Advances a pager by one page on a repeating timer posted to the view's own message queue. start
 * arms the timer and stop clears it, and mRunning is checked on each tick so that a callback still
 * queued after stop does nothing. A finger down suspends the timer, and lift or cancel restarts
 * the full interval. Detaching from the window drops the queued tick, and reattaching resumes it
 * while still running.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velrodor.base2.ui.viewpager.UPViewPager;

/**
 * Pager that moves to the next page (wrapping to the first) every few seconds between
 * {@link #start()} and {@link #stop()}; a touch holds it until the finger lifts.
 */
public class UPAutoScrollViewPager extends UPViewPager {

    public static final long DEFAULT_INTERVAL = 3000L;

    private long mInterval = DEFAULT_INTERVAL;
    private boolean mRunning;

    /**
     * Reposts itself after each step, so a single post keeps it cycling. With one page or none it
     * only waits again.
     */
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            int count = getAdapter() != null ? getAdapter().getCount() : 0;
            if (count > 1) {
                // Example: page 4 of 5 gives (4 + 1) % 5 = 0, so it wraps to the first page with
                // animation.
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, mInterval);
        }
    };

    public UPAutoScrollViewPager(Context context) {
        super(context);
    }

    public UPAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Used from the next post on; a tick already queued keeps its old delay.
     */
    public void setInterval(long intervalMillis) {
        mInterval = intervalMillis;
    }

    public void start() {
        // Stopping first removes any queued tick, so repeated start calls do not speed up the
        // cycle.
        stop();
        mRunning = true;
        postDelayed(mNext, mInterval);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mNext);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (mRunning && action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mNext);
        } else if (mRunning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // Removing before posting keeps at most one tick queued.
            removeCallbacks(mNext);
            postDelayed(mNext, mInterval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            removeCallbacks(mNext);
            postDelayed(mNext, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // mRunning is left set, so onAttachedToWindow can restart the timer.
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
