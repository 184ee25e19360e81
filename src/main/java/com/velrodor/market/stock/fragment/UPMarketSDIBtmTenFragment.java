/*
 * Shows a ten-level order book: a column of sell rows and a column of buy rows, each row with a
 * title, price, volume and proportional bar. initView inflates one row per title from the
 * string-array resources, then updateView fills the rows from a StockQuote's detail arrays and
 * scales every bar against the largest volume on either side. Quotes come either through setData
 * from the host or, when mL2StrictMode is set, from a forced request made in startRefreshData,
 * whose callback feeds setSHYData. In strict mode setData only records the price precision and
 * leaves drawing to that callback, and stopRefreshData cancels those requests.
 */
package com.velrodor.market.stock.fragment;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodor.base.log.UPLog;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.marketui.color.StockColor;

/**
 * SDI底部的十档买卖盘界面
 *
 */
public class UPMarketSDIBtmTenFragment extends MarketBaseFragment {

    private LinearLayout mSellContent;
    private LinearLayout mBuyContent;
    private UPMarketMonitorAgent mMonitor;
    /**
     * Decimal places for price formatting, taken from the last non-null quote passed to setData
     * and read in updateContentView.
     */
    private int mPrecise;
    /**
     * Starts true but is replaced in initView; while true, views are refreshed only by the monitor
     * request, not by setData.
     */
    private boolean mL2StrictMode = true;

    /**
     * Returns the largest single volume across both sides, or 0 when detail or both arrays are
     * missing; e.g. buys {300, 120} and sells {90, 500} give 500, so the 500 row gets a full bar
     * and the 300 row gets 60.
     */
    private long getMaxVol(@NonNull StockQuote data) {
        long maxVol = 0;
        if (data.detail != null) {
            if (data.detail.buyVolumes != null) {
                for (long vol : data.detail.buyVolumes) {
                    maxVol = Math.max(maxVol, vol);
                }
            }

            if (data.detail.sellVolumes != null) {
                for (long vol : data.detail.sellVolumes) {
                    maxVol = Math.max(maxVol, vol);
                }
            }
        }
        return maxVol;
    }

