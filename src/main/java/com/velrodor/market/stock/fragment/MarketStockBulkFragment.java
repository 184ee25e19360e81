/*
 * Requests money-flow data for the inherited quote under request id 0 and switches among loading,
 * error, empty and content views based on the answer. initView must run first, since it creates
 * the monitor agent that startRefreshData null-checks and binds every view the callback touches. A
 * successful result goes to updateView. That method shows super-large buy and sell amounts in a
 * pie and two labels, and all four order-size tiers in a bar chart, and each section falls back to
 * its own empty view. Tapping the error view hides it, shows loading and requests again, while
 * stopRefreshData cancels request id 0.
 */
package com.velrodor.market.stock.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.view.MarketStockBulkPieView;
import com.velrodor.market.view.MarketStockMoneyBarView;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.MoneyFlowData;

/**
 * 个股详情页面—大宗交易Tab
 */
public class MarketStockBulkFragment extends UPMarketStockBaseFragment implements View.OnClickListener {

    private UPMarketMonitorAgent mMonitor;
    private View mContentView;
    private View mEmptyView;
    private MarketStockBulkPieView mPieView;
    private TextView mBuyValueView;
    private TextView mSellValueView;
    private MarketStockMoneyBarView mBarView;
    private View mErrorView;
    private View mLoadingView;
    private View mSuperContentView;
    private View mSuperEmptyView;
    private View mFlowContentView;
    private View mFlowEmptyView;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_bulk_fragment;
    }

    @Override
    public void initView(View parentView) {
        // The agent needs the context, so it is created here; until then startRefreshData returns
        // without requesting.
        mMonitor = new UPMarketMonitorAgent(getContext());

        mContentView = parentView.findViewById(MarketIds.up_market_content_view);
        mEmptyView = parentView.findViewById(MarketIds.up_market_empty_view);
        mErrorView = parentView.findViewById(MarketIds.up_market_error_view);
        mLoadingView = parentView.findViewById(MarketIds.up_market_loading_view);
        mSuperContentView = parentView.findViewById(MarketIds.up_market_super_content);
        mSuperEmptyView = parentView.findViewById(MarketIds.up_market_super_empty_view);
        mFlowContentView = parentView.findViewById(MarketIds.up_market_flow_content);
        mFlowEmptyView = parentView.findViewById(MarketIds.up_market_flow_empty_view);

        mPieView = (MarketStockBulkPieView) parentView.findViewById(MarketIds.up_market_pie_view);
        mBarView = (MarketStockMoneyBarView) parentView.findViewById(MarketIds.up_market_bar_view);
        mBuyValueView = (TextView) parentView.findViewById(MarketIds.up_market_buy_value);
        mSellValueView = (TextView) parentView.findViewById(MarketIds.up_market_sell_value);

        // Only the error view is registered with this listener, so onClick acts solely as a retry.
        mErrorView.setOnClickListener(this);

        mBarView.setBulk(true);
        NestedScrollView scrollView = (NestedScrollView) parentView.findViewById(MarketIds.up_market_stock_bulk_scroll_view);
        // With nested scrolling off, scroll deltas are not passed up to a nested-scrolling parent.
        scrollView.setNestedScrollingEnabled(false);
        // On each ACTION_DOWN the scroll view asks its parent not to intercept the gesture, so an
        // enclosing scroller cannot take over the drag; returning false still lets the scroll view
        // handle the event itself.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_error_view) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            startRefreshData();
        }
    }

    @Override
    public void startRefreshData() {
        // Returns without any visible change when called before initView or before a quote is set.
        if (mMonitor == null || mData == null) {
            return;
        }
        mMonitor.requestType13(0, new QuoteRequest2(mData.setCode, mData.code), new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // The callback can arrive after the fragment is detached, and touching its views
                // is then skipped.
                if (!isAdded()) {
                    return;
                }
                mLoadingView.setVisibility(View.GONE);
                // Success hides the error view even when the money-flow data is null; updateView
                // then shows the empty state.
                if (result.isSuccess()) {
                    mErrorView.setVisibility(View.GONE);
                    updateView(result.getMoneyFlow());
                } else {
                    showErrorView();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        // Cancels request id 0, the id startRefreshData uses.
        mMonitor.cancelRequests(0);
    }

    /**
     * The error view appears only when nothing was shown yet. If content or the empty state is
     * visible from an earlier response, a failed refresh leaves it in place.
     */
    private void showErrorView() {
        if (mContentView.getVisibility() != View.VISIBLE && mEmptyView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void updateView(MoneyFlowData info) {
        if (info == null) {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            // hasSuper compares exactly with zero, so any nonzero super-large amount counts.
            // hasFlow is false only when every tier's inflow equals its outflow under
            // DoubleUtils.isEqual. Example: superLargeIn 0, superLargeOut 0, largeIn 5, largeOut 3
            // gives hasSuper false and hasFlow true, so the pie section shows its empty view while
            // the bar chart is drawn.
            boolean hasSuper = info.superLargeIn != 0.0 || info.superLargeOut != 0.0;
            boolean hasFlow = !(DoubleUtils.isEqual(info.superLargeIn, info.superLargeOut) && DoubleUtils.isEqual(info.largeIn, info.largeOut) && DoubleUtils.isEqual(info.mediumIn, info.mediumOut) && DoubleUtils.isEqual(info.smallIn, info.smallOut));
            // When both flags are false, the whole content area gives way to the empty view, as it
            // does for null data.
            if (hasSuper || hasFlow) {
                mContentView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);

                if (hasSuper) {
                    mSuperContentView.setVisibility(View.VISIBLE);
                    mSuperEmptyView.setVisibility(View.GONE);

                    // The pie takes floats, so the amounts are narrowed here; the labels format
                    // the full doubles.
                    mPieView.setValues((float) info.superLargeIn, (float) info.superLargeOut);
                    mBuyValueView.setText(NumberFormatUtil.formatAmount(info.superLargeIn));
                    mSellValueView.setText(NumberFormatUtil.formatAmount(info.superLargeOut));
                } else {
                    mSuperContentView.setVisibility(View.GONE);
                    mSuperEmptyView.setVisibility(View.VISIBLE);
                }
                if (hasFlow) {
                    mFlowContentView.setVisibility(View.VISIBLE);
                    mFlowEmptyView.setVisibility(View.GONE);
                    mBarView.setData(info);
                } else {
                    mFlowContentView.setVisibility(View.GONE);
                    mFlowEmptyView.setVisibility(View.VISIBLE);
                }
            } else {
                mContentView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
