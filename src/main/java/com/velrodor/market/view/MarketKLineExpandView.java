package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.market.MarketIds;

/**
 * The K-line operate bar: zoom in, zoom out, move left, move right and landscape, each reported
 * to the listener by its view id. When expandable, a leading toggle folds the buttons away; the
 * folded or open state is what the K-line pages save and restore.
 */
public class MarketKLineExpandView extends LinearLayout implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(long id);
    }

    private final TextView mToggleView;
    private final View[] mItemViews;
    private OnItemClickListener mListener;
    private boolean mExpandable;
    private boolean mExpand;

    public MarketKLineExpandView(Context context) {
        this(context, null);
    }

    public MarketKLineExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mToggleView = addButton(context, View.NO_ID, "≡");
        mItemViews = new View[]{
                addButton(context, MarketIds.up_market_kline_scale_large, "+"),
                addButton(context, MarketIds.up_market_kline_scale_small, "−"),
                addButton(context, MarketIds.up_market_kline_move_left, "◀"),
                addButton(context, MarketIds.up_market_kline_move_right, "▶"),
                addButton(context, MarketIds.up_market_kline_orientation, "⤢")};
        updateState();
    }

    private TextView addButton(Context context, int id, String text) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setOnClickListener(this);
        addView(button);
        return button;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** An expandable bar shows the toggle and can fold its buttons; otherwise they always show. */
    public void setExpandable(boolean expandable) {
        mExpandable = expandable;
        updateState();
    }

    public void setIsExpand(boolean expand) {
        mExpand = expand;
        updateState();
    }

    public boolean isExpand() {
        return mExpand;
    }

    @Override
    public void onClick(View v) {
        if (v == mToggleView) {
            setIsExpand(!mExpand);
        } else if (mListener != null) {
            mListener.onItemClick(v.getId());
        }
    }

    private void updateState() {
        mToggleView.setVisibility(mExpandable ? VISIBLE : GONE);
        boolean showItems = !mExpandable || mExpand;
        for (View item : mItemViews) {
            item.setVisibility(showItems ? VISIBLE : GONE);
        }
    }
}
