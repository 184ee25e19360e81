/*
 * Frame that holds the rise/fall count bar and its two count labels. The constructor inflates a
 * fixed layout into this frame, and onFinishInflate then looks up the bar, the two labels and the
 * "more" view. setMoreViewVisibility and setCounts therefore work only after inflation has
 * finished. setCounts forwards all three counts to UPHSStatisticsView and writes the rise and fall
 * counts as text.
 */
package com.velrodor.common.market.indexView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.common.LayoutIds;
import com.velrodor.common.ViewIds;

/**
 * 类UPHSStatisticsContainer的用途
 * 涨跌家数统计图容器
 */
public class UPHSStatisticsContainer extends FrameLayout {
   
    private UPHSStatisticsView statisticsView;
    private TextView upText;
    private TextView downText;
    private View moreView;

    public UPHSStatisticsContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor exists, so this runs while the frame is being inflated from a
        // layout, before onFinishInflate looks up the children.
        inflateLayout(context, LayoutIds.up_common_hs_statistics_layout);
    }

    private void inflateLayout(Context context, @LayoutRes int layoutResID) {
        View.inflate(context, layoutResID, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        statisticsView = (UPHSStatisticsView) findViewById(ViewIds.up_market_statistics_view);
        upText = (TextView) findViewById(ViewIds.up_market_statistics_txt_up);
        downText = (TextView) findViewById(ViewIds.up_market_statistics_txt_down);
        moreView = findViewById(ViewIds.up_market_statistics_more);
    }

    public void setMoreViewVisibility(int visibility)
    {
        moreView.setVisibility(visibility);
    }

    /**
     * 设置数量
     * @param upCount
     * @param downCount
     * @param equalCount
     */
    public void setCounts(int upCount,int downCount,int equalCount)
    {
        // The argument order differs here, because the bar takes up, equal, down.
        statisticsView.setValues(upCount,equalCount,downCount);
        // A zero count is shown as "--" instead of 0, and the equal count has no label at all.
        if(0 == upCount)
        {
            upText.setText("--");
        }
        else
        {
            upText.setText(String.valueOf(upCount));
        }

        if(0 == downCount)
        {
            downText.setText("--");
        }
        else
        {
            downText.setText(String.valueOf(downCount));
        }
    }

}
