/*
 * Base for fragments that show one StockQuote and refresh it from a pull-to-refresh layout. A
 * quote given before the view exists is applied in onCreateView. A quote given after the fragment
 * has started is applied at once by setData. Refresh is started with code 2 for a user pull, 1 on
 * activation and 0 when first data arrives while active; stopRefreshData runs when the fragment
 * turns inactive.
 */
package com.velrodor.optional.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.optional.StringIds;
import com.velrodor.sdk.market.StockQuote;

public abstract class UPOptionalBaseFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener {
    protected UPRefreshLayout mRefreshLayout;
    protected StockQuote mData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Data set by setData before the view was built is applied here, once the superclass call
        // has run, so initWithData gets the same root view that is returned below.
        if (mData != null) {
            initWithData(mRootView, mData);
        }

        return mRootView;
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // Bails out when not attached, since the network check and toast below both use the
        // fragment's context.
        if (!isAdded()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastBuilder.makeText(getContext(), StringIds.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
            // Without a network no refresh starts, so the spinner is stopped here or it would keep
            // spinning.
            if (mRefreshLayout != null) {
                mRefreshLayout.stop();
            }
            return;
        }
        startRefreshData(2);
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
    }

    /**
     * 设置Fragment是否处于激活状态，即正在显示且当前页
     *
     * @param isActive 是否是激活状态
     */
    @Override
    public void setActiveState(boolean isActive) {
        // Repeated calls with the same state do nothing. State changes before the fragment has
        // started are only recorded; their effects wait.
        if (mIsActiveState == isActive) {
            return;
        }
        mIsActiveState = isActive;
        if (mIsStarted) {
            if (mIsActiveState) {
                startRefreshData(1);
                onActive();
            } else {
                stopRefreshData();
            }
        }
    }

    public void setData(StockQuote data) {
        // Only the first non-null quote counts as new. Later quotes replace mData but neither
        // re-run initWithData nor start a refresh, and null is ignored.
        boolean isNewData = false;
        if (data != null) {
            isNewData = (mData == null);
            mData = data;
        }

        if (isNewData && mIsStarted) {
            initWithData(mRootView, mData);
            if (mIsActiveState) {
                startRefreshData(0);
            }
        }
    }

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

    public void initWithData(View rootView, @NonNull StockQuote data) {
    }
}
