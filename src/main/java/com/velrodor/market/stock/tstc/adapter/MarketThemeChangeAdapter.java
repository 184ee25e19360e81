/*
 * Lists theme change events: each row shows a time, a coloured change-type label, the theme name
 * and ratio, and up to two leading stocks. Pages arrive through setDataList with an offset and are
 * appended only when that offset equals the current count. getLastDataKey exposes the last item's
 * lKey. Each bound row carries its data and position as view tags. A tap on a row opens a stock
 * list built from every loaded item, starting at the tapped index.
 */
package com.velrodor.market.stock.tstc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.lh.sdk.entity.tstc.ThemeChangeData;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.BlockChange;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

public class MarketThemeChangeAdapter extends RecyclerView.Adapter<MarketThemeChangeAdapter.MarketSubjectChangeViewHolder> {
    private Context mContext;
    private List<ThemeChangeData> mDataList;
    /**
     * The top margin given only to the first row, read from a dimension resource in the
     * constructor.
     */
    private int mFirstItemMargin;

    public MarketThemeChangeAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        mFirstItemMargin = context.getResources().getDimensionPixelSize(DimenRes2.up_market_subject_change_first_item_margin);
    }

    /**
     * Builds a fresh list from each item's setCode and code in the same order as the data, so list
     * indices line up with adapter positions.
     */
    private List<StockQuote> getMarketList(List<ThemeChangeData> list) {
        List<StockQuote> marketList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (BlockChange data : list) {
                marketList.add(new StockQuote(data.setCode, data.code));
            }
        }
        return marketList;
    }

    /**
     * Drops the last two digits, left-pads to 4 digits, then puts a colon after the second. For
     * example, 93512 gives 935, then "0935", then "09:35". Values whose quotient has more than 4
     * digits get no padding.
     */
    public static void setChangeTime(TextView timeView, int time) {
        StringBuilder sb = new StringBuilder(5).append(time / 100);
        int count = 4 - sb.length();
        for (int i = 0; i < count; i++) {
            sb.insert(0, "0");
        }
        sb.insert(2, ":");
        timeView.setText(sb.toString());
    }

    /**
     * Types 3 and 4 use the rise colour and type 5 the fall colour. Any other type clears the text
     * but leaves the previous colour on the view.
     */
    public static void setChangeType(Context context, TextView typeView, int type) {
        if (type == 3) {
            typeView.setText(MarketStringRes.up_market_subject_change_type_rapidly_up);
            typeView.setTextColor(ContextCompat.getColor(context, ColorRes2.up_common_rise_color));
        } else if (type == 4) {
            typeView.setText(MarketStringRes.up_market_subject_change_type_quickly_backup);
            typeView.setTextColor(ContextCompat.getColor(context, ColorRes2.up_common_rise_color));
        } else if (type == 5) {
            typeView.setText(MarketStringRes.up_market_subject_change_type_quickly_down);
            typeView.setTextColor(ContextCompat.getColor(context, ColorRes2.up_common_fall_color));
        } else {
            typeView.setText(null);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 获取列表最后一个数据的key
     */
    public long getLastDataKey() {
        // Returns 0 when the list is empty.
        if (CommonUtil.isEmptyCollection(mDataList)) {
            return 0L;
        }
        return mDataList.get(mDataList.size() - 1).lKey;
    }

    /**
     * 设置列表数据
     */
    public void setDataList(List<ThemeChangeData> list, int offset) {
        // Offset 0 is a refresh: clearing first makes the count 0, so the page is then appended.
        if (offset == 0) {
            mDataList.clear();
        }
        // A page whose offset differs from the current count is dropped, though
        // notifyDataSetChanged still runs. For example, with 20 items, offset 20 appends and
        // offset 40 is ignored.
        if (list != null && offset == getItemCount()) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MarketSubjectChangeViewHolder viewHolder, int i) {
        viewHolder.bindView(mContext, mDataList.get(i), i);
    }

    @Override
    public MarketSubjectChangeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MarketSubjectChangeViewHolder(LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_subject_change_item_view,
                viewGroup, false));
    }

    class MarketSubjectChangeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView timeView, typeView;
        TextView subjectNameView, subjectRatioView;
        TextView stock1NameView, stock1RatioView, stock2NameView, stock2RatioView;
        View mChangeLayout2;

        MarketSubjectChangeViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            timeView = itemView.findViewById(MarketIds.up_news_subject_change_time);
            subjectNameView = itemView.findViewById(MarketIds.up_news_change_item_subject_name);
            subjectRatioView = itemView.findViewById(MarketIds.up_news_change_item_subject_ratio);
            typeView = itemView.findViewById(MarketIds.up_news_subject_change_type);
            stock1NameView = itemView.findViewById(MarketIds.up_news_change_item_stock_1_name);
            stock1RatioView = itemView.findViewById(MarketIds.up_news_change_item_stock_1_ratio);
            stock2NameView = itemView.findViewById(MarketIds.up_news_change_item_stock_2_name);
            stock2RatioView = itemView.findViewById(MarketIds.up_news_change_item_stock_2_ratio);
            mChangeLayout2 = itemView.findViewById(MarketIds.mChangeLayout2);
        }

        void bindView(Context context, BlockChange data, int position) {
            // The untagged slot holds the data and the keyed slot holds the position; onClick
            // reads both back.
            itemView.setTag(data);
            itemView.setTag(MarketIds.up_market_stock_position, Integer.valueOf(position));
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // Reset to 0 for every other row because holders are reused and could keep the first
            // row's margin.
            lp.topMargin = position == 0 ? mFirstItemMargin : 0;
            setChangeTime(timeView, data.time);
            subjectNameView.setText(data.name);
            subjectRatioView.setText(NumberFormatUtil.formatPercent(data.changeRatio, true));
            subjectRatioView.setTextColor(StockColor.getColorForValue(context, data.changeRatio));
            setChangeType(context, typeView, data.type);
            int stockNum = data.stockList != null ? data.stockList.length : 0;
            if (stockNum > 0) {
                stock1NameView.setText(data.stockList[0].name);
                stock1RatioView.setText(NumberFormatUtil.formatPercent(data.stockList[0].changeRatio, true));
            } else {
                stock1NameView.setText(null);
                stock1RatioView.setText(null);
            }
            // INVISIBLE keeps the second stock's space. Its texts are not cleared when fewer than
            // two stocks exist, since they are hidden anyway.
            mChangeLayout2.setVisibility(stockNum > 1 ? View.VISIBLE : View.INVISIBLE);
            if (stockNum > 1) {
                stock2NameView.setText(data.stockList[1].name);
                stock2RatioView.setText(NumberFormatUtil.formatPercent(data.stockList[1].changeRatio, true));
            }
        }


        @Override
        public void onClick(View v) {
            BlockChange data = (BlockChange) v.getTag();
            int position = (Integer) v.getTag(MarketIds.up_market_stock_position);
            Context context = v.getContext();
            // Opens with every loaded item, not just the tapped one, so the user can page through
            // them from the tapped position.
            if (data != null && context != null) {
                RouterUtil.openStockList(context, getMarketList(mDataList), position);
            }
        }
    }
}
