/*
 * Abstract base for market fragments that holds the current quote, a hold cost and an optional
 * refresh layout. setData stores incoming quotes and rebuilds the views through the initWithData
 * hook when the first quote arrives. It also rebuilds them when a setCode 47 quote gains flags.
 * onCreateView applies any quote that arrived before the views existed. The refresh layout routes
 * pull-to-refresh into onRefresh, which checks the network before calling startRefreshData. The
 * other hooks here are empty defaults for subclasses.
 */
package com.velrodor.webapp.ui.ltmx.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.res.StringIds;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;

public abstract class MarketBaseFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener {

    protected StockQuote mData;

    protected double mHoldCost;

    protected UPRefreshLayout mRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Log.d("FragmentManager", "Displayed " + getClass().getName());
        // Covers quotes set before the views existed; setData cannot apply them because mIsStarted
        // is still false then.
        if (mData != null) {
            initWithData(mRootView, mData);
        }
        return mRootView;
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // A detached fragment has no usable context, so the refresh is ignored.
        if (!isAdded())
            return;
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastBuilder.makeText(getContext(), StringIds.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
            if (mRefreshLayout != null) {
                // Without a network no refresh starts, so the spinner is stopped here or it would
                // keep spinning.
                mRefreshLayout.stop();
            }
        } else {
            startRefreshData(2);
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {

    }

    @Override
    public void setActiveState(boolean activeState) {
        super.setActiveState(activeState);
    }

    public void setData(StockQuote data) {
        // Null data is ignored and the old quote is kept. A refresh is needed only for the first
        // quote, or when the stored quote has setCode 47 and no flags and the new one carries
        // flags. For example, with mData null, a started fragment and an incoming quote, this
        // calls initWithData and, if active, startRefreshData(0).
        boolean needRefresh = false;
        if (data != null) {
            if (mData == null || (mData.setCode == 47 && mData.flags == null && data.flags != null)) {
                needRefresh = true;
            }
            mData = data;
        }
        if (needRefresh && mIsStarted) {
            initWithData(mRootView, data);
            if (mIsActiveState) {
                startRefreshData(0);
            }
        }
    }

    /**
     * Empty hook that subclasses override to bind a non-null quote to their views.
     */
    public void initWithData(View rootView, @NonNull StockQuote data) {

    }

    public Bundle getDisplayArguments() {
        return null;
    }

    public void setDisplayArguments(Bundle displayArguments) {

    }

    public void setHoldCost(double holdCost) {
        mHoldCost = holdCost;
    }

    public void setTrendLongClickData(BaseChartRenderer.ItemData data) {

    }

    /**
     * A null layout clears the stored reference but does not unregister this fragment from any
     * layout set earlier.
     */
    public void setRefreshLayoutListener(UPRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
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
