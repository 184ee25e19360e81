/*
 * Lists a stock's tick-by-tick trades in reverse order of the reply, with pull to refresh and load
 * more. startRefreshData maps refresh types to getTickData, which asks MarketFacade for the last
 * wantNum ticks and hands the list to MyAdapter. Load more raises wantNum by 500 and requests the
 * whole larger list again rather than appending a page. The callback hides the loading view, stops
 * the refresh layout and switches between the list and the empty view. MyAdapter binds each row
 * against the reference price and precision taken from mData.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.data.MarketTick;
import com.velrodor.sdk.marketui.color.ChartUtil;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

public class MarketStockTickFragment extends UPCommonFragment implements View.OnClickListener, UPRefreshLayout.RefreshListener {
    private RecyclerView mListView;
    private MyAdapter mAdapter;
    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    private UPRefreshLayout mRefreshLayout;

    private StockQuote mData;

    /**
     * Number of ticks requested; it only grows, by 500 per load more: 500, then 1000, then 1500.
     */
    private int wantNum = 500;

    public static MarketStockTickFragment instance(StockQuote stockData) {
        MarketStockTickFragment fragment = new MarketStockTickFragment();
        fragment.mData = stockData;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_tick_l1_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_trans_l1_title);
    }

    @Override
    public void initView(View view) {
        mListView = view.findViewById(MarketIds.up_market_stock_tick_list);
        mEmptyView = view.findViewById(MarketIds.up_market_stock_empty_view);
        mErrorView = view.findViewById(MarketIds.up_market_stock_error_view);
        mLoadingView = view.findViewById(MarketIds.up_market_stock_loading_view);

        mRefreshLayout = view.findViewById(MarketIds.up_market_refresh_layout);
        mRefreshLayout.setRefreshEnabled(true);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);

        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mErrorView.setOnClickListener(this);
        mAdapter = new MyAdapter(getContext());
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void startRefreshData(int reqType) {
        // Types 1 (first load or error retry) and 2 (pull to refresh) refetch with the current
        // count; type 4 (load more) raises the count first; any other type does nothing.
        if (reqType == 1 || reqType == 2) {
            getTickData();
        } else if (reqType == 4) {
            wantNum += 500;
            getTickData();
        }
    }

    @Override
    public void onClick(View view) {
        mErrorView.setVisibility(View.GONE);
        startRefreshData(1);
    }

    private void getTickData() {
        if (mData == null) {
            return;
        }

        QuoteRequest2 req = new QuoteRequest2(mData.setCode, mData.code);
        req.setCount(wantNum);
        MarketFacade.queryType7(getContext(), req, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                // Replies that arrive after the fragment is detached are dropped before any view
                // is touched.
                if (!isAdded()) {
                    return;
                }
                mLoadingView.setVisibility(View.GONE);
                mRefreshLayout.stop();
                // A failed reply only hides the loading view and stops the refresh layout; the
                // list keeps whatever it already showed.
                if (result.isSuccess()) {
                    mErrorView.setVisibility(View.GONE);
                    List<MarketTick> tickDataList = result.getTickList();
                    if (tickDataList != null && !tickDataList.isEmpty()) {
                        mListView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // Load more stays enabled only when the reply filled the request: 500
                        // asked and 500 returned keeps it on, while 1000 asked and 730 returned
                        // turns it off, treating a short reply as the end.
                        mRefreshLayout.setLoadMoreEnabled(tickDataList.size() >= wantNum);
                        mAdapter.setData(tickDataList);
                    } else {
                        mListView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        startRefreshData(2);
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        startRefreshData(4);
    }

    /**
     * Holds the four text views of one tick row, so binding does not look them up on every bind.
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

            time = itemView.findViewById(MarketIds.up_market_stock_tick_time);
            price = itemView.findViewById(MarketIds.up_market_stock_tick_price);
            vol = itemView.findViewById(MarketIds.up_market_stock_tick_vol);
            flag = itemView.findViewById(MarketIds.up_market_stock_tick_flag);
        }
    }

    /**
     * Keeps its own list of ticks that setData replaces as a whole; rows are shown in reverse
     * order of that list.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyHolder> {
        final Context mContext;
        final List<MarketTick> mTickDataList;
        final int mPricePadding;
        final int mVolPadding;

        MyAdapter(Context context) {
            mContext = context;
            mTickDataList = new ArrayList<>();
            // Both paddings are read once here and applied per row according to the length of the
            // price text.
            mPricePadding = context.getResources().getDimensionPixelSize(DimenRes2.up_market_stock_tick_price_padding);
            mVolPadding = context.getResources().getDimensionPixelSize(DimenRes2.up_market_stock_tick_vol_padding);
        }

        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_stock_tick_item_l1, parent, false);
            return new MyHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // Rows run from the end of the list: with 3 ticks, position 0 shows index 2 and
            // position 2 shows index 0, so the last tick in the reply is at the top.
            final int index = mTickDataList.size() - 1 - position;
            final MarketTick st = mTickDataList.get(index);
            if (mData == null || st == null) {
                return;
            }
            holder.time.setText(ChartUtil.formatMinute(st.time));
            holder.price.setText(NumberFormatUtil.formatPrice(st.price, mData.precise));
            holder.vol.setText(NumberFormatUtil.formatVolume(st.volume));

            // Most stocks color the price against the previous close, while set code 8 and
            // categories 13 and 23 compare it with mData.turnoverRate; a price equal to the
            // reference gets the primary text color.
            if (mData.setCode != 8 && mData.category != 13 && mData.category != 23) {
                if (st.price == mData.yClosePrice) {
                    holder.price.setTextColor(ContextCompat.getColor(mContext, ColorRes2.up_common_text_primary_color));
                } else {
                    holder.price.setTextColor(StockColor.getChangeColor(mContext, st.price, mData.yClosePrice));
                }
            } else {
                if (st.price == mData.turnoverRate) {
                    holder.price.setTextColor(ContextCompat.getColor(mContext, ColorRes2.up_common_text_primary_color));
                } else {
                    holder.price.setTextColor(StockColor.getChangeColor(mContext, st.price, mData.turnoverRate));
                }
            }

            // Category 14 hides the buy/sell flag but keeps its space; elsewhere flag 0 shows B in
            // the rise color and any other value shows S in the fall color.
            if (mData.category == 14) {
                holder.flag.setVisibility(View.INVISIBLE);
            } else {
                if (st.flag == 0) {
                    holder.flag.setText("B");
                    holder.flag.setTextColor(StockColor.getRiseColor(mContext));
                } else {
                    holder.flag.setText("S");
                    holder.flag.setTextColor(StockColor.getFallColor(mContext));
                }
            }

            // Prices of six or more characters drop the paddings: "12.345" has 6 and gets none,
            // while "9.87" has 4 and gets mPricePadding left of the price and mVolPadding right of
            // the volume. Both branches set both views because holders are reused.
            int textWidth = holder.price.getText().length();
            if (textWidth >= 6) {
                holder.price.setPadding(0, 0, 0, 0);
                holder.vol.setPadding(0, 0, 0, 0);
            } else {
                holder.price.setPadding(mPricePadding, 0, 0, 0);
                holder.vol.setPadding(0, 0, mVolPadding, 0);
            }
        }

        @Override
        public int getItemCount() {
            return mTickDataList.size();
        }

        /**
         * A null list just clears the rows; elements are copied into the adapter's own list, so
         * later adds or removes on the passed list do not show.
         */
        public void setData(List<MarketTick> tickDatas) {
            mTickDataList.clear();
            if (tickDatas != null) {
                mTickDataList.addAll(tickDatas);
            }
            notifyDataSetChanged();
        }
    }
}
