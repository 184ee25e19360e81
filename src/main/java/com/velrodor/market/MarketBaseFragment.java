/*
 * Base for market sub-pages that draw one stock quote. The quote may arrive before or after the
 * view exists: onCreateView builds the UI if a quote is already stored, and setData builds it once
 * the fragment is started. A pull on the attached refresh layout runs startRefreshData(2) when the
 * network is up, and first data runs startRefreshData(0) when the fragment is active. Subclasses
 * fill in the hooks for data, long-press values and arguments.
 */
package com.velrodor.market;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer.ItemData;

/**
 * 行情子页面抽象类。
 */
public abstract class MarketBaseFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener {

    protected StockQuote mData;     // 股票数据
    protected UPRefreshLayout mRefreshLayout;   // 刷新控件

    /**
     * Stored here only; subclasses read it.
     */
    protected double mHoldCost; // 持仓成本

    public int mPosition;
    public String mType;    // 类型

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.d("FragmentManager", "Displayed " + getClass().getName());

        // Covers setData having run before the view was created.
        if (mData != null) {
            initWithData(mRootView, mData);
        }
        return mRootView;
    }

    // 设置数据
    public void setData(StockQuote data) {
        // A null quote is ignored and the previous one kept; replacing an existing quote does not
        // rebuild the UI unless the setCode 47 case applies.
        boolean changedData = false;
        if (data != null) {
            // 之前数据为null，或 setCode 为 47 时旧数据 flags 为null而新数据 flags 不为null
            if (mData == null
                    || (mData.setCode == 47 && mData.flags == null && data.flags != null)) {
                changedData = true;
            }
            mData = data;
        }
        
        // Only a started fragment rebuilds its views here, and it refreshes (code 0) only while
        // also active.
        if (changedData && mIsStarted) {
            initWithData(mRootView, data);
            if (mIsActiveState) {
                startRefreshData(0);
            }
        }
    }

    // 使用数据初始化界面，由派生类实现
    public void initWithData(View root, @NonNull StockQuote data) {
        // 派生类实现
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        // Returns early when detached, since getContext is needed below.
        if (!isAdded()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastBuilder.makeText(getContext(), MarketStringRes.up_common_network_error_toast, 0).show();
            // The spinner is stopped here because no request will end it.
            if (mRefreshLayout != null) {
                mRefreshLayout.stop();
            }
            return;
        }
        // Code 2 marks a refresh started by pull-to-refresh.
        startRefreshData(2);
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {

    }

    // 图表长按数据回调
    public void setTrendLongClickData(ItemData data) {
        // 在派生类实现
    }

    @Override
    public void setActiveState(boolean activeState) {
        super.setActiveState(activeState);
    }

    // 设置持仓成本
    public void setHoldCost(double holdCost) {
        mHoldCost = holdCost;
    }

    // 设置Fragment传递的参数
    public void setDisplayArguments(Bundle args) {
        // 在派生类实现
    }

    public Bundle getDisplayArguments() {
        // Returns null unless a subclass overrides it.
        return null;
    }

    public void setRefreshLayoutListener(UPRefreshLayout refreshableView) {
        // Registers this fragment as the layout's listener; a null argument just clears the stored
        // reference.
        mRefreshLayout = refreshableView;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshListener(this);
        }
    }

    public void stopRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.stop();
        }
    }
}
