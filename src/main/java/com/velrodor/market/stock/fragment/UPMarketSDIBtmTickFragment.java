/*
 * Shows up to ten recent trade ticks in two five-row columns beside a divider, with empty, error
 * and loading views. startRefreshData asks the monitor agent for ten ticks, and the callback hides
 * the loading view and either passes the list to updateView or shows the error view. updateView
 * copies the ticks into mTickDataList, toggles the empty view and hands the list to
 * updateContentView, which gives the first five ticks to the left column and the rest to the
 * right. Later setData calls re-render the stored list against the new quote's reference prices.
 * initView must run first, since it creates the agent and the rows.
 */
package com.velrodor.market.stock.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.data.MarketTick;
import com.velrodor.sdk.marketui.color.ChartUtil;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

/**
 * SDI底部的逐笔成交界面
 *
 */
public class UPMarketSDIBtmTickFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Number of ticks requested, matching the five rows in each of the two columns.
     */
    private static final int TOTAL_TICK_COUNT = 10;

    private TextView mEmptyView;
    private TextView mErrorView;
    private View mLoadingView;

    private LinearLayout mTickContentLeft;
    private LinearLayout mTickContentRight;
    private View mDivView;

    /**
     * Stays null until the first successful response and is reused afterwards; a non-null list,
     * even an empty one, tells showErrorView that a result was already shown.
     */
    private List<MarketTick> mTickDataList;
    private UPMarketMonitorAgent mMonitor;

    /**
     * Each column gets five fixed rows; updateTickView hides the ones without a tick.
     */
    private void initContentView(ViewGroup content) {
        for (int i = 0; i < 5; ++i) {
            View rowView = LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_sdi_btm_tick_item, content, false);
            content.addView(rowView);
        }
    }

    /**
     * True when a quote is stored and at least one of yClosePrice and turnoverRate is not judged
     * zero by DoubleUtils.isZero, since one of them is the base for price colors.
     */
    private boolean isDataValid() {
        return mData != null && (!DoubleUtils.isZero(new double[]{mData.yClosePrice}) || !DoubleUtils.isZero(new double[]{mData.turnoverRate}));
    }

    private void showErrorView() {
        if (mTickDataList != null) { // 已有数据，不显示错误信息
            return;
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Splits the list by position: with 7 ticks the left column gets ticks 0 to 4 and the right
     * gets ticks 5 and 6, leaving three right rows invisible; with 5 or fewer the right column
     * shows nothing.
     */
    private void updateContentView(StockQuote stockQuote, List<MarketTick> ticks) {
        if (stockQuote == null || ticks == null) {
            return;
        }

        if (ticks.size() <= 5) {
            updateTickView(mTickContentLeft, ticks);
            updateTickView(mTickContentRight, null);
        } else {
            updateTickView(mTickContentLeft, ticks.subList(0, 5));
            // More than ten ticks would still show only ten, because updateTickView stops at each
            // column's row count.
            updateTickView(mTickContentRight, ticks.subList(5, ticks.size()));
        }
    }

    /**
     * Row j shows tick j; rows without a tick become INVISIBLE rather than GONE, so the column
     * keeps its height.
     */
    private void updateTickView(ViewGroup content, List<MarketTick> ticks) {
        for (int j = 0; j < content.getChildCount(); ++j) {
            View rowView = content.getChildAt(j);
            if (ticks != null && j < ticks.size()) {
                rowView.setVisibility(View.VISIBLE);
                MarketTick tick = ticks.get(j);
                TextView timeView = (TextView) rowView.findViewById(MarketIds.up_market_sdi_btm_trade_tick_time);
                TextView priceView = (TextView) rowView.findViewById(MarketIds.up_market_sdi_btm_trade_tick_price);
                TextView flagView = (TextView) rowView.findViewById(MarketIds.up_market_sdi_btm_tick_flag);
                TextView volView = (TextView) rowView.findViewById(MarketIds.up_market_sdi_btm_tick_vol);
                timeView.setText(ChartUtil.formatMinute(tick.time));
                // Formats with the stored quote's precision, not the quote argument given to
                // updateContentView.
                priceView.setText(NumberFormatUtil.formatPrice(tick.price, mData.precise));
                volView.setText(NumberFormatUtil.formatVolume(tick.volume));

                // For set code 8 and categories 13 and 23 the tick price is colored against
                // turnoverRate, otherwise against the previous close.
                if (mData.setCode == 8 || mData.category == 13 || mData.category == 23) {
                    priceView.setTextColor(StockColor.getChangeColor(getContext(), tick.price, mData.turnoverRate));
                } else {
                    priceView.setTextColor(StockColor.getChangeColor(getContext(), tick.price, mData.yClosePrice));
                }
                // Category 14 hides the side flag; for other categories flag 0 is shown as a buy
                // and any other value as a sell.
                if (mData.category == 14) {
                    flagView.setVisibility(View.INVISIBLE);
                } else {
                    if (tick.flag == 0) {
                        flagView.setText("B");
                        flagView.setTextColor(StockColor.getRiseColor(getContext()));
                    } else {
                        flagView.setText("S");
                        flagView.setTextColor(StockColor.getFallColor(getContext()));
                    }
                }
            } else {
                rowView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updateView(List<MarketTick> ticks) {
        // The list is allocated on the first response and cleared each time, so it holds only the
        // latest ticks.
        if (mTickDataList == null) {
            mTickDataList = new ArrayList<>();
        }
        mTickDataList.clear();
        // A null or empty response hides both columns and the divider and shows the empty view;
        // the render below then marks every row invisible.
        if (ticks == null || ticks.isEmpty()) {
            mTickContentLeft.setVisibility(View.GONE);
            mTickContentRight.setVisibility(View.GONE);
            mDivView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mTickContentLeft.setVisibility(View.VISIBLE);
            mTickContentRight.setVisibility(View.VISIBLE);
            mDivView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mTickDataList.addAll(ticks);
        }
        // Uses the stored quote; updateContentView returns without drawing when none is stored.
        updateContentView(mData, mTickDataList);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_sdi_btm_tick_fragment;
    }

    @Override
    public void initView(View view) {
        // The agent is created here, so stopRefreshData relies on initView having run.
        mMonitor = new UPMarketMonitorAgent(getContext());
        mEmptyView = (TextView) view.findViewById(MarketIds.up_market_sdi_tick_empty_view);
        mErrorView = (TextView) view.findViewById(MarketIds.up_market_sdi_tick_error_view);
        mLoadingView = view.findViewById(MarketIds.up_market_sdi_tick_loading_view);
        mTickContentLeft = (LinearLayout) view.findViewById(MarketIds.up_market_sdi_btm_trade_tick_left);
        mTickContentRight = (LinearLayout) view.findViewById(MarketIds.up_market_sdi_btm_trade_tick_right);
        mDivView = view.findViewById(MarketIds.up_market_sdi_btm_trade_tick_center_div);

        mErrorView.setOnClickListener(this);

        initContentView(mTickContentLeft);
        initContentView(mTickContentRight);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setData(StockQuote data) {
        super.setData(data);
        // Re-renders only after a tick list has been received and when a price base exists, so
        // colors follow the newest reference prices without a new request.
        if (data != null && mIsStarted && mTickDataList != null && isDataValid()) {
            updateContentView(data, mTickDataList);
        }
    }

    @Override
    public void startRefreshData(int interval) {
        // Needs both the agent and a stored quote; without a quote no request is sent and the
        // loading view stays as it is.
        if (mMonitor != null && mData != null) {
            QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
            request.setCount(TOTAL_TICK_COUNT);
            mMonitor.requestType7(0, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    if (!isAdded()) {
                        return;
                    }
                    // The loading view is hidden on success and on failure alike.
                    mLoadingView.setVisibility(View.GONE);
                    if (result.isSuccess()) {
                        mErrorView.setVisibility(View.GONE);
                        updateView(result.getTickList());
                    } else {
                        // Failure keeps any ticks already shown and shows the error only if none
                        // have arrived yet.
                        showErrorView();
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        mMonitor.cancelAll();
    }
}
