/*
 * Shows a stock's money-trend chart, its holding figures and a child list of org records, all
 * loaded through LhApiClient for the quote in mData. initData refreshes the child list, gives the
 * chart the quote, and starts the kline and detail queries. It runs on the first non-null setData
 * while visible, and on refresh type 1. Each query records its success in a flag: type 1 skips a
 * query that has already succeeded, while the interval bus (type 2) and network recovery (type 3)
 * run it again. The arguments carry type and the IntervalDate whose start and end bound the kline
 * query.
 */
package com.velrodor.market.stock.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.velrodor.base.util.CompareUtil;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.entity.bus.IntervalDate;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.lh.sdk.entity.NorthStockDetail;
import com.velrodor.lh.sdk.entity.NorthStockOrg;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.hq.fragment.UPOtherRiseFallFragment;
import com.velrodor.market.view.MarketStockMoneyView;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.LiveViewHelper;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import java.util.Comparator;

public class MarketStockBXZJFragment extends MarketBaseFragment {

    private View mHoldLayout;
    private MarketStockMoneyView mMoneyTrendView;
    private TextView mHoldAmountTv;
    private TextView mRadioTv;
    private TextView mOpenInterestTv;
    private TextView mOrgNumTv;
    private TextView mMoreTv;
    private View mSpace0;
    /**
     * A value of 1 shows the chart's outflow layout and mSpace0; the value is also passed to the
     * child list request.
     */
    private int type;
    /**
     * The interval bus updates only its start and end dates; if it stays null, the kline query
     * never runs.
     */
    private IntervalDate mIntervalDate;//时间范围

    private UPOtherRiseFallFragment<NorthStockOrg.Records> mNorthStockOrgListFragment;
    /**
     * Set by the last reply of each query; a true flag makes a type 1 refresh skip that query, and
     * a false kline flag lets onNetworkAvailable retry.
     */
    private boolean mRangeNorthStockKlineSuccess;
    private boolean mNorthStockDetailSuccess;
    private NestedScrollView mNestedScrollView;

    /**
     * Orders index data by their date field through CompareUtil.compareLong.
     */
    private Comparator<UPMarketIndexData> mInternalComparator = new Comparator<UPMarketIndexData>() {
        @Override
        public int compare(UPMarketIndexData x, UPMarketIndexData y) {
            return CompareUtil.compareLong(x.date, y.date);
        }
    };

    /**
     * Does nothing until a quote is set; queryNorthStockDetail relies on this check because it
     * reads mData.code directly.
     */
    private void initData(int refreshType) {
        if (null == mData) {
            return;
        }
        if (null != mNorthStockOrgListFragment) {
            mNorthStockOrgListFragment.startRefreshData(refreshType);
        }
        mMoneyTrendView.setData(mData);
        queryRangeNorthStockKline(refreshType);
        queryNorthStockDetail(refreshType);
    }

