/*
 * Shows the same expandable ranked list as a full activity, collapsed to three rows and opened to
 * five. The grid is built once in onCreate through initViews. Each tap on the expand button flips
 * isOpen and rebuilds every row from scratch.
 */
package com.velrodor.market.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;

public class TestActivity extends UPBaseActivity implements View.OnClickListener {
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
    private void refreshGrid() {
        // Collapsed gives ranks 1 to 3, all as images; open adds rows 4 and 5, which show their
        // number as text.
        int count = isOpen ? 5 : 3;
        mExpandTv.setText(isOpen ? "收起" : "展开全部");
        // Old rows are removed first, so toggling never stacks new rows on top of the previous
        // ones.
        gridLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View inflate = getLayoutInflater().inflate(MarketLayoutRes.up_market_tstc_grid_item, null);
            TextView mNoTv = (TextView) inflate.findViewById(MarketIds.mNoTv);
            ImageView mNoIv = (ImageView) inflate.findViewById(MarketIds.mNoIv);
            // Index 0 to 2 shows the rank image and hides the number; from index 3 on, the number
            // text shows i + 1, so i = 4 shows "5".
            setVisibility(i <= 2, mNoIv);
            setVisibility(i > 2, mNoTv);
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
    }

    private void initViews() {
        mLayout = (LinearLayout) findViewById(MarketIds.mLayout);
        mLine1Tv1 = (TextView) findViewById(MarketIds.mLine1Tv1);
        mLine1Tv2 = (TextView) findViewById(MarketIds.mLine1Tv2);
        mLine1Tv3 = (TextView) findViewById(MarketIds.mLine1Tv3);
        mLine1Tv4 = (TextView) findViewById(MarketIds.mLine1Tv4);
        mExpandTv = (TextView) findViewById(MarketIds.mExpandTv);
        gridLayout = (LinearLayout) findViewById(MarketIds.gridLayout);
        mExpandTv.setOnClickListener(this);
        // Builds the collapsed grid at once, since isOpen starts false and nothing else fills
        // gridLayout before the first tap.
        refreshGrid();
    }
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == MarketIds.mExpandTv) {
            isOpen = !isOpen;
            refreshGrid();
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MarketLayoutRes.up_market_tstc);
        initViews();

    }
}
