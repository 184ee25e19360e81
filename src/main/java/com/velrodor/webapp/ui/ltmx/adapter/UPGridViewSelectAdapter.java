/*
 * Adapter for a fixed three-cell grid that shows the top three ranked stocks. setData swaps in a
 * list and redraws. getView reuses cells through a holder stored in the view tag. It binds the
 * quote at each position, or an empty placeholder when the list has fewer than three entries. The
 * cell at selectedIndex gets the selected background and a taller height.
 */
package com.velrodor.webapp.ui.ltmx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.util.StockUtils;
import com.velrodor.res.R;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;

import java.util.ArrayList;
import java.util.List;

public class UPGridViewSelectAdapter extends BaseAdapter {

    private Context context;
    /**
     * Index of the cell drawn as selected, starting at the first cell.
     */
    private int selectedIndex = 0;
    /**
     * Starts empty so that getView shows three placeholders before any data arrives.
     */
    private List<StockQuote> stockList = new ArrayList<>(3);

    public UPGridViewSelectAdapter(Context context ) {
        this.context = context;
    }

    public void setData(List<StockQuote> list) {
        // Stores the given ranked list itself, then redraws the three cells.
        this.stockList = list;
        notifyDataSetChanged();
    }

    // 获取网格视图中条目的数量
    @Override
    public int getCount() {
        // There are three cells whatever the list size: missing entries show the empty layout, and
        // entries past the third are never shown.
        return 3;
    }

    // 获取网格视图中指定位置的条目
    @Override
    public Object getItem(int position) {
        // 返回当前位置条目对应的对象
        return position;
    }

    // 获取网格视图中指定位置条目的 ID
    @Override
    public long getItemId(int position) {
        // 返回当前位置条目ID
        return position;
    }

    // 返回当前位置条目对应的视图
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // On first use the cell is inflated and its view lookups are cached in a holder on the
        // tag; recycled views read the holder back.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grid_view_select_item, parent, false);
            holder = new ItemViewHolder();
            holder.imgRank = convertView.findViewById(R.id.img_rank);
            holder.tvStockName = convertView.findViewById(R.id.tv_stock_name);
            holder.tvStockCode = convertView.findViewById(R.id.tv_stock_code);
            holder.tvStockRadio = convertView.findViewById(R.id.tv_stock_radio);
            holder.llNoSelectLayout = convertView.findViewById(R.id.ll_no_select_layout);
            holder.llSelectLayout = convertView.findViewById(R.id.ll_select_layout);
            holder.itemView = convertView.findViewById(R.id.item_view);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // Guards against short lists; for example, with two quotes, position 2 is bound with null.
        if (position < stockList.size()) {
            holder.bind(stockList.get(position), position);
        } else {
            holder.bind(null, position);
        }
        return convertView;
    }

    class ItemViewHolder {

        FrameLayout itemView;
        ImageView imgRank;

        LinearLayout llSelectLayout;
        LinearLayout llNoSelectLayout;

        TextView tvStockName;
        TextView tvStockCode;
        TextView tvStockRadio;

        void bind(@Nullable StockQuote stockQuote, int position) {
            // Positions 0 and 1 get the first and second rank icons, and every other position,
            // here only 2, gets the third.
            if (position == 0) {
                imgRank.setImageResource(R.drawable.icon_lt_mx_first);
            } else if(position == 1) {
                imgRank.setImageResource(R.drawable.icon_lt_mx_second);
            } else {
                imgRank.setImageResource(R.drawable.icon_lt_mx_third);
            }

            // Layout params are set on every bind so that a recycled cell that was selected goes
            // back from 75dp to 70dp.
            if(position == selectedIndex){
                itemView.setBackgroundResource(R.drawable.up_lt_mx_rank_select);
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(75.0F));
                itemView.setLayoutParams(param);
            }else{
                itemView.setBackgroundResource(R.drawable.shape_list_lt_mx_rank_bg);
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(70.0F));
                itemView.setLayoutParams(param);
            }

            // A null quote shows the empty layout and returns before the text fields, leaving them
            // with whatever they last held.
            if (stockQuote == null) {
                llNoSelectLayout.setVisibility(View.VISIBLE);
                llSelectLayout.setVisibility(View.GONE);
                return;
            } else {
                llNoSelectLayout.setVisibility(View.GONE);
                llSelectLayout.setVisibility(View.VISIBLE);
            }
            tvStockName.setText(stockQuote.name);
            tvStockCode.setText(stockQuote.code);
            // The percentage text and its colour both follow changeValue through StockUtils and
            // StockColor.
            tvStockRadio.setText(StockUtils.formatChangePercent(stockQuote.changeRatio, stockQuote.changeValue));
            int color = StockColor.getColorForValue(context, stockQuote.changeValue);
            tvStockRadio.setTextColor(color);
        }

    }
}
