/*
 * Holds state shared by message screens: the context, a destroyed flag for late callbacks, loading
 * and empty views that subclasses assign, and one receiver to release. The loading helpers skip
 * any view left null.
 */
package com.velrodor.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPEmptyView;

/**
 * 消息页面的基类:保存上下文、销毁状态、加载/空页面视图和页面注册的广播接收器。
 */
public abstract class MessageBaseActivity extends UPBaseActivity {

    protected Context mContext;
    protected boolean mIsDestroyed;
    protected View mProgressBar;
    protected UPEmptyView mEmptyView;
    protected BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This is set before super.onCreate, so it is ready for anything that call triggers.
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * 显示加载中:隐藏空页面,显示进度
     */
    protected void showLoadingView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 结束加载中
     */
    protected void hideLoadingView() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 注销页面注册的广播接收器,可重复调用
     */
    protected void unregisterReceiver() {
        if (mReceiver != null) {
            try {
                // This calls the Activity overload that takes a receiver. An
                // IllegalArgumentException for a receiver that was never registered is swallowed.
                // Clearing the field makes any later call do nothing.
                unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                // 未注册过
            }
            mReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super runs, and async callbacks check it before touching views.
        mIsDestroyed = true;
        super.onDestroy();
    }
}
