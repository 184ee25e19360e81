/*
 * Scrolling container that inflates a layout holding the trade list view. It forwards both setData
 * calls and isEmpty to that view. After each layout it records how far the content can scroll: the
 * data view's measured height minus its own height, floored at 0.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.SnapshotData;

import java.util.List;

public class MarketTransL2WrapView extends NestedScrollView {

    private MarketTransL2DataView mDataView;
    private int mScrollRange;

    public MarketTransL2WrapView(@NonNull Context context) {
        this(context, null);
    }

    public MarketTransL2WrapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketTransL2WrapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(MarketLayoutRes.up_market_trans_l2_wrap_view, this);

        // The inflated layout must contain this id, because every later call uses mDataView
        // without a null check.
        mDataView = findViewById(MarketIds.up_market_trans_l2_data_view);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Content of 1200 px in a 500 px view gives 700; content shorter than the view gives 0.
        mScrollRange = Math.max(0, mDataView.getMeasuredHeight() - getHeight());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (t >= mScrollRange) {
        } else {
        }
    }

    public boolean isEmpty() {
        return mDataView.isEmpty();
    }

    public void setData(StockQuote quote) {
        mDataView.setData(quote);
    }

    public void setData(List<SnapshotData> data) {
        mDataView.setData(data);
    }
}
