/*
 * Shows a list of watchlist quotes as cards with name, price, change ratio, a header tinted by the
 * change value, and a small intraday trend chart. setDataList copies the given quotes into the
 * adapter's own list. Each bind stores the position as a view tag, and the click handler reads it
 * back to open the stock list at that quote. Each holder builds its own TimeShareChart once, and
 * each bind sets or clears chart flag 2 according to the quote's category and market fields.
 */
package com.velrodor.optional.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.FontUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.optional.LayoutIds;
import com.velrodor.optional.ViewIds;
import com.velrodor.sdk.market.MarketCodes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.HistoryData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.sdk.marketui.timeshare.TimeShareChart;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter itself is the click listener for every item view, so it can pass its whole list to
 * the router.
 */
class UPOptionalStocksColumnAdapter extends RecyclerView.Adapter<UPOptionalStocksColumnAdapter.StocksColumnHolder> implements View.OnClickListener {

    private Context mContext;
    private List<StockQuote> mDataList = new ArrayList<>();

    public UPOptionalStocksColumnAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the position stored by the last bind. The bounds check skips a stale tag
        // after the list has shrunk.
        if (v.getTag() != null) {
            int position = (int) v.getTag();
            if (position < mDataList.size()) {
                RouterUtil.openStockList(mContext, mDataList, position);
            }
        }
    }

    /**
     * Copies into its own list, so later changes to the caller's list do not reach the adapter
     * until the next call. Null just empties the list.
     */
    public void setDataList(List<StockQuote> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull StocksColumnHolder holder, int position) {
        if (getItemCount() <= position) {
            return;
        }
        StockQuote stockQuote = mDataList.get(position);
        if (stockQuote == null) {
            return;
        }

        // A name that is empty after trimming shows as "--".
        final String stockName = StockUtil.getStockName(stockQuote).trim();
        if (!TextUtils.isEmpty(stockName)) {
            holder.nameView.setText(stockName);
        } else {
            holder.nameView.setText("--");
        }
        holder.priceView.setText(StockColor.formatValue(stockQuote.nowPrice, stockQuote.precise));
        holder.changeRatioView.setText(StockUtils.formatChangePercent(stockQuote.changeRatio, stockQuote.changeValue));
        holder.headerView.setBackgroundColor(StockUtil.getChangeColor(mContext, stockQuote.changeValue));

        TimeShareChart chart = (TimeShareChart) holder.trendView.getMainRender();
        // Flag 2 is cleared for the three category cases tested here and added for every other
        // quote. Both branches are needed because holders, and their charts, are reused across
        // quotes.
        if (StockUtil.isIndexLike(stockQuote.category, stockQuote.origCategory) || stockQuote.category == 18) {
            chart.clearFlags(2);
        } else if (MarketCodes.isType2829(stockQuote.origCategory) && stockQuote.setCode == 1) {
            chart.clearFlags(2);
        } else if (MarketCodes.isIndexOfType5(stockQuote.setCode, stockQuote.category) && TextUtils.isEmpty(stockQuote.relatedBlockId)) {
            chart.clearFlags(2);
        } else {
            chart.addFlags(2);
        }
        holder.trendView.setData(stockQuote);

        // The quote's own extraData object gets yClosePrice as preClose before being passed as the
        // only entry at index 1. A quote without it passes an empty list.
        List<HistoryData> historyDataList = new ArrayList<>();
        HistoryData extraData = stockQuote.extraData;
        if (extraData != null) {
            extraData.preClose = stockQuote.yClosePrice;
            historyDataList.add(extraData);
        }
        holder.trendView.setMinuteDataAt(1, historyDataList);

        // Both views get the position, but only the item view has this adapter as its click
        // listener.
        holder.itemView.setTag(position);
        holder.trendView.setTag(position);
    }

    @NonNull
    @Override
    public StocksColumnHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(LayoutIds.up_optional_stocks_column_item, parent, false);
        StocksColumnHolder holder = new StocksColumnHolder(contentView);
        contentView.setOnClickListener(this);
        return holder;
    }

    /**
     * The trend chart disables long-press, uses the app font, and gets a TimeShareChart with flags
     * 128, 512 and 256 that bind later adjusts.
     */
    class StocksColumnHolder extends RecyclerView.ViewHolder {

        ViewGroup headerView;

        TextView nameView;

        TextView priceView;

        TextView changeRatioView;

        UPMarketUIStockTrendView trendView;

        StocksColumnHolder(@NonNull View itemView) {
            super(itemView);

            headerView = itemView.findViewById(ViewIds.up_optional_stocks_column_item_header);
            nameView = itemView.findViewById(ViewIds.up_optional_stock_name);
            priceView = itemView.findViewById(ViewIds.up_optional_stock_price);
            changeRatioView = itemView.findViewById(ViewIds.up_optional_stock_change_ratio);
            trendView = itemView.findViewById(ViewIds.up_optional_stock_trend_view);

            trendView.setLongClickEnabled(false);
            trendView.setPaintFont(FontUtil.getTypeface(mContext));
            BaseChartRenderer timeShareChart = new TimeShareChart(mContext, trendView, 3);
            timeShareChart.addFlags(128);
            timeShareChart.addFlags(512);
            timeShareChart.addFlags(256);
            trendView.setRenders(timeShareChart, new BaseChartRenderer[0]);
        }

    }
}
