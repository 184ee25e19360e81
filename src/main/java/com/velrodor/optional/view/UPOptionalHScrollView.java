/*
 * A horizontal scroller that decides, once per gesture, whether it or its parent owns a horizontal
 * drag. On the first move past the touch slop, a drag that pushes beyond an edge already reached
 * releases the parent and swallows that event so the parent can take over; any other drag makes
 * the parent stop intercepting. dragHandled keeps the decision to one per gesture, and ACTION_UP
 * or ACTION_CANCEL clears it and releases the parent.
 */
package com.velrodor.optional.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velrodor.common.widget.UPHScrollView;

public class UPOptionalHScrollView extends UPHScrollView {
    private int touchSlop;
    private float downX;
    private boolean dragHandled;

    public UPOptionalHScrollView(Context context) {
        this(context, null);
    }

    public UPOptionalHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only x is recorded, so vertical movement never affects the decision.
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = ev.getX() - downX;
                boolean isHorizontalDrag = Math.abs(diff) > touchSlop;
                if (isHorizontalDrag && !dragHandled) {
                    dragHandled = true;
                    // A positive diff means the finger moves right, which scrolls the content
                    // toward the left edge; with scrollX already 0 there is nothing left to
                    // scroll.
                    boolean atEdge = (diff > 0 && isAtLeftEdge()) || (diff < 0 && isAtRightEdge());
                    if (atEdge) {
                        setParentDisallowIntercept(false);
                        // The event is consumed without reaching super, so the scroller itself
                        // does not act on this move.
                        return true;
                    }
                    setParentDisallowIntercept(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                dragHandled = false;
                setParentDisallowIntercept(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                dragHandled = false;
                setParentDisallowIntercept(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtLeftEdge() {
        return getScrollX() == 0;
    }

    private boolean isAtRightEdge() {
        View child = getChildAt(getChildCount() - 1);
        // The end is reached when the last child's right side meets the visible right edge inside
        // the padding; for example, child right 500, width 300 and no padding match at scrollX
        // 200.
        return child.getRight() == getScrollX() + getWidth() - getPaddingRight();
    }

    private void setParentDisallowIntercept(boolean disallow) {
        getParent().requestDisallowInterceptTouchEvent(disallow);
    }
}
