/*
 * Declares an abstract RecyclerView adapter base that stores a click listener set through its
 * setter and makes subclasses expose stock quotes by position and as a list.
 */
package com.velrodor.optional.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;

/**
 * 基础Adapter
 */
public abstract class UPOptionalBaseRecyclerAdapter extends RecyclerView.Adapter {

    public OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    abstract StockQuote getItem(int pos);

    public abstract ArrayList<StockQuote> getItemList();

    public interface OnItemClickListener {
    }
}
