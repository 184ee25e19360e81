package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.widget.UPHScrollView;
import com.velrodor.market.adapter.MarketMirrorAdapter;

import java.util.List;

/**
 * A mirrored table (the options T-quote): a header row with the left columns, a centre title and
 * the right columns, over a refreshable list whose rows MarketMirrorAdapter builds and binds. The
 * left header scroll is the reference every row follows: rows scroll with it on the left and
 * mirrored on the right.
 */
public class MarketMirrorColumnView<T> extends LinearLayout {

    private final UPHScrollView mLeftHeader;
    private final UPHScrollView mRightHeader;
    private final TextView mCenterTitle;
    private final UPRefreshLayout mRefreshLayout;
    private final MarketMirrorAdapter<T> mAdapter;
    private boolean mOpenedByStrike;

    public MarketMirrorColumnView(Context context) {
        this(context, null);
    }

    public MarketMirrorColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        mLeftHeader = new UPHScrollView(context);
        mCenterTitle = new TextView(context);
        mCenterTitle.setGravity(Gravity.CENTER);
        mRightHeader = new UPHScrollView(context);
        header.addView(mLeftHeader, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // as wide as a row's centre column (up_market_mirror_column_item), so the sides line up
        header.addView(mCenterTitle, new LayoutParams((int) (72 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT));
        header.addView(mRightHeader, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MarketMirrorAdapter<>(context, mLeftHeader);
        listView.setAdapter(mAdapter);
        mRefreshLayout = new UPRefreshLayout(context);
        mRefreshLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The right header mirrors the left one, like the right side of every row.
        mLeftHeader.addScrollListener((l, t, oldl, oldt) -> mirrorRightHeader());
    }

    /** Scrolls the right header to the mirror of the left one's scroll, as each row's right side is from its first bind. */
    private void mirrorRightHeader() {
        if (mRightHeader.getChildCount() > 0) {
            mRightHeader.scrollTo(mRightHeader.getChildAt(0).getMeasuredWidth() - mRightHeader.getWidth() - mLeftHeader.getScrollX(), 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mOpenedByStrike && mLeftHeader.getChildCount() > 0 && mLeftHeader.getWidth() > 0) {
            // The table opens on the columns nearest the strike: the left side's stand last.
            mOpenedByStrike = true;
            mLeftHeader.scrollTo(mLeftHeader.getChildAt(0).getWidth() - mLeftHeader.getWidth(), 0);
        }
        mirrorRightHeader();
    }

    public void setCenterTitle(String title) {
        mCenterTitle.setText(title);
    }

    public void setLeftColumns(String[] titles, float[] weights, int[] gravities, boolean[] isDouble) {
        mAdapter.initLeftTitle(titles, weights, gravities, isDouble);
        fillHeader(mLeftHeader, titles, weights, gravities);
    }

    public void setRightColumns(String[] titles, float[] weights, int[] gravities, boolean[] isDouble) {
        mAdapter.initRightTitle(titles, weights, gravities, isDouble);
        fillHeader(mRightHeader, titles, weights, gravities);
    }

    private void fillHeader(UPHScrollView scrollView, String[] titles, float[] weights, int[] gravities) {
        scrollView.removeAllViews();
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        int screenWidth = DisplayUtils.getScreenWidth(getContext());
        for (int i = 0; i < titles.length; i++) {
            TextView cell = new TextView(getContext());
            cell.setText(titles[i]);
            cell.setGravity(gravities[i]);
            // Weights are fractions of the screen width, as in the rows.
            row.addView(cell, new LayoutParams((int) (screenWidth * weights[i]), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        scrollView.addView(row);
    }

    public void setCallback(MarketMirrorAdapter.MirrorCallback<T> callback) {
        mAdapter.setCallback(callback);
    }

    public void setOnMirrorClickListener(MarketMirrorAdapter.OnMirrorClickListener<T> listener) {
        mAdapter.setOnMirrorClickListener(listener);
    }

    public void setDatas(List<T> datas) {
        mAdapter.setDatas(datas);
    }

    public UPRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }
}
