/*
 * Shows the latest trade-by-trade records for the quote in mData. startRefreshData asks for 200
 * records under request id 0, with the ascending flag taken from the strict mode chosen in
 * newInstance. MyAdapter turns each SnapshotData into a TransItem: runs of trades with the same
 * timestamp are numbered after the first, and trades worth at least 200000 are marked large. At
 * bind time, volumes are split into hands of everyHand shares, and any odd remainder is
 * underlined. Results switch the list, empty, error and loading views the same way as the tick
 * list, and initView must run before refreshing.
 */
package com.velrodor.market.stock.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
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
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.helper.MarketIntents;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.data.SnapshotData;
import com.velrodor.sdk.marketui.color.ChartUtil;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐笔成交Fragment
 *
 */
@SuppressLint("ClickableViewAccessibility")
public class UPMarketStockTransFragment extends UPMarketStockBaseFragment implements View.OnClickListener {

    private UPMarketMonitorAgent mMonitor;
    /**
     * Stays false unless set through newInstance; it is sent as the request's ascending flag.
     */
    private boolean mL2StrictMode = false;

    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;

    private RecyclerView mListView;
    private MyAdapter mAdapter;

    public static UPMarketStockTransFragment newInstance(boolean isL2StrictMode) {
        UPMarketStockTransFragment fragment = new UPMarketStockTransFragment();
        fragment.mL2StrictMode = isL2StrictMode;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_trans_fragment;
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new UPMarketMonitorAgent(getContext());

        mListView = rootView.findViewById(MarketIds.up_market_stock_trans_list);
        mEmptyView = rootView.findViewById(MarketIds.up_market_stock_empty_view);
        mErrorView = rootView.findViewById(MarketIds.up_market_stock_error_view);
        mLoadingView = rootView.findViewById(MarketIds.up_market_stock_loading_view);
        rootView.findViewById(MarketIds.up_market_stock_more_trans).setOnClickListener(this);

        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mErrorView.setOnClickListener(this);

        mAdapter = new MyAdapter(getContext());
        mListView.setAdapter(mAdapter);
        // Passes the current quote early so everyHand is set before the first rows. If mData is
        // still null, setData ignores it.
        mAdapter.setData(mData);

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
        if (v.getId() == MarketIds.up_market_stock_error_view) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            startRefreshData();
        } else if (v.getId() == MarketIds.up_market_stock_more_trans) {
            // Opens the full trade screen with mode 1.
            MarketIntents.openTrans(getContext(), mData, 1);
        }
    }

    @Override
    public void setData(StockQuote data) {
        super.setData(data);
        // The adapter replaces its quote only when it has none, its yClosePrice is zero, or the
        // precision differs.
        if (mAdapter != null && !mAdapter.isDataValid(data)) {
            mAdapter.setData(data);
        }
    }

    @Override
    public void startRefreshData() {
        if (mMonitor != null && mData != null) {
            // 请求逐笔成交数据
            QuoteRequest2 request = new QuoteRequest2(mData.setCode, mData.code);
            // Up to 200 records; strict mode asks for them in ascending order.
            request.setCount(200);
            request.setAscending(mL2StrictMode);
            mMonitor.requestType8(0, request, new MarketDataCallback() {
                @Override
                public void onResult(MarketResult result) {
                    mLoadingView.setVisibility(View.GONE);
                    if (result.isSuccess()) {
                        mErrorView.setVisibility(View.GONE);

                        LinearLayoutManager layoutManager = (LinearLayoutManager) mListView.getLayoutManager();

                        // Keeps the view pinned to the bottom if it was there before the update.
                        // For example, 150 rows with row 149 visible followed by 200 new rows
                        // scrolls to 199.
                        int lastPosition = layoutManager.findLastVisibleItemPosition();
                        boolean hasScrollToBottom = lastPosition >= mAdapter.getItemCount() - 1;

                        updateView(result.getTransList());

                        if (hasScrollToBottom && lastPosition != mAdapter.getItemCount() - 1) {
                            layoutManager.scrollToPosition(mAdapter.getItemCount() - 1);
                        }
                    } else {
                        // The error view is shown only when neither the list nor the empty view is
                        // visible, so old data stays on failure.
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

    private void updateView(List<SnapshotData> dataList) {
        // A null or empty list shows the empty view and leaves the adapter's old rows hidden, not
        // cleared.
        if (dataList == null || dataList.isEmpty()) {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);

            // Read before setData so only the first non-empty fill scrolls to the last row.
            boolean isEmpty = mAdapter.isEmpty();

            mAdapter.setData(mData, dataList);

            if (isEmpty) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mListView.getLayoutManager();
                layoutManager.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        final View rootView;
        final TextView time;
        final TextView price;
        final TextView vol;
        final View flag;

        ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.time = itemView.findViewById(MarketIds.up_market_stock_trans_time);
            this.price = itemView.findViewById(MarketIds.up_market_stock_trans_price);
            this.vol = itemView.findViewById(MarketIds.up_market_stock_trans_vol);
            this.flag = itemView.findViewById(MarketIds.up_market_stock_trans_flag);
        }
    }

    /**
     * Holds display-ready TransItem rows, the quote used for precision and colour, and the share
     * count per hand.
     */
    public class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        final Context mContext;
        private StockQuote mData;
        /**
         * Defaults to 100 and is replaced by a positive quote.everyHand in setData.
         */
        private int mEveryHand = 100;
        final ArrayList<TransItem> mDataList;

        MyAdapter(Context context) {
            mContext = context;
            mDataList = new ArrayList<>();
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public boolean isDataValid(StockQuote data) {
            if (mData == null
                    || DoubleUtils.isZero(mData.yClosePrice)) {
                return false;
            }
            if (data == null || data.precise != mData.precise) {
                return false;
            }
            return true;
        }

        public boolean isEmpty() {
            return mDataList.isEmpty();
        }

        /**
         * Rebuilds every row from scratch. Example: times t, t, t, u give labels formatClock(t),
         * "2", "3", formatClock(u). lastTime starts at 0, so a first record with time 0 is
         * labelled "1" instead of a clock.
         */
        public void setData(StockQuote data, List<SnapshotData> dataList) {
            if (data == null) {
                return;
            }
            mDataList.clear();
            if (dataList != null) {
                int lastTime = 0;
                int count = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    SnapshotData dataItem = dataList.get(i);
                    TransItem item = new TransItem();
                    item.price = dataItem.price;
                    item.volume = dataItem.volume;
                    item.flag = dataItem.bsType;
                    // Large means a trade value of at least 200000. For example, 10.5 × 20000 =
                    // 210000 is large.
                    item.large = item.price * item.volume >= 200000d;

                    // 同一时间的后续成交只显示序号
                    if (lastTime == dataItem.time) {
                        count++;
                        item.time = String.valueOf(count);
                    } else {
                        count = 1;
                        item.time = ChartUtil.formatClock(dataItem.time);
                        lastTime = dataItem.time;
                    }
                    mDataList.add(item);
                }
            }
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TransItem dataItem = mDataList.get(position);
            if (mData == null || dataItem == null) {
                return;
            }
            holder.time.setText(dataItem.time);
            holder.price.setText(NumberFormatUtil.formatPrice(dataItem.price, mData.precise));

            // Shows whole hands, with the leftover shares underlined and padded to two digits.
            // With everyHand 100: 12345 gives 123 and underlined 45, 12305 gives 123 and
            // underlined 05, and 12300 gives 123. When there are 10000 or more hands, the
            // remainder is dropped and only the formatted hand count is shown.
            long vols = dataItem.volume / mEveryHand;
            long remainVols = dataItem.volume % mEveryHand;
            if (remainVols == 0 || vols >= 10000) {
                holder.vol.setText(NumberFormatUtil.formatVolume(vols));
            } else {
                // 不足一手的部分加下划线显示
                StringBuilder builder = new StringBuilder();
                builder.append(vols);
                builder.append("<u>");
                if (remainVols < 10) {
                    builder.append("0");
                    builder.append(remainVols);
                } else {
                    builder.append(remainVols);
                }
                builder.append("</u>");
                holder.vol.setText(Html.fromHtml(builder.toString()));
            }
            // Large trades show a badge: the sell shape for flag 1 and the buy shape for any other
            // flag. Small trades hide it.
            if (dataItem.large) {
                holder.flag.setVisibility(View.VISIBLE);
                holder.flag.setBackgroundResource(dataItem.flag == 1 ? MarketDrawableIds.up_market_stock_trans_big_sell_shape : MarketDrawableIds.up_market_stock_trans_big_buy_shape);
            } else {
                holder.flag.setVisibility(View.GONE);
            }

            // Price is coloured against yClosePrice. Volume takes the fall colour for flag 1 and
            // the rise colour otherwise.
            holder.price.setTextColor(StockColor.getChangeColor(mContext, dataItem.price, mData.yClosePrice));
            if (dataItem.flag == 1) {
                holder.vol.setTextColor(StockColor.getFallColor(mContext));
            } else {
                holder.vol.setTextColor(StockColor.getRiseColor(mContext));
            }
        }

        public void setData(StockQuote data) {
            if (data == null) {
                return;
            }
            mData = data;
            // A zero or negative everyHand falls back to 100, which keeps the division and modulo
            // in onBindViewHolder valid.
            if ((mEveryHand = data.everyHand) <= 0) {
                mEveryHand = 100;
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_stock_trans_item, parent, false);
            return new ViewHolder(v);
        }
    }

    /**
     * One prepared row. time holds either a formatted clock or the sequence number within a
     * same-time run, and large is computed once in setData.
     */
    private class TransItem {
        String time;
        double price;
        long volume;
        byte flag;
        boolean large;
    }
}
