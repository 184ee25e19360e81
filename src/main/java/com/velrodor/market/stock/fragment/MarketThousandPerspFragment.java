/*
 * Draws a price order book beside a main chart and fills four price and hand labels. It requests
 * data only while MarketStockMinuteFragment.showContentIndex equals SHOW_THOUSAND_PERSP. initView
 * creates the monitor and starts the first request. The callback stores the book, redraws the view
 * with the current max/min range and sets the labels. The host keeps the view lined up with its
 * chart through onMainGraphChanged and onMaxMinChanged, and request id 0 ties requestType16 to
 * cancelRequests.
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
import com.velrodor.market.view.MarketThousandPerspView;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.KlineData;
import com.velrodor.sdk.marketui.MarketUiDimens;

public class MarketThousandPerspFragment extends MarketBaseFragment {

    private MarketThousandPerspView mThousandView;
    private TextView mZlwPriceTv;
    private TextView mZlwHandTv;
    private TextView mZcwPriceTv;
    private TextView mZcwHandTv;

    /**
     * Last successful response; kept so a range change can redraw without a new request.
     */
    private KlineData mPriceOrderData;

    /**
     * Price range from the host chart. setMaxMinValue only stores it, while onMaxMinChanged also
     * redraws when the range changed.
     */
    private double mMaxValue;
    private double mMinValue;

    /**
     * Makes initView start a request only once; startRefreshData clears it when the monitor is
     * still null, so the next initView retries.
     */
    private boolean mHadInitView;
    private UPMarketMonitorAgent mMonitor;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_thousand_persp_fragment;
    }

    @Override
    public void initView(View root) {
        // Until this runs, mMonitor is null and startRefreshData returns without requesting.
        mMonitor = new UPMarketMonitorAgent(getContext());
        mThousandView = (MarketThousandPerspView) root.findViewById(MarketIds.up_market_stock_thousand_view);
        mZlwPriceTv = (TextView) root.findViewById(MarketIds.up_market_stock_zlw_price_tv);
        mZlwHandTv = (TextView) root.findViewById(MarketIds.up_market_stock_zlw_hand_tv);
        mZcwPriceTv = (TextView) root.findViewById(MarketIds.up_market_stock_zcw_price_tv);
        mZcwHandTv = (TextView) root.findViewById(MarketIds.up_market_stock_zcw_hand_tv);
        if (!mHadInitView) {
            startRefreshData(0);
        }
        mHadInitView = true;
    }

    /**
     * Height is the chart rect's bottom minus the chart title height, e.g. bottom 600 px and title
     * 40 px gives a 560 px view. This assumes the view's layout params are MarginLayoutParams.
     */
    public void onMainGraphChanged(Rect mainRect) {
        if (mThousandView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mThousandView.getLayoutParams();
            lp.height = mainRect.bottom - getResources().getDimensionPixelSize(MarketUiDimens.up_marketui_sdk_trend_main_title_height);
            mThousandView.requestLayout();
        }
    }

    public void onMaxMinChanged(double max, double min) {
        // Exact double comparison: the view redraws only when either bound differs from the stored
        // one. The values are stored even when the view is null, so a later response uses them.
        if (mThousandView != null && (mMaxValue != max || mMinValue != min)) {
            mThousandView.setData(mData, mPriceOrderData, max, min);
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
        // Missing data or an inactive state cancels any outstanding request instead of issuing a
        // new one.
        if (mData == null || !mIsActiveState) {
            stopRefreshData();
            return;
        }
        // showContentIndex is a static field shared with MarketStockMinuteFragment, so whichever
        // content it selects decides whether this fragment fetches.
        if (MarketStockMinuteFragment.showContentIndex == MarketStockMinuteFragment.SHOW_THOUSAND_PERSP) {
            // Id 0 is the id that stopRefreshData cancels.
            mMonitor.requestType16(0, new QuoteRequest2(mData.setCode, mData.code), new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    // The response can arrive after the fragment is detached; returning early
                    // avoids touching views and resources.
                    if (!isAdded()) {
                        return;
                    }
                    // Placeholders remain when the request fails or a side is missing. A failure
                    // does not redraw the view, which keeps showing the previous book.
                    String zlPrice = "--";
                    String zlHand = "--";
                    String zcPrice = "--";
                    String zcHand = "--";
                    if (result.isSuccess() && result.getPriceOrderBook() != null) {
                        mPriceOrderData = result.getPriceOrderBook();
                        mThousandView.setData(mData, mPriceOrderData, mMaxValue, mMinValue);
                        // The last entry fills the zlw labels and the first fills the zcw labels.
                        // Volume is divided by 100 before formatting, e.g. 250000 becomes 2500.
                        if (mPriceOrderData.last != null) {
                            zlPrice = NumberFormatUtil.formatDecimal(mPriceOrderData.last.price, 2);
                            zlHand = NumberFormatUtil.formatVolume(mPriceOrderData.last.volume / 100);
                        }
                        if (mPriceOrderData.first != null) {
                            zcPrice = NumberFormatUtil.formatDecimal(mPriceOrderData.first.price, 2);
                            zcHand = NumberFormatUtil.formatVolume(mPriceOrderData.first.volume / 100);
                        }
                    }
                    mZlwPriceTv.setText(zlPrice);
                    mZlwHandTv.setText(zlHand);
                    mZcwPriceTv.setText(zcPrice);
                    mZcwHandTv.setText(zcHand);
                    // If the shown content switched while the request was out, further updates are
                    // cancelled once this response is handled.
                    if (MarketStockMinuteFragment.showContentIndex != MarketStockMinuteFragment.SHOW_THOUSAND_PERSP) {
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
        // Cancels only requests with id 0, the one used above.
        if (mMonitor != null) {
            mMonitor.cancelRequests(0);
        }
    }
}
