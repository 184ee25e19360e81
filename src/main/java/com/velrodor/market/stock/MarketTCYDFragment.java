/*
 * Shows a ranked list inside a pager page that the user can expand or collapse with one button.
 * Each rebuild clears the grid and inflates a fresh row per rank, with medal images for the first
 * three ranks and a plain number after that. The open/closed flag is the only state shared between
 * the click handler and the rebuild. The grid is also rebuilt whenever the page's visibility
 * changes, once the views exist. The pager and page index passed to newInstance let initView
 * register this page's root view with that pager.
 */
package com.velrodor.market.stock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.common.util.Logger;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.viewpager.AutoHeightViewPager;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;

public class MarketTCYDFragment extends UPCommonFragment implements View.OnClickListener {
    private ViewGroup rootLayout;
    private LinearLayout mLayout;
    private TextView mLine1Tv1;
    private TextView mLine1Tv2;
    private TextView mLine1Tv3;
    private TextView mLine1Tv4;
    /** 展开/收起 **/
    private TextView mExpandTv;
    private LinearLayout gridLayout;

    /** 展开/收起 **/
    private boolean isOpen;
    AutoHeightViewPager mViewPager;
    private int index;

    private void refreshGrid() {
        // Collapsed shows two rows (ranks 1 and 2, both as images); open shows five, where rows 4
        // and 5 show their number as text.
        int count = isOpen ? 5 : 2;
        mExpandTv.setText(isOpen ? "收起" : "展开全部");
        gridLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View inflate = getLayoutInflater().inflate(MarketLayoutRes.up_market_tstc_grid_item, null);
            TextView mNoTv = (TextView) inflate.findViewById(MarketIds.mNoTv);
            ImageView mNoIv = (ImageView) inflate.findViewById(MarketIds.mNoIv);
            // Index 0 to 2 shows the rank image and hides the number; from index 3 on it is the
            // reverse, so i = 3 shows the text "4".
            mActivity.setVisibility(i <= 2, mNoIv);
            mActivity.setVisibility(i > 2, mNoTv);
            if (i == 0) {
                mNoIv.setBackground(ContextCompat.getDrawable(mActivity, MarketDrawableIds.up_market_rank1));
            } else if (i == 1) {
                mNoIv.setBackground(ContextCompat.getDrawable(mActivity, MarketDrawableIds.up_market_rank2));
            } else if (i == 2) {
                mNoIv.setBackground(ContextCompat.getDrawable(mActivity, MarketDrawableIds.up_market_rank3));
            } else {
                mNoTv.setText(String.valueOf(i + 1));
            }
            gridLayout.addView(inflate);
        }
        // The rows were just added and have not been measured yet, so these heights come from the
        // previous layout pass.
        Logger.debug(TAG,(Object) ("rootLayout.getMeasuredHeight()="+rootLayout.getMeasuredHeight()+"gridLayout.getMeasuredHeight()="+gridLayout.getMeasuredHeight()));
    }

    public MarketTCYDFragment() {
    }

    public static MarketTCYDFragment newInstance(AutoHeightViewPager viewPager, int index) {
        MarketTCYDFragment marketRestoreFragment = new MarketTCYDFragment();
        // Stored as plain fields, so a fragment made through the empty constructor keeps a null
        // pager and index 0, and initView then skips the registration.
        marketRestoreFragment.mViewPager = viewPager;
        marketRestoreFragment.index = index;
        return marketRestoreFragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_tstc;
    }

    @Override
    public void initView(View rootView) {
        rootLayout = (ViewGroup) rootView.findViewById(MarketIds.rootLayout);
        mLayout = (LinearLayout) rootView.findViewById(MarketIds.mLayout);
        mLine1Tv1 = (TextView) rootView.findViewById(MarketIds.mLine1Tv1);
        mLine1Tv2 = (TextView) rootView.findViewById(MarketIds.mLine1Tv2);
        mLine1Tv3 = (TextView) rootView.findViewById(MarketIds.mLine1Tv3);
        mLine1Tv4 = (TextView) rootView.findViewById(MarketIds.mLine1Tv4);
        mExpandTv = (TextView) rootView.findViewById(MarketIds.mExpandTv);
        gridLayout = (LinearLayout) rootView.findViewById(MarketIds.gridLayout);
        mExpandTv.setOnClickListener(this);
        if(mViewPager != null){
            mViewPager.setViewForPosition(mRootView, index);
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == MarketIds.mExpandTv) {
            isOpen = !isOpen;
            refreshGrid();
        }
    }

    /**
     * Once the views are bound, the grid is rebuilt on every visibility change, whether shown or
     * hidden, and keeps the current isOpen state.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // rootLayout is bound in initView, so the null check skips calls that arrive before the
        // views exist; the redraw and the log run only when the page becomes visible.
        if(rootLayout!=null&&visible){
            rootLayout.invalidate();
            gridLayout.invalidate();
            Logger.warning(TAG,"rootLayout.getMeasuredHeight()="+rootLayout.getMeasuredHeight()+"gridLayout.getMeasuredHeight()="+gridLayout.getMeasuredHeight());
        }
        if (rootLayout != null) {
            refreshGrid();
        }
    }
}
