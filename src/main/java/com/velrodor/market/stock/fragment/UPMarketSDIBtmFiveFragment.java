/*
 * Lists the sell and buy sides of a stock's order levels, one row for each title in a string
 * array. Each row shows a price, a volume and a bar scaled to the largest volume on either side.
 * initView inflates the rows once. initWithData, onActive and setData (only after the fragment has
 * started) each call updateView, which fills row i from element i of the quote's price and volume
 * arrays. Rows with no matching element, or with a zero value, show "--".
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

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;

/**
 * 交易五档
 */
public class UPMarketSDIBtmFiveFragment extends MarketBaseFragment {
    /**
     * The container's identity is what initContentView and updateContentView compare against to
     * choose the sell or buy side.
     */
    private LinearLayout mSellContent;
    private LinearLayout mBuyContent;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_sdi_btm_five_fragment;
    }

    @Override
    public void initView(View root) {
        mSellContent = root.findViewById(MarketIds.up_market_sdi_btm_trade_five_sell);
        mBuyContent = root.findViewById(MarketIds.up_market_sdi_btm_trade_five_buy);
        initContentView(mSellContent);
        initContentView(mBuyContent);
    }

    @Override
    public void initWithData(View root, @NonNull StockQuote data) {
        super.initWithData(root, data);
        updateView(data);
    }

    @Override
    public void onActive() {
        super.onActive();
        // Redraws from the stored quote; updateView returns when it or its detail is null.
        updateView(mData);
    }

    @Override
    public void setData(StockQuote data) {
        super.setData(data);
        // Before the fragment is started, incoming data is only stored; initWithData or onActive
        // draws it later.
        if (data != null && mIsStarted) {
            updateView(data);
        }
    }

    private void initContentView(ViewGroup root) {
        String[] titles;
        // The number of rows comes from the title array alone, not from the length of the price or
        // volume arrays.
        if (root == mSellContent) {
            titles = getResources().getStringArray(MarketResourceIds.up_market_stock_five_sell_titles_down);
        } else {
            titles = getResources().getStringArray(MarketResourceIds.up_market_stock_five_buy_titles);
        }
        int size = titles.length;
        for (int i = 0; i < size; i++) {
            String title = titles[i];
            // Rows are inflated without attaching, then appended; updateContentView matches child
            // i to array element i, so the container must start empty.
            View child = LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_sdi_btm_five_item, root, false);
            ((TextView) child.findViewById(MarketIds.up_market_sdi_btm_five_title)).setText(title);
            root.addView(child);
        }
    }

    private void updateView(@NonNull StockQuote data) {
        // With no detail there are no level arrays, so rows keep what they showed before.
        if (data == null || data.detail == null) {
            return;
        }
        // One maximum over both sides, so sell and buy bars share a single scale.
        long maxVol = getMaxVol(data);
        updateContentView(mSellContent, data, maxVol);
        updateContentView(mBuyContent, data, maxVol);
    }

    private void updateContentView(ViewGroup root, @NonNull StockQuote data, long maxVol) {
        double[] prices;
        long[] volumes;

        if (root == mSellContent) {
            prices = data.detail.sellPrices;
            volumes = data.detail.sellVolumes;
        } else {
            prices = data.detail.buyPrices;
            volumes = data.detail.buyVolumes;
        }

        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = root.getChildAt(i);
            TextView price = child.findViewById(MarketIds.up_market_sdi_btm_five_price);
            TextView vol = child.findViewById(MarketIds.up_market_sdi_btm_five_vol);
            ProgressBar progress = child.findViewById(MarketIds.up_market_sdi_btm_five_bar);
            int color;
            // A zero price counts as missing: the row shows "--" in the equal color.
            if (prices != null && i < prices.length && prices[i] != 0) {
                price.setText(NumberFormatUtil.formatDecimal(prices[i], data.precise));
                // For setCode 8 or category 13 or 23, the reference for the price color is
                // turnoverRate; otherwise it is yesterday's close.
                if (data.setCode == 8 || data.category == 13 || mData.category == 23) {
                    color = StockColor.getChangeColor(getContext(), prices[i], data.turnoverRate);
                } else {
                    color = StockColor.getChangeColor(getContext(), prices[i], data.yClosePrice);
                }
            } else {
                price.setText("--");
                color = StockColor.getEqualColor(getContext());
            }
            price.setTextColor(color);
            // A missing or zero volume shows "--" and an empty bar.
            if (volumes != null && i < volumes.length && volumes[i] != 0) {
                vol.setText(NumberFormatUtil.formatVolume(volumes[i]));
                updateBuySellVolBar(volumes[i], maxVol, color, progress);
            } else {
                vol.setText("--");
                updateBuySellVolBar(0, maxVol, color, progress);
            }
        }
    }

    /**
     * Null arrays are skipped, so this returns 0 when neither side has volume, and every bar is
     * then set to 0.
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

    private void updateBuySellVolBar(long vol, long maxVol, int color, ProgressBar progressBar) {
        // A new two-layer drawable is built on each call; the ids let ProgressBar clip only the
        // colored layer horizontally from the left.
        if (maxVol != 0) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(getResources().getColor(ColorRes2.up_common_content_bg_color));
            GradientDrawable content = new GradientDrawable();
            content.setColor(color);
            Drawable[] progressArray = new Drawable[2];
            progressArray[0] = bg;
            progressArray[1] = new ClipDrawable(content, Gravity.LEFT, ClipDrawable.HORIZONTAL);
            LayerDrawable profile = new LayerDrawable(progressArray);
            profile.setId(0, android.R.id.background);
            profile.setId(1, android.R.id.progress);

            progressBar.setProgressDrawable(profile);

            // Float division keeps the fraction, e.g. vol 300 with max 1200 gives 25; since maxVol
            // covers every element, the result is at most 100.
            int progress = (int) ((float) vol / maxVol * 100);
            // A nonzero volume below 1% still gets a visible bar, e.g. 5 of 1000 gives 0 and is
            // raised to 1.
            if (progress == 0 && vol > 0) {
                progress = 1;
            }
            progressBar.setProgress(progress);
        } else {
            // With no volume on either side the existing drawable is kept and only the progress is
            // cleared.
            progressBar.setProgress(0);
        }
    }
}
