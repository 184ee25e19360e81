/*
 * Shows an order book of five sell and buy levels. initView inflates one row per resource title
 * into the sell and buy containers. initWithData draws the first quote, and setData redraws each
 * later quote once the base class reports the page started. Both paths go through updateView,
 * which fills each row's price and volume from the quote's detail arrays. Tapping a row hands its
 * shown price to FiveCallback, and tapping the ten entrance calls onTenClick. The same callback
 * decides whether that entrance is shown. This page has no refresh of its own, so data arrives
 * only through setData.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;

/**
 * 行情页五档交易页面
 *
 */
public class UPMarketStockFiveFragment extends UPMarketStockBaseFragment implements View.OnClickListener {
    /**
     * Read in initView but not used by the drawing code below.
     */
    private int mTvSize;
    private int mTvSmallSize;
    private View mTenEntrance;
    private LinearLayout mSellContent;
    private LinearLayout mBuyContent;
    private FiveCallback mCallback;

    /**
     * Reads the price back from the tapped row's own text rather than from the quote, so
     * onPriceClick receives whatever updateContentView last drew. Rows showing "--" or text that
     * fails to parse produce no callback.
     */
    private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView priceTv = v.findViewById(MarketIds.up_market_stock_trade_price);
            if (priceTv != null && priceTv.getText() != null) {
                String text = priceTv.getText().toString();
                if (!"--".equals(text) && mCallback != null) {
                    try {
                        double price = Double.parseDouble(text);
                        mCallback.onPriceClick(getContext(), price);
                    } catch (Exception e) {
                        // Do nothing.
                    }
                }
            }
        }
    };

    /**
     * 获取UPMarketStockFiveFragment的实例
     *
     * @return 实例对象
     */
    public static UPMarketStockFiveFragment newInstance(FiveCallback callback) {
        UPMarketStockFiveFragment fragment = new UPMarketStockFiveFragment();
        // The callback lives only in this field, and every use of it below checks for null.
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_five_fragment;
    }

    @Override
    public void initView(View rootView) {
        mTvSize = this.getResources().getDimensionPixelSize(DimenRes2.up_market_stock_five_text_size);
        mTvSmallSize = this.getResources().getDimensionPixelSize(DimenRes2.up_market_stock_five_small_text_size);

        mTenEntrance = rootView.findViewById(MarketIds.up_market_stock_view_ten);
        mSellContent = rootView.findViewById(MarketIds.up_market_stock_trade_sell);
        mBuyContent = rootView.findViewById(MarketIds.up_market_stock_trade_buy);

        mTenEntrance.setOnClickListener(this);

        // initContentView tells the two containers apart by comparing against mSellContent, so
        // both fields must be assigned before these calls.
        initContentView(mSellContent);
        initContentView(mBuyContent);
    }

    private void initContentView(ViewGroup contentView) {
        // Identity comparison picks the sell titles, and any other container gets the buy titles.
        // The title array's length fixes the number of rows that updateContentView later walks by
        // child count.
        String[] titles = contentView == mSellContent ?
                getResources().getStringArray(MarketResourceIds.up_market_stock_five_sell_titles) :
                getResources().getStringArray(MarketResourceIds.up_market_stock_five_buy_titles);
        for (String title : titles) {
            // Passing attachToRoot false gives the row the parent's layout params without adding
            // it, so addView below does the single add.
            View itemView = LayoutInflater.from(getContext()).inflate(MarketLayoutRes.up_market_stock_five_item, contentView, false);
            itemView.setOnClickListener(mItemClickListener);
            ((TextView) itemView.findViewById(MarketIds.up_market_stock_trade_title)).setText(title);
            contentView.addView(itemView);
        }
    }

    @Override
    public void startRefreshData() {
        // do nothing.
    }

    @Override
    public void stopRefreshData() {
        // do nothing.
    }

    @Override
    public void initWithData(View rootView, @NonNull StockQuote stockQuote) {
        setTenEntranceVisibility(stockQuote);
        updateView(stockQuote);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_stock_view_ten) {
            if (mCallback != null) {
                mCallback.onTenClick(getContext());
            }
        }
    }

    @Override
    public void setData(StockQuote data) {
        // Captures the old categories before super.setData replaces mData. With no earlier quote
        // both are 0, so a first quote with a nonzero category refreshes the entrance.
        int oldCategory = mData != null ? mData.category : 0;
        int oldOrigCategory = mData != null ? mData.origCategory : 0;

        super.setData(data);
        // Before start nothing is drawn here, because initWithData handles the first draw.
        if (mIsStarted) {
            if (data != null && (data.category != oldCategory || data.origCategory != oldOrigCategory)) {
                setTenEntranceVisibility(data);
            }
            updateView(data);
        }
    }

    private void setTenEntranceVisibility(StockQuote stockQuote) {
        // This method hides or shows the entrance according to the callback.
        if (mCallback == null || !mCallback.shouldShowTenEntrance(getContext(), stockQuote)) {
            mTenEntrance.setVisibility(View.GONE);
        } else {
            mTenEntrance.setVisibility(View.VISIBLE);
        }
    }

    private void updateView(@NonNull StockQuote stockQuote) {
        updateContentView(mSellContent, stockQuote);
        updateContentView(mBuyContent, stockQuote);
    }

    /**
     * When the quote has no detail, both arrays stay null and every row shows "--" in the equal
     * color.
     */
    private void updateContentView(ViewGroup contentView, @NonNull StockQuote stockQuote) {
        final double[] prices;
        final long[] vols;
        StockQuote.DetailData detail = stockQuote != null ? stockQuote.detail : null;
        if (detail != null) {
            if (contentView == mSellContent) {
                prices = detail.sellPrices;
                vols = detail.sellVolumes;
            } else {
                prices = detail.buyPrices;
                vols = detail.buyVolumes;
            }
        } else {
            prices = null;
            vols = null;
        }

        int size = contentView.getChildCount();
        for (int i = 0; i < size; i++) {
            View item = contentView.getChildAt(i);
            TextView priceTv = item.findViewById(MarketIds.up_market_stock_trade_price);
            TextView volTv = item.findViewById(MarketIds.up_market_stock_trade_vol);

            // 卖盘倒序显示
            int priceIndex = contentView == mSellContent ? size - 1 - i : i;
            // Sell rows are read in reverse. With 5 sell rows, the top row (i=0) reads index 4 and
            // the bottom row reads index 0, next to the buy block. A null array, an index past its
            // length or a zero price prints "--".
            if (prices != null && priceIndex < prices.length && prices[priceIndex] != 0) {
                if (stockQuote != null) {
                    priceTv.setText(NumberFormatUtil.format(prices[priceIndex], stockQuote.precise));
                    // For these setCode and category values the price is coloured against
                    // turnoverRate rather than yClosePrice. The category 23 test reads mData, the
                    // quote stored by setData, not the argument.
                    if (stockQuote.setCode == 8 || stockQuote.category == 13 || mData.category == 23) {
                        priceTv.setTextColor(StockColor.getChangeColor(getContext(), prices[priceIndex], stockQuote.turnoverRate));
                    } else {
                        priceTv.setTextColor(StockColor.getChangeColor(getContext(), prices[priceIndex], stockQuote.yClosePrice));
                    }
                } else {
                    priceTv.setTextColor(StockColor.getEqualColor(getContext()));
                }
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
     * Supplied by the host through newInstance, and used for row taps, the ten entrance and that
     * entrance's visibility.
     */
    public interface FiveCallback {
        void onTenClick(Context ctx);

        void onPriceClick(Context ctx, double price);

        /**
         * 是否显示查看十档入口
         *
         * @param ctx 上下文
         * @return true: 显示; false: 不显示
         */
        boolean shouldShowTenEntrance(Context ctx, StockQuote stockQuote);
    }
}
