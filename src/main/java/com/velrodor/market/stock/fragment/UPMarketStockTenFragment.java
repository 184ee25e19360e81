/*
 * Shows a ten-level order book, with a per-side summary of order count, average price and total
 * volume. In strict mode, the default, the levels and averages come only from a separate request
 * that startRefreshData sends through UPMarketMonitorAgent. In that mode setData updates just the
 * counts, plus a redraw of the cached monitor result when precision changes. Outside strict mode
 * every quote passed to setData redraws everything. mPrecise comes from the main quote and formats
 * all drawn prices, including monitor results. A posted runnable scrolls the list so a row
 * boundary sits mid-view, and the "thousand" entry forwards the current quote to TenCallback.
 */
package com.velrodor.market.stock.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.velrodor.base.log.UPLog;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.marketui.color.StockColor;

/**
 * 行情页十档交易页面
 *
 */
@SuppressLint("ClickableViewAccessibility")
public class UPMarketStockTenFragment extends UPMarketStockBaseFragment implements View.OnClickListener {
    /**
     * Defaults to strict, and newInstance overwrites it.
     */
    private boolean mL2StrictMode = true;

    private TenCallback mCallback;
    private int mTvSize;
    private int mTvSmallSize;
    private TextView mBuyNum;
    private TextView mSellNum;
    private TextView mBuyPrice;
    private TextView mSellPrice;
    private TextView mBuyVol;
    private TextView mSellVol;
    private LinearLayout mSellContent;
    private LinearLayout mBuyContent;
    /**
     * Decimal places for every drawn price. It is taken from the main quote in setData or
     * initWithData, so monitor results are formatted with the main quote's precision.
     */
    private int mPrecise;

    private UPMarketMonitorAgent mMonitor;
    /**
     * The last successful monitor result, kept so that a precision change can redraw it without a
     * new request.
     */
    private StockQuote mSHYMarketData;

    /**
     * 获取UPMarketStockTenFragment的实例
     *
     * @param callback     十档页面的回调
     * @param l2StrictMode 是否启用严格模式
     * @return 实例对象
     */
    public static UPMarketStockTenFragment newInstance(TenCallback callback, boolean l2StrictMode) {
        UPMarketStockTenFragment fragment = new UPMarketStockTenFragment();
        fragment.mCallback = callback;
        fragment.mL2StrictMode = l2StrictMode;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_ten_fragment;
    }

