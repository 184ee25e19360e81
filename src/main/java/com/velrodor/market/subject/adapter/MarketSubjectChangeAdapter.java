/*
 * Backs a RecyclerView of subject change entries. Each entry is a BlockChange shown as an HH:mm
 * time, a name with a colored change ratio, a type label and up to two stocks. Pages arrive
 * through setDataList, which appends a page only when its offset matches the current count.
 * onBindViewHolder hands each item to its holder, which stores the item as the row's tag so that a
 * tap can open it by setCode and code.
 */
package com.velrodor.market.subject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.RouterUtil;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.market.data.BlockChange;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

/**
 * UPMarket模块，题材异动Adapter类
 *
 */
public class MarketSubjectChangeAdapter extends RecyclerView.Adapter<MarketSubjectChangeAdapter.MarketSubjectChangeViewHolder> {

    private Context mContext;

    private List<BlockChange> mDataList;
    /**
     * Pixel size of the extra top margin given only to the row at position 0, read once from the
     * dimension resource.
     */
    private int mFirstItemMargin;

    public MarketSubjectChangeAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        mFirstItemMargin = context.getResources().getDimensionPixelSize(DimenRes2.up_market_subject_change_first_item_margin);
    }

    // time is HHmmss, shown as HH:mm
    public static void setChangeTime(TextView timeTextView, int time) {
        // Dividing by 100 drops the seconds, then zeros are prepended up to four digits and the
        // colon goes after the second character. For example, 93005 gives 930, padded to 0930,
        // shown as 09:30, and 0 shows 00:00. Longer values get no padding because the loop count
        // is negative.
        StringBuilder sb = new StringBuilder(5);
        sb.append(time / 100);
        int paddingZeroNum = 4 - sb.length();
        for (int i = 0; i < paddingZeroNum; i++) {
            sb.insert(0, "0");
        }
        sb.insert(2, ":");
        timeTextView.setText(sb.toString());
    }

    public static void setChangeType(Context context, TextView textView, int type) {
        // Types 3 and 4 use the rise color and type 5 the fall color; any other type clears the
        // text but leaves the previous text color in place.
        if (type == 3) {
            textView.setText(MarketStringRes.up_market_subject_change_type_rapidly_up);
            textView.setTextColor(ContextCompat.getColor(context, ColorRes2.up_common_rise_color));
        } else if (type == 4) {
            textView.setText(MarketStringRes.up_market_subject_change_type_quickly_backup);
            textView.setTextColor(ContextCompat.getColor(context, ColorRes2.up_common_rise_color));
        } else if (type == 5) {
            textView.setText(MarketStringRes.up_market_subject_change_type_quickly_down);
            textView.setTextColor(ContextCompat.getColor(context, ColorRes2.up_common_fall_color));
        } else {
            textView.setText(null);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * page acts as the offset of the incoming list: 0 clears first, and a list is appended only
     * when page equals the count already held. With 20 rows held, page 20 appends but page 40 is
     * ignored. A null list at page 0 just empties the adapter, and the view is redrawn in every
     * case.
     */
    public void setDataList(List<BlockChange> list, int page) {
        if (page == 0) {
            mDataList.clear();
        }
        if (list != null && page == getItemCount()) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MarketSubjectChangeViewHolder holder, int position) {
        holder.bindView(mContext, mDataList.get(position), position);
    }

    @Override
    public MarketSubjectChangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketSubjectChangeViewHolder(LayoutInflater.from(mContext)
                .inflate(MarketLayoutRes.up_market_subject_change_item_view, parent, false));
    }

    /**
     * Non-static so bindView can read the adapter's mFirstItemMargin.
     */
    class MarketSubjectChangeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView timeView;
        TextView subjectNameView;
        TextView subjectRatioView;
        TextView typeView;

        TextView stock1NameView;
        TextView stock1RatioView;

        TextView stock2NameView;
        TextView stock2RatioView;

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
        }

        void bindView(Context context, BlockChange data, int position) {
            // onClick reads this tag back, so it must be set on every bind of a recycled row.
            itemView.setTag(data);
            int length = 0;
            ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).topMargin = position == 0 ? mFirstItemMargin : 0;
            setChangeTime(timeView, data.time);
            subjectNameView.setText(data.name);
            subjectRatioView.setText(NumberFormatUtil.formatPercent(data.changeRatio, true));
            subjectRatioView.setTextColor(StockColor.getColorForValue(context, data.changeRatio));
            setChangeType(context, typeView, data.type);
            // A null stockList counts as zero stocks. Only the first two are shown, and missing
            // slots are cleared so a recycled row does not keep an earlier item's stocks.
            BlockChange.BlockStock[] blockStocks = data.stockList;
            if (blockStocks != null) {
                length = blockStocks.length;
            }
            if (length > 0) {
                stock1NameView.setText(data.stockList[0].name);
                stock1RatioView.setText(NumberFormatUtil.formatPercent(data.stockList[0].changeRatio, true));
            } else {
                stock1NameView.setText(null);
                stock1RatioView.setText(null);
            }
            if (length > 1) {
                stock2NameView.setText(data.stockList[1].name);
                stock2RatioView.setText(NumberFormatUtil.formatPercent(data.stockList[1].changeRatio, true));
            } else {
                stock2NameView.setText(null);
                stock2RatioView.setText(null);
            }
        }

        @Override
        public void onClick(View v) {
            // The listener is registered only on itemView, so v carries the tag set in bindView; a
            // row not yet bound has a null tag and does nothing.
            BlockChange blockChange = (BlockChange) v.getTag();
            Context context = v.getContext();
            if (blockChange != null && context != null) {
                RouterUtil.openStockByCode(context, blockChange.setCode, blockChange.code);
            }
        }

    }

}
