/*
 * Shows a list of StockQuote rows, each with a name, a change figure, the headName entry with its
 * change, and a rise/fall count view. setData copies the caller's quotes into the adapter's own
 * list and redraws every row. onCreateViewHolder makes each holder its row's click target, and a
 * click hands the whole list and the adapter position to the listener inherited from the base
 * class.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.StockUtils;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.view.MarketRiseFallRateView;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

public class MarketBlockListAdapter extends MarketBaseRecyclerAdapter {
    private final Context mContext;
    /**
     * Owned by the adapter: setData clears and refills it rather than keeping the caller's list,
     * and getItemList gives this same instance to click listeners.
     */
    private final ArrayList<StockQuote> mDataList;

    public MarketBlockListAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public StockQuote getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1. RecyclerView asks
        // only for positions below getItemCount.
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public ArrayList<StockQuote> getItemList() {
        return mDataList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder h = (MyViewHolder) holder;
        StockQuote stock = getItem(position);
        // A null entry returns before any view is touched, so the recycled row keeps the texts
        // from its previous bind.
        if (stock == null) {
            return;
        }
        h.tv1.setText(StockColor.orDefaultDash(stock.name));
        h.tv2.setText(StockUtils.formatChangeOrDash(stock.changeRatio, stock.changeValue, stock.nowPrice));
        h.tv3.setText(StockColor.orDefaultDash(stock.headName));
        // tv4 takes the leading stock's change ratio, change and price in the same argument order that tv2 takes
        // changeRatio, changeValue and nowPrice. Its colour below follows its change, the way tv2
        // follows changeValue.
        h.tv4.setText(StockUtils.formatChangeOrDash(stock.headChangeRatio, stock.headChangeValue, stock.headNowPrice));
        h.rateView.setCounts(stock.sessionB, stock.sessionD, stock.sessionC);

        // Measured on the text actually set. A 6-character name gets 15sp and one of 5 or fewer
        // gets 17sp. Both branches set a size, so a recycled row never keeps the size from another
        // row.
        if (h.tv1.getText().length() > 5) {
            h.tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            h.tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
        // The colour comes from changeValue alone, not from changeRatio.
        h.tv2.setTextColor(StockColor.getColorForValue(mContext, stock.changeValue));
        h.tv4.setTextColor(StockColor.getColorForValue(mContext, stock.headChangeValue));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_block_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        // The holder is attached as the click listener once, at creation, not on every bind.
        v.setOnClickListener(holder);
        return holder;
    }

    public void setData(List<StockQuote> list) {
        // A null list just leaves the adapter empty, and notifyDataSetChanged then rebinds every
        // visible row.
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView tv1;
        final TextView tv2;
        final TextView tv3;
        final TextView tv4;
        final MarketRiseFallRateView rateView;

        MyViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(MarketIds.up_market_tv1);
            tv2 = itemView.findViewById(MarketIds.up_market_tv2);
            tv3 = itemView.findViewById(MarketIds.up_market_tv3);
            tv4 = itemView.findViewById(MarketIds.up_market_tv4);
            rateView = itemView.findViewById(MarketIds.up_market_rate_view);
        }

        @Override
        public void onClick(View v) {
            // The position can be NO_POSITION while the row is detached or a data change is still
            // pending layout; such clicks are dropped.
            int position = getAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(getItemList(), position);
            }
        }
    }
}
