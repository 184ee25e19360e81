/*
 * A horizontal scroll view for use inside a parent that also scrolls sideways. It decides, once
 * per gesture, whether the parent may intercept touches. On the first move past the touch slop, it
 * yields to the parent when the finger pulls away from an edge it already sits on; otherwise it
 * keeps the gesture. Up or cancel resets the gesture state and releases the parent.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.velrodor.common.widget.UPHScrollView;

/**
 * 支持同级别水平滑动的View
 * 左右滑动时会自动决定是否允许父布局拦截事件
 */
public class MarketHScrollView extends UPHScrollView {
    private int touchSlop;

    private boolean isDragging;
    private float downX;

    public MarketHScrollView(Context context) {
        this(context, null);
    }

    public MarketHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private boolean isAtLeftEdge() {
        return getScrollX() == 0;
    }

    private boolean isAtRightEdge() {
        // Needs at least one child, and needs an exact pixel match between the last child's right
        // edge and the visible right edge.
        return getChildAt(getChildCount() - 1).getRight() == getScrollX() + getWidth() - getPaddingRight();
    }

    private void requestParentDisallow(boolean disallow) {
        getParent().requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                boolean isClick = false;
                //判断移动距离是否超过滑动阈值
                if ((ev.getX() - downX) > touchSlop || (ev.getX() - downX) < -(touchSlop)) {
                    isClick = true;
                }
                // 在水平移动
                if (isClick && !isDragging) {
                    boolean toRight = ev.getX() - downX > 0;
                    isDragging = true;
                    boolean isLeftEdge = toRight && isAtLeftEdge();
                    boolean isRightEdge = !toRight && isAtRightEdge();
                    // 在边缘允许父布局滑动
                    if (isLeftEdge || isRightEdge) {
                        requestParentDisallow(false);
                        // Returns without calling super, so this view does not scroll on that move
                        // and the parent is free to take the gesture.
                        return true;
                    } else {
                        requestParentDisallow(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                requestParentDisallow(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
