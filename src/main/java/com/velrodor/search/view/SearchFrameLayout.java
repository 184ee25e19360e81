/*
 * Tells a listener each time a touch gesture starts anywhere inside this layout, including over
 * its children, without taking the touch away from them.
 */
package com.velrodor.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 搜索页内容区: 手指按下时通知外部(如收起自定义键盘), 不拦截事件
 */
public class SearchFrameLayout extends FrameLayout {

    public interface OnMotionEventListener {
        void onActionDown();
    }

    private OnMotionEventListener mListener;

    public SearchFrameLayout(Context context) {
        super(context);
    }

    public SearchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMotionEventListener(OnMotionEventListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // onInterceptTouchEvent sees a gesture's down event before the children do; returning the
        // base result leaves dispatch unchanged.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mListener != null) {
            mListener.onActionDown();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
