package com.velrodor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrodor.common.util.StockUtils;
import com.velrodor.lh.sdk.tg.bean.StrategyTools.StrategyPool;
import com.velrodor.sdk.marketui.color.StockColor;
import com.wanlong.gjd.R;

public class HomeStrategyLTMXItemView extends ConstraintLayout {

    private View contentLayout;
    private ImageView rankView;
    private TextView stockView;
    private TextView codeView;
    private TextView changeRatioView;
    private TextView noDataView;

    public HomeStrategyLTMXItemView(@NonNull Context context) {
        this(context, null);
    }

    public HomeStrategyLTMXItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeStrategyLTMXItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Each shorter constructor chains into this one, so init runs exactly once whichever
     * constructor is used.
     */
    public HomeStrategyLTMXItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_strategy_ltmx_item_view, this);
        contentLayout = findViewById(R.id.home_strategy_ltmx_view_content_layout);
        // Starts with the unselected look, the same state that setSelected(false) produces.
        contentLayout.setBackgroundResource(R.drawable.shape_list_lt_mx_rank_bg);

        rankView = findViewById(R.id.home_strategy_ltmx_view_rank_icon);
        stockView = findViewById(R.id.home_strategy_ltmx_view_stock_name);
        codeView = findViewById(R.id.home_strategy_ltmx_view_stock_code);
        changeRatioView = findViewById(R.id.home_strategy_ltmx_view_change_ratio);
        noDataView = findViewById(R.id.home_strategy_ltmx_view_no_data);
    }

    /**
     * rank is zero-based and feeds getRankImgRes. When flag is false, the name is masked with four
     * asterisks and the code with six.
     */
    public void setData(Context context, int rank, StrategyPool strategyPool, boolean flag) {
        rankView.setImageResource(getRankImgRes(rank));
        setTag(strategyPool);
        if (strategyPool == null) {
            // The three text views become INVISIBLE rather than GONE, so they keep their space
            // while the no-data label is shown.
            stockView.setVisibility(View.INVISIBLE);
            codeView.setVisibility(View.INVISIBLE);
            changeRatioView.setVisibility(INVISIBLE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            stockView.setVisibility(View.VISIBLE);
            codeView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            changeRatioView.setVisibility(VISIBLE);
            stockView.setText(flag ? strategyPool.getStockName() : "****");
            codeView.setText(flag ? strategyPool.code : "******");
            // With no market data, the change ratio keeps whatever text and colour it had from the
            // previous bind.
            if (strategyPool.marketData != null) {
                changeRatioView.setTextColor(StockColor.getColorForValue(context, strategyPool.marketData.changeValue));
                changeRatioView.setText(StockUtils.formatChangePercent(strategyPool.marketData.changeRatio, 2));
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selected puts the highlight drawable on the outer view and clears the inner background.
        // Unselected clears the outer view (resource 0) and restores the inner list background. In
        // either state, only one of the two has a background.
        setBackgroundResource(selected ? R.drawable.up_lt_mx_rank_select : 0);
        contentLayout.setBackgroundResource(!selected ? R.drawable.shape_list_lt_mx_rank_bg : 0);
    }

    /**
     * Rank 0 gives the first icon and rank 1 the second. Any other value, such as 2, 7 or -1,
     * gives the third icon.
     */
    private int getRankImgRes(int rank) {
        switch (rank) {
            case 0:
                return R.drawable.icon_lt_mx_first;
            case 1:
                return R.drawable.icon_lt_mx_second;
            default:
                return R.drawable.icon_lt_mx_third;
        }
    }
}
