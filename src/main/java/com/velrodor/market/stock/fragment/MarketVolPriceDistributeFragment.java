/*
 * Draws a volume-by-price distribution beside a main chart, with average price, peak price and
 * peak amount labels. It fetches only while MarketStockMinuteFragment.showContentIndex equals
 * SHOW_VOL_PRICE. initView creates the monitor and starts the first request. The callback stores
 * the result, redraws with the current range and sets the labels. The host resizes the view and
 * passes range changes through onMainGraphChanged and onMaxMinChanged, and request id 1 links
 * requestType50 to cancelRequests.
 */
package com.velrodor.market.stock.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.view.MarketVolPriceDistributeView;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.PriceLevelData;
import com.velrodor.sdk.marketui.MarketUiDimens;

public class MarketVolPriceDistributeFragment extends MarketBaseFragment {

    private MarketVolPriceDistributeView mVolPriceView;
    private TextView mAveragePriceTv;
    private TextView mTransPriceTv;
    private TextView mTransVolTv;

    /**
     * Last data accepted on success, which may be null; reused when only the range changes.
     */
    private PriceLevelData mPriceVolData;
    /**
     * setMaxMinValue stores the range without redrawing; onMaxMinChanged redraws when it differs.
     */
    private double mMaxValue;
    private double mMinValue;

    /**
     * Guards initView so it requests only once; reset when startRefreshData finds no monitor, so
     * initView retries later.
     */
    private boolean mHadInitView;
    private UPMarketMonitorAgent mMonitor;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_vol_price_distribute_fragment;
    }

    @Override
    public void initView(View root) {
        // startRefreshData does nothing until this monitor exists.
        mMonitor = new UPMarketMonitorAgent(getContext());
        mVolPriceView = (MarketVolPriceDistributeView) root.findViewById(MarketIds.up_market_stock_vol_price_view);
        mAveragePriceTv = (TextView) root.findViewById(MarketIds.up_market_stock_average_price_tv);
        mTransPriceTv = (TextView) root.findViewById(MarketIds.up_market_stock_trans_price_tv);
        mTransVolTv = (TextView) root.findViewById(MarketIds.up_market_stock_trans_vol_tv);
        if (!mHadInitView) {
            startRefreshData(0);
        }
        mHadInitView = true;
    }

    /**
     * Height is the chart rect's bottom minus the title height, e.g. 600 px minus 40 px gives 560
     * px; the layout params must be MarginLayoutParams.
     */
    public void onMainGraphChanged(Rect mainRect) {
        if (mVolPriceView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mVolPriceView.getLayoutParams();
            lp.height = mainRect.bottom - getResources().getDimensionPixelSize(MarketUiDimens.up_marketui_sdk_trend_main_title_height);
            mVolPriceView.requestLayout();
        }
    }

    public void onMaxMinChanged(double max, double min) {
        // Redraws only when a bound differs by exact comparison, but always records the new range
        // for later responses.
        if (mVolPriceView != null && (mMaxValue != max || mMinValue != min)) {
            mVolPriceView.setData(mData, mPriceVolData, max, min);
        }
        mMaxValue = max;
        mMinValue = min;
    }

    public void setMaxMinValue(double max, double min) {
        mMaxValue = max;
        mMinValue = min;
    }

    @Override
    public void startRefreshData(int source) {
        if (mMonitor == null) {
            mHadInitView = false;
            return;
        }
        // No quote or an inactive state cancels pending work rather than requesting.
        if (mData == null || !mIsActiveState) {
            stopRefreshData();
            return;
        }
        // Reads the static selector shared with MarketStockMinuteFragment; any other selection
        // only cancels.
        if (MarketStockMinuteFragment.showContentIndex == MarketStockMinuteFragment.SHOW_VOL_PRICE) {
            // Request id 1 matches the id that stopRefreshData cancels.
            mMonitor.requestType50(1, new QuoteRequest2(mData.setCode, mData.code), new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    // Skips the update if the fragment is no longer attached, since the code below
                    // uses views and getString.
                    if (!isAdded()) {
                        return;
                    }
                    String transPrice = "--";
                    String transVol = "--";
                    // On success the data is replaced even when getPriceAmount() is null, and the
                    // view gets that value. The null check below guards only the texts.
                    if (result.isSuccess()) {
                        mPriceVolData = result.getPriceAmount();
                        mVolPriceView.setData(mData, mPriceVolData, mMaxValue, mMinValue);
                        if (mPriceVolData != null && mPriceVolData.maxTransPVInfo != null) {
                            transPrice = getString(MarketStringRes.up_market_stock_l2_trans_price_text, NumberFormatUtil.formatDecimal(mPriceVolData.maxTransPVInfo.price, 2));
                            // The amount shown is volume times price, e.g. 2000 at 10.5 gives
                            // 21000, which is then formatted.
                            transVol = getString(MarketStringRes.up_market_stock_l2_trans_vol_text, NumberFormatUtil.formatVolume(mPriceVolData.maxTransPVInfo.volume * mPriceVolData.maxTransPVInfo.price));
                        }
                    }
                    // On failure or missing peak info both labels fall back to "--".
                    mTransPriceTv.setText(transPrice);
                    mTransVolTv.setText(transVol);
                    // The average price comes from the quote, not the response, so it is set even
                    // when the request fails.
                    mAveragePriceTv.setText(NumberFormatUtil.formatDecimal(mData.avgPrice, 2));
                    // Cancels further updates when the selector changed while this request was
                    // outstanding.
                    if (MarketStockMinuteFragment.showContentIndex != MarketStockMinuteFragment.SHOW_VOL_PRICE) {
                        stopRefreshData();
                    }
                }
            });
        } else {
            stopRefreshData();
        }
    }

    @Override
    public void stopRefreshData() {
        // Cancels only id 1, the id used by requestType50 above.
        if (mMonitor != null) {
            mMonitor.cancelRequests(1);
        }
    }
}
