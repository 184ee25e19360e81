/*
 * Shows the latest minute-tick records (time, price, volume, buy/sell mark) for the quote held in
 * mData. initView builds the monitor agent and the list, and it must run first: startRefreshData
 * does nothing while mMonitor or mData is null. startRefreshData asks for 100 ticks under request
 * id 0, and stopRefreshData cancels that same id. Each result switches between the list, empty,
 * error and loading views and hands the ticks to MyAdapter. MyAdapter colours each price against a
 * base value taken from the adapter's own copy of the quote.
 */
package com.velrodor.market.stock.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.DoubleUtils;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.data.MarketTick;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.marketui.color.ChartUtil;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时成交Fragment
 *
 */
@SuppressLint("ClickableViewAccessibility")
public class UPMarketStockTickFragment extends UPMarketStockBaseFragment implements View.OnClickListener {

    /**
     * Created in initView. Every request is tagged 0, so cancelRequests(0) in stopRefreshData
     * stops exactly these.
     */
    private UPMarketMonitorAgent mMonitor;

    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;

    private RecyclerView mListView;
    private MyAdapter mAdapter;

    private int mTvSize;
    private int mTvSmallSize;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_tick_fragment;
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new UPMarketMonitorAgent(getContext());

        mListView = rootView.findViewById(MarketIds.up_market_stock_tick_list);
        mEmptyView = rootView.findViewById(MarketIds.up_market_stock_empty_view);
        mErrorView = rootView.findViewById(MarketIds.up_market_stock_error_view);
        mLoadingView = rootView.findViewById(MarketIds.up_market_stock_loading_view);
        // The more-tick button and the error view both route to onClick below.
        rootView.findViewById(MarketIds.up_market_stock_more_tick).setOnClickListener(this);