    @Override
    public void initView(View rootView) {
        // Both sizes are read but not used by the drawing code below.
        mTvSize = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_five_text_size);
        mTvSmallSize = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_five_small_text_size);
        mBuyNum = rootView.findViewById(MarketIds.up_market_stock_buy_num);
        mSellNum = rootView.findViewById(MarketIds.up_market_stock_sell_num);
        mBuyPrice = rootView.findViewById(MarketIds.up_market_stock_buy_price);
        mSellPrice = rootView.findViewById(MarketIds.up_market_stock_sell_price);
        mBuyVol = rootView.findViewById(MarketIds.up_market_stock_buy_vol);
        mSellVol = rootView.findViewById(MarketIds.up_market_stock_sell_vol);
        mSellContent = rootView.findViewById(MarketIds.up_market_stock_trade_sell);
        mBuyContent = rootView.findViewById(MarketIds.up_market_stock_trade_buy);

        rootView.findViewById(MarketIds.up_market_stock_view_thousand).setOnClickListener(this);
        initContentView(mSellContent);
        initContentView(mBuyContent);

        final NestedScrollView scrollView = rootView.findViewById(MarketIds.up_market_stock_scroll_view);
        final View scrollContentView = rootView.findViewById(MarketIds.up_market_stock_scroll_content);
        scrollView.setNestedScrollingEnabled(false);
        // On ACTION_DOWN this asks the parent not to intercept, so drags scroll this list rather
        // than an enclosing container. Returning false leaves normal scrolling to the scroll view.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        // 初始滚动到买卖盘交界处居中
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // The runnable runs after layout, and the fragment may have been detached by then;
                // getResources would then throw.
                if ( getContext() == null) {
                    return;
                }
                int childHeight = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_ten_item_height);
                float viewHeight = scrollView.getHeight();
                // This centres the point 10 rows above the content's bottom. Example: with
                // childHeight 40 and a view height of 200, offset = 40 * (10 - 2.5) = 300. scrollY
                // is then bottom - 200 - 300, so the viewport spans bottom-500 to bottom-300, and
                // its centre is bottom - 10 rows.
                float offset = childHeight * (10 - viewHeight / childHeight / 2);
                int scrollY = scrollContentView.getBottom() - scrollView.getHeight() - (int) offset;
                scrollView.scrollTo(0, scrollY);
            }
        });
    }

    @Override
    public void startRefreshData() {
        // Requests only in strict mode and only once a quote has given a setCode and code. The
        // agent is created once and reused across starts.
        if (mL2StrictMode && mData != null) {
            if (mMonitor == null) {
                mMonitor = new UPMarketMonitorAgent(getContext());
            }
            QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
            request.setAscending(true);
            // Results may arrive after the fragment is removed, hence the isAdded guard. Failed
            // results are ignored, so the last drawn levels stay on screen.
            mMonitor.requestType6Forced(0, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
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

    @Override
    public void stopRefreshData() {
        if (mL2StrictMode && mMonitor != null) {
            // Cancels pending requests but keeps the agent for the next start.
            mMonitor.cancelAll();
        }
    }

    @Override
    public void initWithData(View rootView, @NonNull StockQuote stockQuote) {
        // The thousand entry and its divider are only ever made visible here. For other set codes
        // the layout's own visibility decides.
        if (stockQuote.setCode == 0) {
            rootView.findViewById(MarketIds.up_market_stock_view_thousand).setVisibility(View.VISIBLE);
            rootView.findViewById(MarketIds.up_market_stock_view_thousand_divider).setVisibility(View.VISIBLE);
        }

        // In strict mode the levels wait for monitor data, while the counts below are always drawn
        // from the main quote.
        if (!mL2StrictMode) {
            mPrecise = stockQuote.precise;
            updateView(stockQuote);
        }
        updateBuySellView(stockQuote);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_stock_view_thousand) {
            if (mCallback != null) {
                mCallback.onThousandClick(getContext(), mData);
            }
        }
    }

    @Override
    public void setData(StockQuote data) {
        super.setData(data);
        // Counts follow every incoming quote in both modes.
        updateBuySellView(data);
        if (mL2StrictMode) {
            UPLog.debug(getContext(), "UPMarketUITenFragment", "Strict mode.");
            if (data != null) {
                // Strict mode redraws only on a precision change, using the cached monitor data.
                // Otherwise levels change only when a monitor result arrives.
                if (mPrecise != data.precise) {
                    mPrecise = data.precise;
                    if (mSHYMarketData != null) {
                        setSHYData(mSHYMarketData);
                    }
                }
            }
        } else {
            // setData can run before the view exists, and then this quote is not drawn.
            if (data != null && mRootView != null) {
                mPrecise = data.precise;
                updateView(data);
            }
        }
    }

    private void setSHYData(StockQuote stockQuote) {
        // A null result is ignored, and one arriving before the view exists is dropped without
        // being cached.
        if (stockQuote != null && mRootView != null) {
            mSHYMarketData = stockQuote;
            updateView(mSHYMarketData);
        }
    }

    private void updateBuySellView(StockQuote stockQuote) {
        if (stockQuote != null && mRootView != null && stockQuote.detail != null) {
            mBuyNum.setText(NumberFormatUtil.formatVolume(stockQuote.detail.buyPriceNum));
            mSellNum.setText(NumberFormatUtil.formatVolume(stockQuote.detail.sellPriceNum));
        }
    }

    private void updateView(@NonNull StockQuote stockQuote) {
        StockQuote.DetailData detail = stockQuote.detail;
        // Without detail the previous values stay on screen. This check is also what lets
        // updateContentView read detail without a guard.
        if (detail == null) {
            return;
        }
        mBuyPrice.setText(StockColor.formatValue(detail.buyAvgPrice, mPrecise));
        mSellPrice.setText(StockColor.formatValue(stockQuote.detail.sellAvgPrice, mPrecise));

        mBuyVol.setText(NumberFormatUtil.formatVolume(stockQuote.detail.buyVolume));
        mSellVol.setText(NumberFormatUtil.formatVolume(stockQuote.detail.sellVolume));

        // Each average is coloured against yClosePrice.
        mBuyPrice.setTextColor(StockColor.getColorOrEqual(getContext(), stockQuote.detail.buyAvgPrice, stockQuote.yClosePrice));
        mSellPrice.setTextColor(StockColor.getColorOrEqual(getContext(), stockQuote.detail.sellAvgPrice, stockQuote.yClosePrice));

        updateContentView(mSellContent, stockQuote);
        updateContentView(mBuyContent, stockQuote);
    }

    /**
     * Unlike the five-level page, these rows get no click listener.
     */
    private void initContentView(ViewGroup contentView) {
        String[] titles = contentView == mSellContent ?
                getResources().getStringArray(MarketResourceIds.up_market_stock_ten_sell_titles) :
                getResources().getStringArray(MarketResourceIds.up_market_stock_ten_buy_titles);
        for (String title : titles) {
            View itemView = LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_stock_ten_item, contentView, false);
            ((TextView) itemView.findViewById(MarketIds.up_market_stock_trade_title)).setText(title);
            contentView.addView(itemView);
        }
    }

    private void updateContentView(ViewGroup contentView, @NonNull StockQuote stockQuote) {
        final double[] prices;
        final long[] vols;
        StockQuote.DetailData detail = stockQuote.detail;
        if (contentView == mSellContent) {
            prices = detail.sellPrices;
            vols = detail.sellVolumes;
        } else {
            prices = detail.buyPrices;
            vols = detail.buyVolumes;
        }

        int size = contentView.getChildCount();
        for (int i = 0; i < size; i++) {
            View item = contentView.getChildAt(i);
            TextView priceTv = item.findViewById(MarketIds.up_market_stock_trade_price);
            TextView volTv = item.findViewById(MarketIds.up_market_stock_trade_vol);

            // 卖盘倒序显示
            int priceIndex = contentView == mSellContent ? size - 1 - i : i;
            // Sell rows are read in reverse. With 10 sell rows the top row (i=0) reads index 9 and
            // the bottom row reads index 0. A null array, an index past its length or a zero price
            // prints "--".
            if (prices != null && priceIndex < prices.length && prices[priceIndex] != 0) {
                priceTv.setText(NumberFormatUtil.format(prices[priceIndex], mPrecise));
                // Unlike the five-level page, every level is coloured against yClosePrice whatever
                // the code or category.
                priceTv.setTextColor(StockColor.getChangeColor(getContext(), prices[priceIndex], stockQuote.yClosePrice));
            } else {
                priceTv.setText("--");
                priceTv.setTextColor(StockColor.getEqualColor(getContext()));
            }

            // Volume is checked apart from price, so a level can show a price next to a "--"
            // volume.
            if (vols != null && priceIndex < vols.length && vols[priceIndex] != 0) {
                volTv.setText(NumberFormatUtil.formatVolume(vols[priceIndex]));
            } else {
                volTv.setText("--");
            }
        }
    }

    /**
     * Supplied through newInstance. A tap on the thousand entry hands it the current mData, which
     * may be null.
     */
    public interface TenCallback {
        void onThousandClick(Context ctx, StockQuote data);
    }
}
