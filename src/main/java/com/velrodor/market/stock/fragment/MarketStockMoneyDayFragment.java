/*
 * Shows one stock's money flow for the current day. startRefreshData sends requestType13 through
 * UPMarketMonitorAgent for mData with mMoneyType as the request code, and the callback switches
 * among the loading, error, empty and content views. It then fills the main inflow, outflow and
 * net inflow texts and the bar view. onCreate must run before a refresh because it creates the
 * monitor and reads the optional "type" argument. The error view's title click hides the error
 * view, shows loading and requests again.
 */
package com.velrodor.market.stock.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.view.MarketStockMoneyBarView;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.MoneyFlowData;
import com.velrodor.sdk.marketui.color.StockColor;

/**
 * 创建描述：当日股票资金流向子页面.
 */
public class MarketStockMoneyDayFragment extends MarketBaseFragment {

    /**
     * Defaults to 1 and is replaced by the "type" argument whenever arguments exist; a Bundle
     * lacking that key yields 0.
     */
    private int mMoneyType = 1;

    /**
     * Created in onCreate; stopRefreshData calls cancelAll on it.
     */
    private UPMarketMonitorAgent mMonitor;

    private View mContentView;
    private View mEmptyView;
    private UPEmptyView mErrorView;
    private View mLoadingView;

    private TextView mMainInView;
    private TextView mMainOutView;
    private TextView mMainNetInView;
    private MarketStockMoneyBarView mBarView;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_money_sub_fragment;
    }

    @Override
    public void initView(View rootView) {
        mContentView = rootView.findViewById(MarketIds.up_market_content_view);
        mEmptyView = rootView.findViewById(MarketIds.up_market_empty_view);
        mErrorView = rootView.findViewById(MarketIds.up_market_error_view);
        mLoadingView = rootView.findViewById(MarketIds.up_market_loading_view);

        mMainInView = rootView.findViewById(MarketIds.up_market_main_in);
        mMainOutView = rootView.findViewById(MarketIds.up_market_main_out);
        mMainNetInView = rootView.findViewById(MarketIds.up_market_main_net_in);
        mBarView = rootView.findViewById(MarketIds.up_market_bar_view);

        mErrorView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                // The caller value is not read by this class's refresh, so 0 has no special
                // effect.
                startRefreshData(0);
            }
        });

        mBarView.setBulk(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMoneyType = getArguments().getInt("type");
        }
        mMonitor = new UPMarketMonitorAgent(getContext());
    }

    @Override
    public void startRefreshData(final int caller) {
        if (mData == null) {
            return;
        }
        QuoteRequest2 req = new QuoteRequest2(mData.setCode, mData.code);
        req.setCode(mMoneyType);
        mMonitor.requestType13(1, req, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // Results that arrive after detach are ignored so views are not updated.
                if (!isAdded()) {
                    return;
                }

                // Loading is hidden on both success and failure.
                mLoadingView.setVisibility(View.GONE);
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
        mMonitor.cancelAll();
    }

    private void showErrorView() {
        // The error view appears only when neither the content view nor the empty view is visible,
        // so data already on screen stays after a failed refresh.
        if (mContentView.getVisibility() != View.VISIBLE
                && mEmptyView.getVisibility() != View.VISIBLE) {
            // 显示错误页面
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void updateView(final MoneyFlowData data) {
        // Null data, or all eight in/out fields equal to zero (for example every field 0.0), shows
        // the empty view instead of content.
        if (data == null
                || DoubleUtils.isZero(new double[]{data.superLargeIn, data.superLargeOut, data.largeIn, data.largeOut,
                data.mediumIn, data.mediumOut, data.smallIn, data.smallOut})) {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            updateInOutView(data);

            if (DoubleUtils.isEqual(data.superLargeIn, data.superLargeOut) &&
                    DoubleUtils.isEqual(data.largeIn, data.largeOut) &&
                    DoubleUtils.isEqual(data.mediumIn, data.mediumOut) &&
                    DoubleUtils.isEqual(data.smallIn, data.smallOut)) {
                // 当所有买入卖出都相等时，不显示图条形图
                mBarView.setVisibility(View.GONE);
            } else {
                // The bar view receives data only when it is shown.
                mBarView.setVisibility(View.VISIBLE);
                mBarView.setData(data);
            }
        }
    }

    private void updateInOutView(final MoneyFlowData data) {
        // Main flow sums the super-large and large parts. For example, inflows 300 and 200 give
        // mainIn 500; outflows 100 and 150 give mainOut 250, so mainNetIn is 250.
        double mainIn = data.superLargeIn + data.largeIn;
        double mediumIn = data.mediumIn;
        double smallIn = data.smallIn;
        double mainOut = data.superLargeOut + data.largeOut;
        double mediumOut = data.mediumOut;
        double smallOut = data.smallOut;
        double mainNetIn = mainIn - mainOut;

        String mainInStr = NumberFormatUtil.formatDecimal(mainIn, 2, false);
        // Outflow is displayed negated, so mainOut 250 is formatted from -250.
        String mainOutStr = NumberFormatUtil.formatDecimal(-mainOut, 2, false);
        // Negating a zero outflow can format as "-0", which is shown as "0" instead.
        if ("-0".equals(mainOutStr)) {
            mainOutStr = "0";
        }
        String mainNetInStr = NumberFormatUtil.formatDecimal(mainNetIn, 2, false);

        mMainInView.setText(mainInStr);

        mMainOutView.setText(mainOutStr);

        mMainNetInView.setText(mainNetInStr);
        // Each colour follows the sign of the value shown: net inflow by its own sign, inflow by
        // mainIn, and outflow by -mainOut, so a positive outflow takes the negative colour.
        mMainNetInView.setTextColor(StockColor.getColorForValue(getContext(), mainNetIn));

        mMainInView.setTextColor(StockColor.getColorForValue(getContext(), mainIn));

        mMainOutView.setTextColor(StockColor.getColorForValue(getContext(), -mainOut));
    }
}
