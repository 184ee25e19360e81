/*
 * Shows quotes as a RecyclerView list framed by two fixed rows: position 0 is an empty-state row,
 * the last position is a footer, and the quotes lie in between. DataDelegate wraps each StockQuote
 * in a ListItem and keeps the empty and footer flags in step with the data, so getItemCount is
 * always the quote count plus two. getItemViewType picks a holder per position, each holder binds
 * its ListItem, and the empty and footer rows collapse to 1x1 pixels when their flag is off. Row
 * and footer taps go to the MarketConstituentListener passed to the constructor.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.base.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketConstituentAdapter extends RecyclerView.Adapter<MarketConstituentAdapter.MarketConstituentBaseHolder> {

    private DataDelegate mDataDelegate;
    private Context mContext;
    private MarketConstituentListener mListener;
    /**
     * Read by the normal holders at bind time. A value of 3 shows floatValue as a percent in the
     * fourth column; any other value shows change or trade status. Change it through setListType
     * so the rows are rebound.
     */
    int mListType = 0;

    public class DataDelegate {

        /**
         * Holds quote rows only. The empty and footer rows are not in it, so adapter position p
         * maps to items index p - 1.
         */
        private ArrayList<ListItem> items;
        /**
         * These two sentinel items are reused across setItems calls; only their flags change.
         */
        private ListItem emptyItem;
        private ListItem footerItem;

        DataDelegate() {
            items = new ArrayList<>();
            emptyItem = new ListItem(null);
            footerItem = new ListItem(null);
        }

        /**
         * Wraps every quote, null entries included, one ListItem each. The list must not be null;
         * setItems checks this before calling.
         */
        private List<ListItem> toItems(List<StockQuote> list) {
            List<ListItem> ret = new ArrayList<>();
            for (StockQuote item : list) {
                ret.add(new ListItem(item));
            }
            return ret;
        }

        void setItems(List<StockQuote> list) {
            items.clear();
            // Null and empty input both leave items empty after the clear.
            if (list != null && !list.isEmpty()) {
                items.addAll(toItems(list));
            }
            // Exactly one of the two flags ends up true. With no quotes the empty row shows and
            // the footer hides; with any quote the empty row hides and the footer shows.
            emptyItem.empty = items == null || items.isEmpty();
            footerItem.footerVisible = items != null && !items.isEmpty();
        }

        /**
         * Builds a fresh list on each call, in row order, so index i here is adapter position i +
         * 1.
         */
        ArrayList<StockQuote> getStocks() {
            ArrayList<StockQuote> ret = new ArrayList<>();
            StockQuote stockItem = null;
            for (ListItem item : items) {
                stockItem = item.stock;
                ret.add(stockItem);
            }
            return ret;
        }

        public int getCount() {
            // Adds two for the empty row at position 0 and the footer at the end. With 3 quotes
            // the count is 5 and the footer sits at position 4.
            return items.size() + 2;
        }

        public ListItem getListItem(int position) {
            // The footer test runs first. With no quotes, position 1 is the footer and position 0
            // is the empty row.
            if (position == (items.size() + 1)) {
                return footerItem;
            } else if (position == 0) {
                return emptyItem;
            } else {
                int itemIndex = position - 1;
                if (itemIndex >= 0 && itemIndex < items.size()) {
                    return items.get(itemIndex);
                } else {
                    // Positions outside 0..size+1, such as NO_POSITION (-1), give null, which
                    // callers skip.
                    return null;
                }
            }
        }

        int getDataSize() {
            return items.size();
        }
    }

    private ArrayList<StockQuote> getStockList() {
        return mDataDelegate.getStocks();
    }


    public int getDataCount() {
        return mDataDelegate.getDataSize();
    }

    ListItem getItem(int position) {
        return mDataDelegate.getListItem(position);
    }

    public MarketConstituentAdapter(Context context, MarketConstituentListener listener) {
        mContext = context;
        mListener = listener;
        mDataDelegate = new DataDelegate();
    }

    @Override
    public int getItemCount() {
        return mDataDelegate.getCount();
    }

    /**
     * Must agree with DataDelegate.getListItem: position 0 is the empty row and getItemCount()-1
     * is the footer. Since the count is never below 2, the two positions never coincide.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return MarketConstituentBaseHolder.TYPE_EMPTY;
        } else if (position == getItemCount() - 1) {
            return MarketConstituentBaseHolder.TYPE_FOOTER;
        } else {
            return MarketConstituentBaseHolder.TYPE_NORMAL;
        }
    }

    public void setData(List<StockQuote> list) {
        mDataDelegate.setItems(list);
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so the fourth column switches mode at once.
     */
    public void setListType(int listType) {
        this.mListType = listType;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MarketConstituentBaseHolder holder, int position) {
        ListItem item = getItem(position);
        if (item != null) {
            holder.bindData(item);
        }
    }

    @NonNull
    @Override
    public MarketConstituentBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MarketConstituentBaseHolder.TYPE_EMPTY) {
            return MarketConstituentEmptyHolder.newInstance(LayoutInflater.from(mContext), parent, this);
        } else if (viewType == MarketConstituentBaseHolder.TYPE_FOOTER) {
            return MarketConstituentFooterHolder.newInstance(LayoutInflater.from(mContext), parent, this);
        } else {
            return MarketConstituentNormalHolder.newInstance(LayoutInflater.from(mContext), parent, this);
        }
    }

    /**
     * The flags matter on the two sentinel items, whose stock is null; quote items are read
     * through stock.
     */
    static class ListItem {
        boolean empty = false;
        boolean footerVisible = true;
        StockQuote stock;
        ListItem(StockQuote stock) {
            this.stock = stock;
        }
    }

    public static class MarketConstituentFooterHolder extends MarketConstituentBaseHolder implements View.OnClickListener {
        private View mFooterView;

        private MarketConstituentFooterHolder(View itemView, MarketConstituentAdapter adapter) {
            super(itemView, adapter);
            mFooterView = itemView;
            mFooterView.setOnClickListener(this);
        }

        static MarketConstituentFooterHolder newInstance(LayoutInflater inflater, ViewGroup parent, MarketConstituentAdapter adapter) {
            return new MarketConstituentFooterHolder(inflater.inflate(MarketLayoutRes.up_market_constituent_footer_view, parent, false), adapter);
        }

        @Override
        void bindData(ListItem item) {
            if (item == null) {
                return;
            }
            // setVisible collapses or restores the row's layout slot, and the inner view is shown
            // or hidden to match. With footerVisible false the footer takes a 1x1 slot.
            setVisible(item.footerVisible);
            mFooterView.setVisibility(item.footerVisible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Footer taps go straight to onFooterClick; no position or list is passed.
            adapter.mListener.onFooterClick();
        }
    }

    public static class MarketConstituentNormalHolder extends MarketConstituentBaseHolder implements View.OnClickListener {
        private TextView mTv1, mTv2, mTv3, mTv4;

        private MarketConstituentNormalHolder(View itemView, MarketConstituentAdapter adapter) {
            super(itemView, adapter);
            mTv1 = itemView.findViewById(MarketIds.up_market_tv1);
            mTv2 = itemView.findViewById(MarketIds.up_market_tv2);
            mTv3 = itemView.findViewById(MarketIds.up_market_tv3);
            mTv4 = itemView.findViewById(MarketIds.up_market_tv4);
            itemView.setOnClickListener(this);
        }

        static MarketConstituentNormalHolder newInstance(LayoutInflater inflater, ViewGroup parent, MarketConstituentAdapter adapter) {
            return new MarketConstituentNormalHolder(inflater.inflate(MarketLayoutRes.up_market_constituent_item_view, parent, false), adapter);
        }

        @Override
        void bindData(ListItem item) {
            if (item == null) {
                return;
            }
            StockQuote q = item.stock;
            if (null == q) {
                return;
            }
            mTv1.setText(StockUtil.getStockName(q));
            mTv2.setText(q.code);
            // One colour, taken from changeValue, is reused for the price and, outside list type
            // 3, for the fourth column.
            int color = StockColor.getColorForValue(context, q.changeValue);
            mTv3.setText(StockColor.formatValue(q.nowPrice, q.precise));
            // List type 3 shows floatValue as a percent in the primary text colour. Other types
            // show the change percent, or StockUtils' status text when tradeStatus is 3.
            if (adapter.mListType == 3) {
                mTv4.setText(NumberFormatUtil.formatPercent(q.floatValue));
                mTv4.setTextColor(context.getResources().getColor(ColorRes2.up_common_text_primary_color));
                mTv3.setTextColor(color);
            } else {
                if (q.tradeStatus == 3) {
                    mTv4.setText(StockUtils.getTradeStatusText(context, q.tradeStatus));
                } else {
                    mTv4.setText(StockUtils.formatChangePercent(q.changeRatio, q.changeValue));
                }
                mTv4.setTextColor(color);
                mTv3.setTextColor(color);
            }
        }

        /**
         * Turns an adapter position into a quote index. getStockList rebuilds the quote list and
         * indexOf finds the first element equal to the item's stock. For NO_POSITION the item is
         * null, and an index of -1 reports nothing, so the listener gets an index into the rebuilt
         * list rather than the adapter position.
         */
        private void gotoStockActivity(int position) {
            ListItem item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            ArrayList<StockQuote> stocks = adapter.getStockList();
            int index = stocks.isEmpty() ? -1 : stocks.indexOf(item.stock);
            if (index != -1) {
                adapter.mListener.onItemClick(stocks, index);
            }
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // The position is not checked here; gotoStockActivity returns when it maps to no item.
            if (adapter != null && adapter.mListener != null) {
                gotoStockActivity(position);
            }
        }
    }

    static class MarketConstituentEmptyHolder extends MarketConstituentBaseHolder {
        private UPEmptyView mEmptyView;

        private MarketConstituentEmptyHolder(View itemView, MarketConstituentAdapter adapter) {
            super(itemView, adapter);
            mEmptyView = itemView.findViewById(MarketIds.up_market_empty_view);
        }

        static MarketConstituentEmptyHolder newInstance(LayoutInflater inflater, ViewGroup parent, MarketConstituentAdapter adapter) {
            return new MarketConstituentEmptyHolder(inflater.inflate(MarketLayoutRes.up_market_constituent_empty_view, parent, false), adapter);
        }

        @Override
        void bindData(ListItem item) {
            if (item == null) {
                return;
            }
            // Shown only while the adapter holds no quotes; otherwise the row is collapsed to 1x1.
            setVisible(item.empty);
            mEmptyView.setVisibility(item.empty ? View.VISIBLE : View.GONE);
        }
    }

    abstract static class MarketConstituentBaseHolder extends RecyclerView.ViewHolder {
        /**
         * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
         */
        static final int TYPE_EMPTY = 1;
        static final int TYPE_NORMAL = 2;
        static final int TYPE_FOOTER = 3;
        protected Context context;
        protected MarketConstituentAdapter adapter;

        MarketConstituentBaseHolder(View itemView, MarketConstituentAdapter adapter) {
            super(itemView);
            context = itemView.getContext();
            this.adapter = adapter;
        }

        /**
         * Returns early when the view's visibility already matches, so repeated binds leave the
         * layout params alone. Showing restores WRAP_CONTENT height and MATCH_PARENT width, which
         * have the same values as ViewGroup's constants. Hiding sets GONE and shrinks the slot to
         * 1x1 pixels. The cast expects the RecyclerView.LayoutParams a RecyclerView child carries.
         */
        protected void setVisible(boolean value) {
            boolean visible = itemView.getVisibility() == View.VISIBLE;
            if (value == visible) {
                return;
            }
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (value) {
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 1;
                layoutParams.width = 1;
            }
            itemView.setLayoutParams(layoutParams);
        }

        abstract void bindData(ListItem item);
    }


    public interface MarketConstituentListener {

        void onFooterClick();

        /**
         * The list is a freshly built quote list and the position is an index within it, not an
         * adapter position.
         */
        void onItemClick(final ArrayList<StockQuote> list, final int position);
    }

}
