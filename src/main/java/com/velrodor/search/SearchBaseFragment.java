/*
 * Base fragment for search pages that keeps one root view across view recreation and drives data
 * refreshes from two flags: mIsStarted follows onStart and onStop, and mIsActiveState is set by
 * the owner through setActiveState. Only when both are true does it call startRefreshData(1) and
 * onActive, and leaving either state calls stopRefreshData. A pull-to-refresh layout handed in
 * through setRefreshLayoutListener routes pulls to onRefresh, which checks the network and then
 * calls startRefreshData(2). Subclasses supply the layout id and initView, and reach the search
 * box through Callback.
 */
package com.velrodor.search;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.RefreshableFragment;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.search.manager.SearchCompleteListener;
import com.velrodor.search.manager.UPSearchRequest;
import com.velrodor.search.manager.SearchResult;

/**
 * 搜索Fragment的基类
 */
public abstract class SearchBaseFragment extends Fragment implements RefreshableFragment, UPRefreshLayout.RefreshListener, SearchCompleteListener {
    protected UPBaseActivity mActivity;
    /**
     * Set by subclass factories; getCurrentInput returns null while it is unset.
     */
    protected Callback mCallback;

    protected View mRootView;
    protected UPRefreshLayout mRefreshLayout;

    // 当前搜索关键字
    protected String mLastQuery;

    // 是否启动状态。即当前Fragment是否处于onStart与onStop之间
    protected boolean mIsStarted = false;
    // 是否是激活状态
    protected boolean mIsActiveState = false;

    protected static final int TYPE_ALL = 0;
    protected static final int TYPE_STOCK = 1;

    /**
     * Replaced in onAttach by the runtime subclass's simple name, so log lines carry the concrete
     * fragment's name.
     */
    protected String TAG = "SearchBaseFragment";

    public String getCurrentInput() {
        return mCallback != null ? mCallback.getCurrentInput() : null;
    }

    public void gotoTab(int index) {
    }

    @Override
    public String getFragmentTitle(Context context) {
        return null;
    }

    /**
     * 设置下拉刷新组件
     */
    public void setRefreshLayoutListener(UPRefreshLayout refreshLayout) {
        // Registers this fragment as the layout's listener, so pulls arrive at onRefresh and
        // onLoadMore; passing null only forgets the stored layout.
        mRefreshLayout = refreshLayout;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshListener(this);
        }
    }

    /**
     * 停止下拉刷新组件刷新
     */
    public void hideRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.stop();
        }
    }

    public boolean isVisibleToUser() {
        return mIsStarted && mIsActiveState;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a UPBaseActivity.
        this.mActivity = (UPBaseActivity) getActivity();
        TAG = getClass().getSimpleName();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("FragmentManager", "Displayed " + this.getClass().getName());
        // The root is inflated and initialised once; later calls return the same view, first
        // detached from its old parent, because a View that already has a parent cannot be added
        // to another.
        if (mRootView == null) {
            mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
            initView(mRootView);
        } else {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        if (!isAdded()) {
            return;
        }
        // When offline, show a toast and stop the spinner here, since no refresh will run to stop
        // it.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastBuilder.makeText(getContext(), R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
            refreshLayout.stop();
            return;
        }
        // Flag 2 marks a pull-to-refresh; onStart and setActiveState pass 1.
        startRefreshData(2);
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        // Refresh only if the owner already marked this fragment active; otherwise
        // setActiveState(true) starts it later.
        if (mIsActiveState) {
            startRefreshData(1);
            onActive();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        stopRefreshData();
    }

    public void onTextChanged(String query) {
    }

    @Override
    public void onSearchComplete(UPSearchRequest request, SearchResult result) {
    }

    /**
     * 设置当前的激活状态。已启动时，激活则开始刷新，失去激活则stopRefreshData()停止刷新
     *
     * @param active true：激活状态；false：失去激活状态
     */
    @Override
    public void setActiveState(boolean active) {
        // A repeated call with the same value does nothing, so an active, started fragment is not
        // refreshed twice.
        if (mIsActiveState == active) {
            return;
        }
        mIsActiveState = active;
        if (mIsStarted) {
            if (active) {
                startRefreshData(1);
                onActive();
            } else {
                stopRefreshData();
            }
        }
    }

    /**
     * 激活状态时调用
     */
    public void onActive() {
    }

    public void onNetworkAvailable() {
    }

    public abstract int getFragmentLayoutId();

    /**
     * Called once per inflated root, before that root is first returned from onCreateView.
     */
    public abstract void initView(View rootView);

    public interface Callback {

        /**
         * 获取当前搜索输入框的输入内容
         *
         * @return 搜索输入框的输入内容
         */
        String getCurrentInput();

        /**
         * 设置输入内容到搜索框中
         *
         * @param inputValue 输入内容
         */
        void setInputText(String inputValue);
    }
}
