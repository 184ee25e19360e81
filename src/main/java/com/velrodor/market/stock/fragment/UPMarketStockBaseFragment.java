/*
 * Keeps its root view across view recreation and refreshes data only while the fragment is both
 * started and marked active. onStart, setActiveState and setData each check the other flag before
 * calling startRefreshData, while onStop or deactivation calls stopRefreshData. Subclasses supply
 * the layout, view setup and refresh methods.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velrodor.sdk.market.StockQuote;

/**
 * Fragment基类
 */
public abstract class UPMarketStockBaseFragment extends Fragment {
    protected View mRootView;
    protected StockQuote mData;
    protected boolean mIsActiveState = false;
    protected boolean mIsStarted = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("FragmentManager", "Displayed " + getClass().getName());
        // initView runs once per instance; a reused root must first be detached, because Android
        // refuses to add a view that already has a parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
            initView(mRootView);
        } else {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        // The quote is bound again on each view creation, so initWithData must cope with repeated
        // calls.
        if (mData != null) {
            initWithData(mRootView, mData);
        }
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        if (mIsActiveState) {
            // Refresh starts before onActive, which is called only here and in setActiveState,
            // never from setData.
            startRefreshData();
            onActive();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        // stopRefreshData is called on every stop, even if the fragment was never active.
        stopRefreshData();
    }

    /**
     * 当前Fragment是否处于活动状态
     *
     * @param isActiveState 是否处于活动状态
     */
    public void setActiveState(boolean isActiveState) {
        if (this.mIsActiveState == isActiveState) {
            return;
        }
        this.mIsActiveState = isActiveState;
        if (mIsStarted) {
            if (isActiveState) {
                startRefreshData();
                onActive();
            } else {
                stopRefreshData();
            }
        }
    }

    /**
     * 设置股票数据
     *
     * @param data 股票数据
     */
    public void setData(StockQuote data) {
        // Only the first non-null quote after none triggers initWithData and a refresh; later
        // quotes just replace mData. If it arrives while not started, the next onCreateView binds
        // it.
        boolean firstData = data != null && this.mData == null;
        this.mData = data;
        if (firstData && mIsStarted) {
            initWithData(mRootView, data);
            if (mIsActiveState) {
                startRefreshData();
            }
        }
    }

    /**
     * 获取当前Fragment的布局ID
     *
     * @return 布局ID
     */
    public abstract int getFragmentLayoutId();

    /**
     * 获取当前Fragment的标题
     *
     * @param context Context
     * @return Fragment的标题
     */
    public String getFragmentTitle(Context context) {
        return null;
    }

    /**
     * 开始刷新数据
     */
    public abstract void startRefreshData();

    /**
     * 结束刷新数据
     */
    public abstract void stopRefreshData();

    /**
     * 初始化Fragment界面
     *
     * @param rootView 根布局
     */
    public abstract void initView(View rootView);

    /**
     * 有数据的时候对界面数据进行填充
     *
     * @param rootView 根布局
     * @param data     股票数据
     */
    public void initWithData(View rootView, @NonNull StockQuote data) {

    }

    /**
     * 当前的Fragment刚被激活的时候调用
     */
    public void onActive() {

    }

}