        mTvSmallSize = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_tick_small_text_size);
        mTvSize = getResources().getDimensionPixelSize(DimenRes2.up_market_stock_tick_text_size);

        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mErrorView.setOnClickListener(this);

        mAdapter = new MyAdapter(getContext());
        mListView.setAdapter(mAdapter);

        // Nested scrolling is off. On ACTION_DOWN the parent is told not to intercept, so a drag
        // that starts on the list stays with the list. Returning false still lets RecyclerView
        // handle the event itself.
        mListView.setNestedScrollingEnabled(false);
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping the error view retries: it hides the error, shows loading and requests again.
        if (v.getId() == MarketIds.up_market_stock_error_view) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            startRefreshData();
        } else if (v.getId() == MarketIds.up_market_stock_more_tick) {
            // Opens the full trade screen with mode 0; the transaction fragment's more button
            // passes 1.
            MarketIntents.openTrans(getContext(), mData, 0);
        }
    }

    @Override
    public void setData(StockQuote data) {
        super.setData(data);
        // The adapter takes the new quote only when isDataValid fails: it has no quote yet, its
        // quote has zero yClosePrice and zero turnoverRate, or the precision changed. Otherwise
        // rows keep the older quote until the next tick result brings mData.
        if (mAdapter != null && !mAdapter.isDataValid(data)) {
            mAdapter.setData(data);
        }
    }

    @Override
    public void startRefreshData() {
        if (mMonitor != null && mData != null) {
            // 请求分时数据
            QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
            // At most 100 ticks per request.
            request.setCount(100);
            mMonitor.requestType7(0, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    // Results that arrive after the fragment is no longer added are dropped before
                    // any view is touched.
                    if (!isAdded()) {
                        return;
                    }
                    mLoadingView.setVisibility(View.GONE);
                    if (result.isSuccess()) {
                        mErrorView.setVisibility(View.GONE);

                        LinearLayoutManager layoutManager = (LinearLayoutManager) mListView.getLayoutManager();

                        // Records whether the user was at the bottom before the update. Example:
                        // 80 rows with row 79 visible gives true. The new data has 100 rows and 79
                        // != 99, so the list scrolls to 99 and keeps following the newest tick.
                        int lastPosition = layoutManager.findLastVisibleItemPosition();
                        boolean hasScrollToBottom = lastPosition >= mAdapter.getItemCount() - 1;

                        updateView(result.getTickList());

                        if (hasScrollToBottom && lastPosition != mAdapter.getItemCount() - 1) {
                            layoutManager.scrollToPosition(mAdapter.getItemCount() - 1);
                        }
                    } else {
                        // On failure the error view appears only if neither the list nor the empty
                        // view is showing, so data already on screen stays visible.
                        showErrorView();
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        mMonitor.cancelRequests(0);
    }

    private void showErrorView() {
        if (mListView.getVisibility() != View.VISIBLE && mEmptyView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void updateView(List<MarketTick> tickDataList) {
        // A null or empty result shows the empty view. The adapter's previous rows are not
        // cleared, only hidden.
        if (tickDataList == null || tickDataList.isEmpty()) {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);

            // Emptiness is read before setData, so only the very first fill jumps to the last row.
            boolean isEmpty = mAdapter.isEmpty();

            mAdapter.setData(mData, tickDataList);

            if (isEmpty) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mListView.getLayoutManager();
                layoutManager.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Caches the four row views so binding avoids repeated lookups.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        final View rootView;
        final TextView time;
        final TextView price;
        final TextView vol;
        final TextView flag;

        MyHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            this.time = itemView.findViewById(MarketIds.up_market_stock_tick_time);
            this.price = itemView.findViewById(MarketIds.up_market_stock_tick_price);
            this.vol = itemView.findViewById(MarketIds.up_market_stock_tick_vol);
            this.flag = itemView.findViewById(MarketIds.up_market_stock_tick_flag);
        }
    }

    /**
     * Keeps its own list of ticks and its own quote. Rows are drawn only once a quote is present,
     * and both setData overloads ignore a null quote.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyHolder> {
        final Context mContext;
        final List<MarketTick> mTickDataList;
        final int mPricePadding;
        final int mVolPadding;
        private StockQuote mData;

        MyAdapter(Context context) {
            mContext = context;
            mTickDataList = new ArrayList<>();
            mPricePadding = mContext.getResources().getDimensionPixelSize(DimenRes2.up_market_stock_tick_price_padding);
            mVolPadding = mContext.getResources().getDimensionPixelSize(DimenRes2.up_market_stock_tick_vol_padding);
        }

        @Override
        public int getItemCount() {
            return mTickDataList.size();
        }

        /**
         * Returns false when no usable quote is held (none, or yClosePrice and turnoverRate both
         * zero) or when the incoming quote is null or has a different precision. Callers push the
         * quote only on false.
         */
        public boolean isDataValid(StockQuote data) {
            if (mData == null
                    || (DoubleUtils.isZero(mData.yClosePrice) && DoubleUtils.isZero(mData.turnoverRate))) {
                return false;
            }
            if (data == null || data.precise != mData.precise) {
                return false;
            }
            return true;
        }

        public boolean isEmpty() {
            return mTickDataList.isEmpty();
        }

        /**
         * Replaces the whole list with the new ticks rather than appending. A null list leaves it
         * empty but still stores the quote.
         */
        public void setData(StockQuote data, List<MarketTick> tickDataList) {
            if (data == null) {
                return;
            }
            mTickDataList.clear();
            if (tickDataList != null) {
                mTickDataList.addAll(tickDataList);
            }
            mData = data;
            notifyDataSetChanged();
        }

        public void setData(StockQuote data) {
            if (data == null) {
                return;
            }
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            MarketTick dataItem = mTickDataList.get(position);
            // Without a quote the price precision and colour base are unknown, so the row is left
            // unbound.
            if (mData == null || dataItem == null) {
                return;
            }
            holder.time.setText(ChartUtil.formatMinute(dataItem.time));

            holder.price.setText(NumberFormatUtil.formatPrice(dataItem.price, mData.precise));
            holder.vol.setText(NumberFormatUtil.formatVolume(dataItem.volume));

            // The colour base is turnoverRate when setCode is 8 or category is 13 or 23, and
            // yClosePrice for every other quote.
            if (mData.setCode == 8 || mData.category == 13 || mData.category == 23) {
                holder.price.setTextColor(StockColor.getChangeColor(mContext, dataItem.price, mData.turnoverRate));
            } else {
                holder.price.setTextColor(StockColor.getChangeColor(mContext, dataItem.price, mData.yClosePrice));
            }

            // Category 14 hides the mark. Otherwise flag 0 shows "B" in the rise colour and any
            // other flag shows "S" in the fall colour.
            if (mData.category == 14) {
                holder.flag.setVisibility(View.INVISIBLE);
            } else {
                if (dataItem.flag == 0) {
                    holder.flag.setText("B");
                    holder.flag.setTextColor(StockColor.getRiseColor(mContext));
                } else {
                    holder.flag.setText("S");
                    holder.flag.setTextColor(StockColor.getFallColor(mContext));
                }
            }
        }

        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_stock_tick_item, parent, false);
            return new MyHolder(v);
        }
    }
}
