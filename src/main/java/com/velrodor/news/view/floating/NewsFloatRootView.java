/*
 * Lets a FrameLayout be dragged inside its parent. onTouchEvent records the raw screen point on
 * down and, on each move, passes the change since the last point to moveBy. moveBy shifts the view
 * through its translation and keeps it within the parent, less the margins set by setDragMargins.
 */
package com.velrodor.news.view.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可拖动的浮窗根布局:手指拖动时在父布局内移动,不越过设定的边距。
 */
public class NewsFloatRootView extends FrameLayout {

    private int mMarginLeft;
    private int mMarginTop;
    private int mMarginRight;
    private int mMarginBottom;
    /**
     * These are screen coordinates, so each delta stays correct while the view itself moves under
     * the finger.
     */
    private float mLastX;
    private float mLastY;

    public NewsFloatRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 拖动范围:距父布局四边的最小距离
     */
    public void setDragMargins(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getRawX() - mLastX, event.getRawY() - mLastY);
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                break;
            default:
                break;
        }
        // Consuming every event, DOWN included, is what keeps the later MOVE events coming to this
        // view.
        return true;
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float left = getLeft() + getTranslationX() + dx;
        float top = getTop() + getTranslationY() + dy;
        // Clamps to the range from the margin up to parent size minus margin minus own size. For
        // example, parent 1080, right margin 30 and width 200 allow a left of at most 850. When
        // the view does not fit, max wins and it sits at the left or top margin.
        left = Math.max(mMarginLeft, Math.min(left, parent.getWidth() - mMarginRight - getWidth()));
        top = Math.max(mMarginTop, Math.min(top, parent.getHeight() - mMarginBottom - getHeight()));
        setTranslationX(left - getLeft());
        setTranslationY(top - getTop());
    }
}