    /**
     * The child list request gets the stock code and type only if mData is already set here;
     * replace swaps out any list already in the container.
     */
    private void initNorthStockOrgList() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        if (mData != null) {
            IntervalDate req = new IntervalDate();
            req.stockCode = mData.code;
            req.type = type;
            bundle.putSerializable("otherRiseFallReq", req);
        }
        mNorthStockOrgListFragment = UPOtherRiseFallFragment.newInstance(10028, bundle);
        mNorthStockOrgListFragment.setActiveState(mIsActiveState);
        fragmentTransaction.replace(MarketIds.mNorthStockOrgListLayout, mNorthStockOrgListFragment);
        fragmentTransaction.commit();
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_bxzj_fragment;
    }

    @Override
    public void initView(View contentView) {
        Bundle args = getArguments();
        if (args != null) {
            // Reading back from the arguments keeps type and interval when only the arguments
            // survive, such as after the fragment is recreated; an interval already on the field
            // wins.
            type = args.getInt("type", type);
            if (mIntervalDate == null) {
                mIntervalDate = (IntervalDate) args.getSerializable("intervalDate");
            }
        }
        mHoldLayout = contentView.findViewById(MarketIds.mHoldLayout);
        mMoneyTrendView = contentView.findViewById(MarketIds.up_market_stock_money_view);
        mHoldAmountTv = contentView.findViewById(MarketIds.mHoldAmountTv);
        mRadioTv = contentView.findViewById(MarketIds.mRadioTv);
        mOpenInterestTv = contentView.findViewById(MarketIds.mOpenInterestTv);
        mOrgNumTv = contentView.findViewById(MarketIds.mOrgNumTv);
        mMoreTv = contentView.findViewById(MarketIds.mMoreTv);

        mSpace0 = contentView.findViewById(MarketIds.mSpace0);
        initNorthStockOrgList();
        mNestedScrollView = contentView.findViewById(MarketIds.mNestedScrollView);
        // The listener follows this fragment's lifecycle. Updates that arrive while the fragment
        // is not started, or that are null, are ignored. An accepted update queries the kline
        // again with type 2, so the success flag does not block it.
        UPLiveDataBus.getInstance().with("IntervalDate", IntervalDate.class)
                .observe(this, new Observer<IntervalDate>() {
                    @Override
                    public void onChanged(IntervalDate intervalDate) {
                        if (!mIsStarted) {
                            return;
                        }
                        if (intervalDate == null) {
                            return;
                        }
                        if (mIntervalDate != null) {
                            mIntervalDate.startDate = intervalDate.startDate;
                            mIntervalDate.endDate = intervalDate.endDate;
                            queryRangeNorthStockKline(2);
                        }
                    }
                });
        mActivity.setVisibility(type == 1, mMoneyTrendView.getOutflowLayout(), mSpace0);
        // The holding section shows if any one of the four permission checks passes.
        boolean hasHoldPermission = UserPrivilegeUtil.hasPermission1441(true)
                || UserPrivilegeUtil.hasPermission1315(true)
                || UserPrivilegeUtil.hasPermission1337(true)
                || UserPrivilegeUtil.hasPermission1338(true);
        mActivity.setVisibility(hasHoldPermission, mHoldLayout);
        mMoreTv.setOnClickListener(v -> {
            // The page address carries today's date and the stock code from getStockCodeLower.
            String url = "https://h5.portal.example/h5/lh_north/#/seeMoreMoney?type=5&date=" + DateUtil.getTodayString() + "&stockCode=" + LiveViewHelper.getStockCodeLower(mData);
            UrlOpener.open(mActivity, url);
        });
    }


    @Override
    public void setData(StockQuote data) {
        // Computed before super.setData so it compares against the previous quote: only the first
        // change from null to a quote triggers a load, and only while visible.
        boolean shouldInitData = false;
        if (mData == null && data != null) {
            shouldInitData = true;
        }
        super.setData(data);
        if (shouldInitData && isVisibleToUser()) {
            initData(1);
        }
    }

    @Override
    public void startRefreshData(int type) {
        // Other refresh types are ignored here.
        if (type == 1) {
            initData(type);
        }
    }

    public static MarketStockBXZJFragment newInstance(int type, IntervalDate intervalDate) {
        MarketStockBXZJFragment fragment = new MarketStockBXZJFragment();
        // type and interval are set on fields and also kept in the fragment arguments.
        fragment.type = type;
        fragment.mIntervalDate = intervalDate;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("intervalDate", intervalDate);
        fragment.setArguments(args);
        return fragment;
    }

    private void queryNorthStockDetail(int refreshType) {
        // A type 1 refresh skips the request once a detail reply has succeeded.
        if (mNorthStockDetailSuccess && refreshType == 1) {
            return;
        }
        LhApiClient.getNorthStockDetail(mData.code, rsp -> {
            if (!isAdded()) {
                return;
            }
            // Success needs both a successful reply and non-null data; a failure leaves the text
            // views as they were.
            mNorthStockDetailSuccess = rsp.isSuccess() && rsp.getData() != null;
            if (!mNorthStockDetailSuccess) {
                return;
            }
            NorthStockDetail record = rsp.getData();
            if (record != null) {
                // Each value is formatted to 2 digits, with "--" as the fallback text.
                StockUtils.bindValueText(mHoldAmountTv, record.holdAmount, 2, "--");
                mOpenInterestTv.setText(StockUtils.formatValueOrDefault2(Double.valueOf(record.openInterest), 2, "--"));
                StockUtils.bindPercentText(mRadioTv, record.ratio, "--");
                mOrgNumTv.setText(StockUtils.formatValueOrDefault2(Double.valueOf(record.orgNum), 2, "--"));
            }
        });
    }

    private void queryRangeNorthStockKline(int refreshType) {
        // Needs both the quote and the interval.
        if (mData == null || mIntervalDate == null) {
            return;
        }
        if (mRangeNorthStockKlineSuccess && refreshType == 1) {
            return;
        }

        LhApiClient.getNorthStockKline(mData.code, mIntervalDate.startDate, mIntervalDate.endDate, rsp -> {
            if (!isAdded()) {
                return;
            }
            mRangeNorthStockKlineSuccess = rsp.isSuccess() && rsp.getData() != null;
            if (!mRangeNorthStockKlineSuccess) {
                return;
            }
            // Only a reply with data replaces the chart's trend.
            mMoneyTrendView.setTrendData(rsp.getData());
        });
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Repeated network-available calls within 1000 ms under this TAG are dropped.
        if (ClickFilter.isFastClick(TAG, 1000L)) {
            return;
        }
        // Retries with type 3 only while the kline has not succeeded; this also reruns the detail
        // query and the child list refresh.
        if (isAdded() && !mRangeNorthStockKlineSuccess) {
            initData(3);
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout upRefreshLayout) {
        // Load-more only affects the child list.
        if (null != mNorthStockOrgListFragment) {
            mNorthStockOrgListFragment.onLoadMore(upRefreshLayout);
        }
    }
}
