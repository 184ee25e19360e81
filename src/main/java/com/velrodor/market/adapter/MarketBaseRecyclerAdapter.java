/*
 * Base for the market list adapters. It holds one item-click listener that subclass view holders
 * call with the whole backing list and the clicked position, and it requires subclasses to expose
 * a single quote and that full list.
 */
package com.velrodor.market.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;

public abstract class MarketBaseRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Public and read directly by subclass holders. It stays null until setOnItemClickListener is
     * called, so callers check it before use.
     */
    public OnItemClickListener mListener;

    public void setOnItemClickListener(final OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 获取数据指定的一条item原始数据
     * @param position 位置
     * @return 对应股票信息
     */
    abstract StockQuote getItem(int position);

    /**
     * 获取整个列表的原始数据列表
     * @return 原始数据列表
     */
    public abstract ArrayList<StockQuote> getItemList();

    /**
     * 列表项点击事件回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(final ArrayList<StockQuote> list, final int position);
    }
}
