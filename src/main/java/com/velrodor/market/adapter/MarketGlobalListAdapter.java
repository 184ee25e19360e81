/*
 * Shows global market quotes in a fixed order that is set when the adapter is built, and fills in
 * live quotes as they arrive. The constructor copies the ordered seed list and builds a
 * code-to-name table from two parallel string-array resources. setData caches incoming quotes by
 * code, then rebuilds the visible list by walking the seed order and using a cached quote wherever
 * one exists. showOrderedData puts the seed entries back on screen. Icons are picked by row
 * position, so icon i goes with the i-th seed entry. Clicks hand the whole visible list and the
 * position to the listener inherited from the base class.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.StockUtils;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 环球市场列表页面的Adapter
 */
public class MarketGlobalListAdapter extends MarketBaseRecyclerAdapter {

    private final Context mContext;
    /**
     * Maps quote code to display name, built from resources; it is used only when a quote arrives
     * without a name.
     */
    private final HashMap<String, String> nameCodeMap;
    // 按代码缓存的真实数据
    private final HashMap<String, StockQuote> mDataCache = new HashMap<>();
    // 展示的
    private final ArrayList<StockQuote> mDataList = new ArrayList<>();
    // 排序数据
    private final ArrayList<StockQuote> mOrderedDataList;

    /**
     * One drawable per row position; it may be null or shorter than the list.
     */
    private final int[] mOrderedIconArray;

    public MarketGlobalListAdapter(Context context, int[] iconArray, List<StockQuote> data) {
        this.mContext = context;
        mOrderedIconArray = iconArray;
        // Copied, so later changes to the caller's list do not change the display order.
        mOrderedDataList = new ArrayList<>(data);
        nameCodeMap = new HashMap<>();
        String[] names = context.getResources().getStringArray(MarketResourceIds.up_market_global_bulk_commodity_names);
        String[] codes = context.getResources().getStringArray(MarketResourceIds.up_market_global_bulk_commodity_codes);
        // The loop is bounded by the names array, so the codes array must be at least as long; if
        // a code repeats, the later name wins.
        for(int i = 0; i < names.length; i++) {
            nameCodeMap.put(codes[i], names[i]);
        }
    }

    @Override
    public StockQuote getItem(int position) {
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
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        StockQuote item = getItem(pos);
        if (item == null) {
            return;
        }
        String name = item.name;
        String nCodeName = nameCodeMap.get(item.code);
        // The resource name replaces the quote's name only when the quote's name is empty and the
        // table has a non-empty name for the code.
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(nCodeName)) {
            name = nCodeName;
        }
        holder.name.setText(name);
        // Rows at or past the end of the icon array leave the icon view untouched.
        if (mOrderedIconArray != null && pos < mOrderedIconArray.length) {
            holder.icon.setBackgroundResource(mOrderedIconArray[pos]);
            holder.icon.setVisibility(View.VISIBLE);
        }
        holder.code.setText(TextUtils.isEmpty(item.code) ? "--" : item.code);
        holder.price.setText(StockColor.formatValue(item.nowPrice, item.precise));
        holder.ratio.setText(StockUtils.formatChangeOrDash(item.changeRatio, item.changeValue, item.nowPrice));

        // One colour, taken from the sign of changeValue, is shared by price and ratio so both
        // read as up or down together.
        int textColor = StockColor.getColorForValue(mContext, item.changeValue);
        holder.price.setTextColor(textColor);
        holder.ratio.setTextColor(textColor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_global_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        itemView.setOnClickListener(holder);
        return holder;
    }

    /**
     * Null input is ignored and the current list stays. The cache is never cleared, so a code
     * missing from this batch still shows its last cached quote. With seed [A,B,C], setData([A'])
     * gives [A',B,C]; a later setData([C']) gives [A',B,C'].
     */
    public void setData(List<StockQuote> data) {
        if (data == null) {
            return;
        }
        for (StockQuote item : data) {
            mDataCache.put(item.code, item);
        }
        mDataList.clear();
        for (StockQuote orderedItem : mOrderedDataList) {
            StockQuote item = mDataCache.get(orderedItem.code);
            if (item != null) {
                mDataList.add(item);
            } else {
                mDataList.add(orderedItem);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the raw seed entries, but the cache is kept, so the next setData brings the cached
     * quotes back.
     */
    public void showOrderedData() {
        mDataList.clear();
        mDataList.addAll(mOrderedDataList);
        notifyDataSetChanged();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final View icon;
        final TextView name;
        final TextView code;
        final TextView price;
        final TextView ratio;

        MyViewHolder(View view) {
            super(view);
            icon = view.findViewById(MarketIds.up_market_icon);
            name = view.findViewById(MarketIds.up_market_name);
            code = view.findViewById(MarketIds.up_market_code);
            price = view.findViewById(MarketIds.up_market_price);
            ratio = view.findViewById(MarketIds.up_market_ratio);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // NO_POSITION means the holder is not currently bound to a valid row, so the click is
            // dropped.
            if (mListener != null && pos != RecyclerView.NO_POSITION) {
                mListener.onItemClick(getItemList(), pos);
            }
        }
    }
}
