/*
 * Fetches interval statistics for the current stock between the dates held in an IntervalDate and
 * shows them in a header of five text views plus a bar chart. initView binds the views, sizes the
 * chart's drawing area and subscribes to "IntervalDate" bus events. startRefreshData then calls
 * requestRangeStatsByDate, whose queryType74 callback either passes the first returned CompanyInfo
 * to setTrendData or shows the empty view through reqFailed. The interval object passed to
 * newInstance is shared state: bus events overwrite its start and end dates in place before each
 * new request.
 */
package com.velrodor.market.stock.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.entity.bus.IntervalDate;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.FontUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.IndexSettings;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.fundchart.FundFlowBarView;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.CompanyInfo;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;

import java.util.ArrayList;
import java.util.List;

public class MarketIntervalZLZJFragment extends MarketBaseFragment {
    private IntervalDate mIntervalDate;
    private UPMarketMonitorAgent mMonitor;
    private List<CompanyInfo> mRangeStatsDataList;
    private UPEmptyView mUPEmptyView;
    private View mLoadingView;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private View topLayout;
    private UPMarketUIStockTrendView mUPMarketUIStockTrendView;

    /**
     * Keeps the caller's IntervalDate reference rather than a copy, so later bus updates also
     * change the caller's object. A null date leaves the fragment unable to request anything.
     */
    public static MarketIntervalZLZJFragment newInstance(IntervalDate date) {
        MarketIntervalZLZJFragment fragment = new MarketIntervalZLZJFragment();
        fragment.mIntervalDate = date;
        return fragment;
    }

    /**
     * Shows the empty view with a retry click that reruns the same request, and hides the header
     * and chart until a later success shows them again.
     */
    private void reqFailed(UPEmptyView.UPEmptyType type) {
        mUPEmptyView.show(type, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestRangeStatsByDate();
            }
        });
        mActivity.setVisibility(false, topLayout, mUPMarketUIStockTrendView);
    }

    private void requestRangeStatsByDate() {
        // The list is created before the date check, so the callback's clear/addAll always has a
        // list to work on.
        if (mRangeStatsDataList == null) {
            mRangeStatsDataList = new ArrayList<>();
        }

        // Without an interval no request is sent and the loading view is left as it was.
        if (mIntervalDate == null) {
            return;
        }

        mLoadingView.setVisibility(View.VISIBLE);
        QuoteRequest2 request2 = new QuoteRequest2(mData.setCode, mData.code);
        request2.setPageSize(0);
        request2.setLevel(522);
        request2.setOffset(0);
        request2.setCode(1);
        request2.setDepth(0);
        request2.setCount(10);
        // The interval's start and end dates are sent as integer values taken from IntervalDate.
        request2.setStartIndex(mIntervalDate.getIntStartDate());
        request2.setMinIndex(mIntervalDate.getIntEndDate());
        request2.setQueryType(IndexSettings.getXrxdValue(getContext()));
        MarketFacade.queryType74(mActivity, request2, result -> {
            // The result can arrive after the fragment is detached; touching views then would
            // fail, so the callback stops early.
            if (!isAdded())
                return;

            if (result.isSuccess()) {
                mRangeStatsDataList.clear();
                // Only the first returned entry is displayed. Because the list was just cleared, a
                // successful but empty result always falls into the no-data branch.
                if (CommonUtil.isNotEmptyCollection(result.getRangeStatsList())) {
                    mRangeStatsDataList.addAll(result.getRangeStatsList());
                    setTrendData(mRangeStatsDataList.get(0));
                } else if (CommonUtil.isEmptyCollection(mRangeStatsDataList)) {
                    reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                }
            } else {
                reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
            }
            // Runs on success and failure alike, so the spinner never stays up after a reply.
            mLoadingView.setVisibility(View.GONE);
        });
    }

    /**
     * A null item still hides the empty view and shows the header and chart, with whatever text
     * they held before.
     */
    private void setTrendData(CompanyInfo item) {
        if (item != null) {
            StockUtils.bindColoredValue(tv1, item.netInflow, 2, "--");
            StockUtils.bindColoredValue(tv2, item.inflow, 2, "--");
            StockUtils.bindColoredValue(tv3, item.outflow, 2, "--");
            tv4.setText(String.valueOf(item.inflowDays));
            tv5.setText(String.valueOf(item.outflowDays));
            mUPMarketUIStockTrendView.setCustomData(item);
        }
        mUPEmptyView.setVisibility(View.GONE);
        mActivity.setVisibility(true, topLayout, mUPMarketUIStockTrendView);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_interval_zlzj_fragment;
    }

    @Override
    public void initView(View rootView) {
        tv1 = rootView.findViewById(MarketIds.tv1);
        tv2 = rootView.findViewById(MarketIds.tv2);
        tv3 = rootView.findViewById(MarketIds.tv3);
        tv4 = rootView.findViewById(MarketIds.tv4);
        tv5 = rootView.findViewById(MarketIds.tv5);
        topLayout = rootView.findViewById(MarketIds.topLayout);
        mUPEmptyView = rootView.findViewById(MarketIds.mUPEmptyView);
        mLoadingView = rootView.findViewById(MarketIds.mLoadingView);
        mUPMarketUIStockTrendView = rootView.findViewById(MarketIds.mUPMarketUIStockTrendView);
        mUPMarketUIStockTrendView.setPaintFont(FontUtil.getTypeface(getContext()));
        mUPMarketUIStockTrendView.setRenders(new FundFlowBarView(getContext(), mUPMarketUIStockTrendView), new BaseChartRenderer[0]);

        // drawing area of the trend chart inside the view
        int left = getResources().getDimensionPixelOffset(DimenRes2.up_market_trend_view_left_text_width);
        int marginTop = DisplayUtils.dp2px(20.0f);
        int marginLeft = getResources().getDimensionPixelOffset(DimenRes2.up_market_trend_view_margin_left);
        int margin = DisplayUtils.dp2px(15.0f);
        // The chart area starts after the left label width and 20dp from the top. Its right edge
        // is the screen width minus twice the side margin minus 15dp, e.g. 1080 − 2×30 − 45 = 975
        // px. Its bottom is the configured view height minus the view's bottom padding.
        Rect rect = new Rect(left, marginTop, DisplayUtils.getScreenWidth(getContext()) - marginLeft * 2 - margin, getResources().getDimensionPixelSize(DimenRes2.up_market_stock_money_zlzj_trend_view_height) - mUPMarketUIStockTrendView.getPaddingBottom());
        mUPMarketUIStockTrendView.setRenderRect(0, rect);
        mUPMarketUIStockTrendView.setCrossState(-1);
        mMonitor = new UPMarketMonitorAgent(getContext());
        // The observer is tied to this fragment's lifecycle. It only acts while started and when
        // both dates are non-null. It copies the new range into the existing object and refreshes;
        // the load type 2 is not used by startRefreshData.
        UPLiveDataBus.getInstance().with("IntervalDate", IntervalDate.class).observe(this, intervalDate -> {
            if (mIsStarted && intervalDate != null && mIntervalDate != null) { // refresh info if needed
                mIntervalDate.startDate = intervalDate.startDate;
                mIntervalDate.endDate = intervalDate.endDate;
                startRefreshData(2);
            }
        });
    }

    @Override
    public void startRefreshData(int loadType) {
        // mData supplies the code and set code for the request, so nothing is requested until it
        // is set.
        if (mData == null)
            return;
        requestRangeStatsByDate();
    }

    @Override
    public void stopRefreshData() {
        mMonitor.cancelAll();
    }
}