    /**
     * Row count equals the length of the chosen title array, and row j later shows price and
     * volume index j of the same side; the sell side uses its own title array.
     */
    private void initContentView(ViewGroup content) {
        String[] titles;
        if (content == mSellContent) {
            titles = getResources().getStringArray(MarketResourceIds.up_market_stock_ten_sell_titles_down);
        } else {
            titles = getResources().getStringArray(MarketResourceIds.up_market_stock_ten_buy_titles);
        }
        int rowSize = titles.length;
        for (int i = 0; i < rowSize; ++i) {
            String title = titles[i];
            // attachToRoot is false so the row takes the container's layout params and is then
            // added explicitly.
            View view = LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_sdi_btm_ten_item, content, false);
            final TextView titleView = (TextView) view.findViewById(MarketIds.up_market_sdi_btm_ten_title);
            titleView.setText(title);
            content.addView(view);
        }
    }

    /**
     * 将行情数据更新到各个控件中
     *
     * @param data 行情数据
     */
    private void setSHYData(StockQuote data) {
        // Both guards cover results that carry no primary quote or that arrive before the root
        // view exists.
        if (data == null) {
            return;
        }
        if (mRootView == null) {
            return;
        }
        updateView(data);
    }

    /**
     * Rebuilds the bar's drawable on each call so the filled part takes the row's price color over
     * the common background; the two ids let ProgressBar find its background and progress layers.
     */
    private void updateBuySellVolBar(long vol, long totalVol, int color, ProgressBar bar) {
        if (totalVol != 0) {
            GradientDrawable bgDrawable = new GradientDrawable();
            bgDrawable.setColor(getResources().getColor(ColorRes2.up_common_content_bg_color));
            GradientDrawable progressDrawable = new GradientDrawable();
            progressDrawable.setColor(color);
            Drawable[] layers = new Drawable[2];
            layers[0] = bgDrawable;
            layers[1] = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            LayerDrawable layer = new LayerDrawable(layers);
            layer.setId(0, android.R.id.background);
            layer.setId(1, android.R.id.progress);
            bar.setProgressDrawable(layer);
            // Truncated percentage of totalVol; e.g. vol 250 of 500 gives 50, while vol 3 of 500
            // gives 0 and the next line lifts it to 1 so any nonzero volume stays visible.
            int progress = (int) (vol / (float) totalVol * 100);
            progress = progress == 0 && vol > 0 ? 1 : progress;
            bar.setProgress(progress);
        } else {
            // With no volume on either side the bar is emptied and its drawable is not replaced.
            bar.setProgress(0);
        }
    }

    /**
     * Walks the rows by index; a row whose price or volume is absent, past the array's end or zero
     * shows "--", and a missing price also gives the equal color.
     */
    private void updateContentView(ViewGroup content, @NonNull StockQuote data, long totalVol) {
        double[] prices;
        long[] volumes;
        if (content == mSellContent) {
            prices = data.detail.sellPrices;
            volumes = data.detail.sellVolumes;
        } else {
            prices = data.detail.buyPrices;
            volumes = data.detail.buyVolumes;
        }
        int childCount = content.getChildCount();
        for (int j = 0; j < childCount; ++j) {
            View rowView = content.getChildAt(j);
            TextView priceView = (TextView) rowView.findViewById(MarketIds.up_market_sdi_btm_ten_price);
            TextView volView = (TextView) rowView.findViewById(MarketIds.up_market_sdi_btm_ten_vol);
            ProgressBar progressBar = (ProgressBar) rowView.findViewById(MarketIds.up_market_sdi_btm_ten_bar);
            int color;
            if (prices != null && j < prices.length && prices[j] != 0) {
                priceView.setText(NumberFormatUtil.formatPrice(prices[j], mPrecise));
                if (data.setCode != 8 && data.category != 13 && mData.category != 23) {
                    color = StockColor.getChangeColor(getContext(), prices[j], data.yClosePrice);
                } else {
                    color = StockColor.getChangeColor(getContext(), prices[j], data.turnoverRate);
                }
            } else {
                priceView.setText("--");
                color = StockColor.getEqualColor(getContext());
            }
            priceView.setTextColor(color);
            if (volumes != null && j < volumes.length && volumes[j] != 0) {
                volView.setText(NumberFormatUtil.formatVolume(volumes[j]));
                // The bar takes the price color chosen above, so price and bar always share a
                // color.
                updateBuySellVolBar(volumes[j], totalVol, color, progressBar);
            } else {
                volView.setText("--");
                // A missing volume still restyles the bar but leaves it at 0.
                updateBuySellVolBar(0, totalVol, color, progressBar);
            }
        }
    }

    private void updateView(@NonNull StockQuote data) {
        // Nothing is drawn when detail is null, so the previous values stay on screen.
        if (data.detail == null) {
            return;
        }
        // One maximum is shared by both sides so sell and buy bars are comparable.
        long totalVol = getMaxVol(data);
        updateContentView(mSellContent, data, totalVol);
        updateContentView(mBuyContent, data, totalVol);
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_sdi_btm_ten_fragment;
    }

    @Override
    public void initView(View view) {
        mSellContent = (LinearLayout) view.findViewById(MarketIds.up_market_sdi_btm_trade_ten_sell);
        mBuyContent = (LinearLayout) view.findViewById(MarketIds.up_market_sdi_btm_trade_ten_buy);
        initContentView(mSellContent);
        initContentView(mBuyContent);

        // setData calls that arrive before initView still see the default true.
        mL2StrictMode = ChatRoomVisibilityState.isL2InStrictMode(getContext());
    }

    @Override
    public void initWithData(View view, @NonNull StockQuote data) {
        super.initWithData(view, data);
        updateView(data);
    }

    @Override
    public void onActive() {
        super.onActive();
        // Redraws from the stored quote on activation, since setData skips drawing in strict mode
        // or before the fragment is started.
        updateView(mData);
    }

    @Override
    public void setData(StockQuote data) {
        super.setData(data);
        if (data != null) {
            // Precision is stored even in strict mode so that monitor results are formatted with
            // it.
            mPrecise = data.precise;
        }
        if (mL2StrictMode) {
            UPLog.debug(getContext(), "UPMarketSDIBtmTenFragment", "Strict mode.");
            return;
        }
        // Outside strict mode, drawing waits until the fragment is started; initWithData and
        // onActive cover data that arrived earlier.
        if (data != null && mIsStarted) {
            updateView(data);
        }
    }

    @Override
    public void startRefreshData(int autoRefreshInterval) {
        // Only strict mode requests data here; otherwise this does nothing and updates arrive
        // through setData.
        if (mL2StrictMode) {
            if (mData != null) {
                // The agent is created lazily and reused by later refreshes and by
                // stopRefreshData.
                if (mMonitor == null) {
                    mMonitor = new UPMarketMonitorAgent(getContext());
                }
                QuoteRequest2 info = new QuoteRequest2(mData.setCode, mData.code);
                // Requests by the stored quote's set code and code; each successful result's first
                // primary quote is drawn through setSHYData.
                mMonitor.requestType6Forced(0, info, new MarketDataCallback() {
                    @Override
                    public void onResult(MarketResult result) {
                        // Drops results that arrive after the fragment is no longer added, when
                        // its resources and views should not be used.
                        if (!isAdded()) {
                            return;
                        }
                        if (result.isSuccess()) {
                            setSHYData(result.getFirstPrimary());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void stopRefreshData() {
        // Cancels only in strict mode, matching startRefreshData; mMonitor stays null if no
        // request was ever made.
        if (mL2StrictMode) {
            if (mMonitor != null) {
                mMonitor.cancelAll();
            }
        }
    }
}
