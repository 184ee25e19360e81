package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velrodor.news.api.model.NewsQuery;

/**
 * Header of the notice list (news list type 2). It passes a chosen notice category (its type and
 * the query that loads it) to the listener, which clears the list for the new category.
 */
public class MarketStockNoticeHeaderView extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int newType, NewsQuery newsQuery);
    }

    private OnTabSelectedListener mListener;

    public MarketStockNoticeHeaderView(Context context) {
        this(context, null);
    }

    public MarketStockNoticeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }
}
