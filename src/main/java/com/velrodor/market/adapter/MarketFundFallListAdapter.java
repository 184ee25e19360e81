/*
 * Shows a list of StockQuote rows whose first row also carries a title bar with sortable price and
 * change cells. setData copies the quotes and redraws. Binding position 0 shows the title, wires
 * both title cells to mTitleOnClickListener and draws their sort icons from mSortColumnIndex and
 * mSortType. A title tap works out the new order, moves the icon and reports the column, order and
 * setDataRefresh tag to FundDataListener; the adapter itself never reorders rows. mType picks
 * whether the fourth column shows change or floatValue.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.market.ColorRes2;
import com.velrodor.market.DimenRes2;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.base.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketFundFallListAdapter extends MarketBaseRecyclerAdapter {
    /**
     * These are the mType values; any value other than TYPE_TURNOVER_RATE shows the change column.
     */
    private static final int TYPE_CHANGE_RATIO = 0;
    private static final int TYPE_TURNOVER_RATE = 1;
    private final Context mContext;
    private final ArrayList<StockQuote> mDataList;

    private int mType = 0;  //0-涨幅榜，1-换手
    private int ITEM_VIEW_INDEX = 0; //第一条数据添加涨跌幅标题条
    /**
     * Column indexes match the tags set on the title cells during binding: 1 for nowprice and 2
     * for changeRatio. The defaults select column 2 in order 2.
     */
    protected int mSortType = 2, mSortColumnIndex = 2;
    /**
     * This is the title cell that currently shows the active sort icon; a tap on a different cell
     * resets this one to the neutral icon.
     */
    private TextView mSortColumnView;
    private UPRefreshLayout mRefreshLayout;
    /**
     * Pixel sizes are read once in the constructor and applied with COMPLEX_UNIT_PX.
     */
    private int mSmallerTextSize;  //文本过长尺寸
    private int mMiddleTextSize;
    private int mLargerTextSize;
    private int[] mReqType = {14, 15, 16, 17, 18, 19, 20, 21};
    /**
     * Stored by setDataRefresh and passed back unchanged in each onSortChanged call.
     */
    private int mAdapterTag = 0;
    public FundDataListener mFundDataListener;
    public MarketFundFallListAdapter(Context context) {
        this(context, 0);
    }

    public MarketFundFallListAdapter(Context context, int type) {
        mContext = context;
        mDataList = new ArrayList<>();
        mType = type;
        mLargerTextSize = mContext.getResources().getDimensionPixelSize(DimenRes2.up_common_fixed_column_larger_text_size);
        mSmallerTextSize = mContext.getResources().getDimensionPixelSize(DimenRes2.up_common_fixed_column_smaller_text_size);
        mMiddleTextSize = mContext.getResources().getDimensionPixelSize(DimenRes2.up_common_fixed_column_middle_text_size);
    }

    public View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the column index, 1 or 2, set on the cell in onBindViewHolder.
            int clickIndex = (Integer) view.getTag();
            TextView clickView = mSortColumnView;
            mSortColumnView = (TextView) view;
            
            // Computed before mSortColumnIndex is updated, so sortType can tell a repeat tap. A
            // tap on column 2 while it is 2 descending gives 1; a tap on column 1 after that gives
            // 2; a tap on an ascending column gives 2.
            mSortType = sortType(mSortColumnIndex, clickIndex, mSortType);

            // The old cell's icon goes back to neutral only when the column changes.
            if (mSortColumnIndex != clickIndex) {
                if (clickView != null) {
                    clickView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
                }
            }
            (mSortColumnView).setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);

            mSortColumnIndex = clickIndex;
            // setOnFundDataListener must have been called before any title tap, since the listener
            // is called directly.
            mFundDataListener.onSortChanged(mSortColumnIndex,mSortType,mAdapterTag);
        }
    };

    // 2 = descending, 1 = ascending; repeat click on a descending column flips to ascending
    protected int sortType(int oldIndex, int index, int sortType) {
        return (oldIndex == index && sortType == 2) ? 1 : 2;
    }

    /**
     * Maps a sort order to its icon; any value other than 1 or 2, such as 0, gets the neutral
     * icon.
     */
    private Drawable getSortDrawable(int sort) {
        if (sort == 2) {
            return ContextCompat.getDrawable(mContext, MarketDrawableIds.up_common_icon_sort_descend);
        } else if (sort == 1) {
            return ContextCompat.getDrawable(mContext, MarketDrawableIds.up_common_icon_sort_ascend);
        }
        return ContextCompat.getDrawable(mContext, MarketDrawableIds.up_common_icon_sort_none);
    }

    @Override
    public StockQuote getItem(int position) {
        return mDataList.get(position);
    }
    /**
     * Text over 10 characters gets the small size, 9 or 10 characters the middle size, and 8 or
     * fewer the large size. For example, a 9-character text takes mMiddleTextSize.
     */
    private void updateTextSize(TextView tv) {
        if (tv.length() > 10) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallerTextSize);
        } else if (tv.length() > 8) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMiddleTextSize);
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLargerTextSize);
        }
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
        // A null quote returns before the holder is touched, so the title bar keeps the visibility
        // from its previous bind.
        StockQuote stock = getItem(position);
        if (stock == null) {
            return;
        }
        MyViewHolderExpan h = (MyViewHolderExpan) holder;
        // Wires the title bar on every bind of position 0 and hides it on other rows, because
        // holders are recycled.
        if(position == 0) {
            h.fundTitle.setVisibility(View.VISIBLE);
            h.nowprice.setOnClickListener(mTitleOnClickListener);
            h.nowprice.setTag(1);
            h.changeRatio.setOnClickListener(mTitleOnClickListener);
            h.changeRatio.setTag(2);
            // Only the active column shows mSortType's icon; the other cell passes 0 and gets the
            // neutral icon.
            h.nowprice.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortColumnIndex == 1 ? mSortType : 0), null);
            h.changeRatio.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortColumnIndex == 2 ? mSortType : 0), null);
            // Re-points mSortColumnView at this holder's cell so the next title tap resets the
            // icon on the view now on screen.
            mSortColumnView = mSortColumnIndex == 1 ? h.nowprice : h.changeRatio;
            ITEM_VIEW_INDEX = 1;
        } else {
            h.fundTitle.setVisibility(View.GONE);
        }
        String name = StockUtil.getStockName(stock).trim();
        // Trimmed names longer than 7 characters take the smaller size. The else branch restores
        // the default size on recycled rows.
        if(name.length() >7) {
            h.tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallerTextSize);
        }else {
            h.tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(DimenRes2.up_common_fixed_column_defult_text_size));
        }
        h.tv1.setText(name);
        h.tv2.setText(stock.code);
        h.tv3.setText(StockColor.formatValue(stock.nowPrice, stock.precise));

        // The price always takes the changeValue colour. In turnover mode the fourth column uses
        // the primary text colour instead.
        int color = StockColor.getColorForValue(mContext, stock.changeValue);
        if (mType == TYPE_TURNOVER_RATE) {
            h.tv4.setText(NumberFormatUtil.formatPercent(stock.floatValue));
            h.tv4.setTextColor(ContextCompat.getColor(mContext, ColorRes2.up_common_text_primary_color));
        } else {
            // A tradeStatus of 3 shows StockUtils' status text in place of the change figure.
            if (stock.tradeStatus == 3) {
                h.tv4.setText(StockUtils.getTradeStatusText(mContext, stock.tradeStatus));
            } else {
                h.tv4.setText(StockUtils.formatChangeOrDash(stock.changeRatio, stock.changeValue, stock.nowPrice));
            }
            h.tv4.setTextColor(color);
        }
        h.tv3.setTextColor(color);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(MarketLayoutRes.up_market_rise_fall_list_item_expan, parent, false);
        MyViewHolderExpan holder = new MyViewHolderExpan(v);
        v.setOnClickListener(holder);
        return holder;
    }

    public void setData(List<StockQuote> list) {
        mDataList.clear();
        // A null list just leaves the rows empty before the redraw.
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }
    public void setDataRefresh(int adapterTag, List<StockQuote> list){
        // The tag is set before setData, so the next onSortChanged carries the tag of the list now
        // shown.
        this.mAdapterTag = adapterTag;
        setData(list);
    }
    public void setOnFundDataListener(FundDataListener dataListener){
        this.mFundDataListener = dataListener;
    }
    public interface FundDataListener {
        void onSortChanged(int col , int sortType, int tag);
    }

    private class MyViewHolderExpan extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView tv1;
        final TextView tv2;
        final TextView tv3;
        final TextView tv4;

        final TextView name;
        final TextView nowprice;
        final TextView changeRatio;
        final LinearLayout fundTitle;

        MyViewHolderExpan(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(MarketIds.up_market_tv1);
            tv2 = itemView.findViewById(MarketIds.up_market_tv2);
            tv3 = itemView.findViewById(MarketIds.up_market_tv3);
            tv4 = itemView.findViewById(MarketIds.up_market_tv4);

            name = itemView.findViewById(MarketIds.up_market_name);
            nowprice = itemView.findViewById(MarketIds.up_market_now_price);
            changeRatio = itemView.findViewById(MarketIds.up_market_change_ratio);
            fundTitle = itemView.findViewById(MarketIds.up_market_fund_title);
        }

        @Override
        public void onClick(View v) {
            // Reports the adapter's own list and the row's position to the base-class listener;
            // NO_POSITION clicks are dropped.
            int position = getAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(getItemList(), position);
            }
        }
    }
}
