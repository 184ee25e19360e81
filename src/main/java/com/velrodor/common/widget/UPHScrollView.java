/*
 * A HorizontalScrollView with overscroll and the scrollbar turned off that reports every scroll
 * change to registered listeners. Its touch scrolling and its interception of child touches can
 * each be switched off. UPFixedColumnAdapter uses the listeners to keep row scroll views in step
 * with the title and turns off touch scrolling on rows.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以启动、禁用滚动，过度滚动禁用，无滚动条
 *
 */
public class UPHScrollView extends HorizontalScrollView {
    private final List<ScrollListener> scrollListeners = new ArrayList<>();

    private boolean scrollable = true;
    private boolean interceptEnabled = true;

    public UPHScrollView(Context context) {
        this(context, null);
    }

    public UPHScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPHScrollView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);      // 禁用过度滚动
        setHorizontalScrollBarEnabled(false);
    }

    public void addScrollListener(ScrollListener scrollListener) {
        // Duplicates are found with equals; listeners run in the order added and are never
        // removed.
        if(!scrollListeners.contains(scrollListener)) {
            scrollListeners.add(scrollListener);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Returning false leaves the whole gesture with the children.
            return false;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Listeners are called after the superclass has updated its scroll state.
        for(ScrollListener listener: scrollListeners) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // Returning false leaves the touch unconsumed; scrollTo and smoothScrollTo still move
            // the view.
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void setInterceptTouchEvent(boolean intercept) {
        interceptEnabled = intercept;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

}
