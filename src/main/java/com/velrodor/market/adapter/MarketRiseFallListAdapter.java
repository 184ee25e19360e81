/*
 * Lists stock quotes with name, code, price and a fourth column chosen by the type given at
 * construction: either the change figure or the quote's floatValue as a percentage. setData
 * replaces the contents by copying entries into the adapter's own list. Binding sets the texts and
 * colours price and change by the sign of changeValue. It shrinks fonts for long strings, using
 * three sizes read once from dimension resources. Clicks pass the list and position to the
 * listener from the base class.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

/**
 * 涨跌列表Adapter
 */
public class MarketRiseFallListAdapter extends MarketBaseRecyclerAdapter {
    /**
     * Only type 1 changes the fourth column; any other value, this one included, takes the change
     * branch.
     */
    private static final int TYPE_CHANGE_RATIO = 0;
    private static final int TYPE_TURNOVER_RATE = 1;

    private final Context mContext;
    private final ArrayList<StockQuote> mDataList;
    private int mType;
    private int mLargerTextSize;
    private int mSmallerTextSize;
    private int mMiddleTextSize;

    public MarketRiseFallListAdapter(Context context) {
        this(context, TYPE_CHANGE_RATIO);
    }

    public MarketRiseFallListAdapter(Context context, int type) {
        this.mContext = context;
        mDataList = new ArrayList<>();
        this.mType = type;
        this.mLargerTextSize = context.getResources().getDimensionPixelSize(DimenRes2.up_common_fixed_column_larger_text_size);
        this.mSmallerTextSize = context.getResources().getDimensionPixelSize(DimenRes2.up_common_fixed_column_smaller_text_size);
        this.mMiddleTextSize = context.getResources().getDimensionPixelSize(DimenRes2.up_common_fixed_column_middle_text_size);
    }

    /**
     * Measures the text already set, so it must run after setText. More than 10 characters uses
     * the smaller size, 9 or 10 the middle size, and 8 or fewer the larger size. For example,
     * "12345.678" has 9 characters and gets the middle size.
     */
    private void updateTextSize(TextView textView) {
        if (textView.length() > 10) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallerTextSize);
        } else if (textView.length() > 8) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMiddleTextSize);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLargerTextSize);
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
        // The name is trimmed before its length is checked; more than 7 characters uses the
        // smaller size. The default size is read from resources on every bind.
        String name = StockUtil.getStockName(item).trim();
        if (name.length() > 7) {
            holder.tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallerTextSize);
        } else {
            holder.tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(DimenRes2.up_common_fixed_column_defult_text_size));
        }
        holder.tv1.setText(name);
        holder.tv2.setText(item.code);
        holder.tv3.setText(StockColor.formatValue(item.nowPrice, item.precise));
        // Computed once for both columns; in turnover mode the fourth column uses the primary text
        // colour, but the price still takes this colour.
        int textColor = StockColor.getColorForValue(mContext, item.changeValue);
        if (mType == TYPE_TURNOVER_RATE) {
            holder.tv4.setText(NumberFormatUtil.formatPercent(item.floatValue));
            holder.tv4.setTextColor(ContextCompat.getColor(mContext, ColorRes2.up_common_text_primary_color));
        } else {
            int tradeStatus = item.tradeStatus;
            // Trade status 3 shows the status text from StockUtils instead of the change figure,
            // still coloured by changeValue.
            if (tradeStatus == 3) {
                holder.tv4.setText(StockUtils.getTradeStatusText(mContext, tradeStatus));
            } else {
                holder.tv4.setText(StockUtils.formatChangeOrDash(item.changeRatio, item.changeValue, item.nowPrice));
            }
            holder.tv4.setTextColor(textColor);
        }

        holder.tv3.setTextColor(textColor);
        // Sized after every setText, so recycled rows never keep a size chosen for earlier text.
        updateTextSize(holder.tv3);
        updateTextSize(holder.tv4);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_rise_fall_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        itemView.setOnClickListener(holder);
        return holder;
    }

    public void setData(List<StockQuote> data) {
        // Null input empties the list instead of keeping old rows.
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView tv1;
        final TextView tv2;
        final TextView tv3;
        final TextView tv4;

        MyViewHolder(View view) {
            super(view);
            tv1 = view.findViewById(MarketIds.up_market_tv1);
            tv2 = view.findViewById(MarketIds.up_market_tv2);
            tv3 = view.findViewById(MarketIds.up_market_tv3);
            tv4 = view.findViewById(MarketIds.up_market_tv4);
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
