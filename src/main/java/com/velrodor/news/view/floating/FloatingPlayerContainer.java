/*
 * Attaches a floating view to the Activity's android.R.id.content layer and forwards margin and
 * visibility changes to it. Call setLayoutParams before setPlayerView, because the params are read
 * only when the view is added. The margin, visibility and shown calls do nothing until a view is
 * set.
 */
package com.velrodor.news.view.floating;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 把浮窗挂到页面内容层上,管理它的位置、拖动边距和显示状态。
 */
public class FloatingPlayerContainer<T extends NewsFloatRootView> {

    private final Activity mActivity;
    private FrameLayout.LayoutParams mLayoutParams;
    private T mPlayerView;

    public FloatingPlayerContainer(Activity activity) {
        mActivity = activity;
    }

    /**
     * 浮窗在内容层里的初始位置
     */
    public void setLayoutParams(FrameLayout.LayoutParams layoutParams) {
        mLayoutParams = layoutParams;
    }

    /**
     * 显示浮窗;已挂在别处时先移下来
     */
    public void setPlayerView(T view) {
        mPlayerView = view;
        // The view is detached from any current parent first, because addView throws for a view
        // that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (mLayoutParams != null) {
            content.addView(view, mLayoutParams);
        } else {
            content.addView(view);
        }
    }

    /**
     * 拖动时距内容层四边的最小距离
     */
    public void setMargins(int left, int top, int right, int bottom) {
        if (mPlayerView != null) {
            mPlayerView.setDragMargins(left, top, right, bottom);
        }
    }

    public void setVisibility(int visibility) {
        if (mPlayerView != null) {
            mPlayerView.setVisibility(visibility);
        }
    }

    public boolean isShown() {
        // False with no view; otherwise follows View.isShown, which also requires every ancestor
        // to be visible and the view to be attached.
        return mPlayerView != null && mPlayerView.isShown();
    }
}
