/*
 * Renders one strategy entry card with a title, an update time and a short introduction. bind sets
 * the update time first. It then uses type to choose a title format string that takes count as its
 * argument, together with a fixed introduction line.
 */
package com.velrodor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wanlong.gjd.R;

/**
 * 首页策略北向资金条目
 */
public class HomeStrategyBXJJItemView extends LinearLayout {
    private TextView titleView;
    private TextView updateTimeView;
    private TextView introduceView;

    public HomeStrategyBXJJItemView(Context context) {
        this(context, null);
    }

    public HomeStrategyBXJJItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeStrategyBXJJItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HomeStrategyBXJJItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.home_recommend_item_today_live_bg);

        LayoutInflater.from(context).inflate(R.layout.home_strategy_bxjj_item_view, this);
        titleView = findViewById(R.id.home_strategy_bxjj_item_name);
        updateTimeView = findViewById(R.id.home_strategy_bxjj_item_update_time);
        introduceView = findViewById(R.id.home_strategy_bxjj_item_introduce);
    }

    public void bind(Context context, int type, int count, String updateTime) {
        updateTimeView.setText(updateTime);
        // Types 0 to 3 each pick their own title resource and fixed introduction text. For any
        // other type only the update time changes, so the title and introduction keep whatever an
        // earlier bind left on a reused view.
        if (type == 0) {
            // count is passed as the format argument of the chosen title string, so the title
            // shows the number the caller supplies.
            titleView.setText(context.getString(R.string.home_strategy_bxjj_title_zcjx, count));
            introduceView.setText("北向资金又有哪些持了股？");
        } else if (type == 1) {
            titleView.setText(context.getString(R.string.home_strategy_bxjj_title_cdjx, count));
            introduceView.setText("那个股票被北向抄了底？");
        } else if (type == 2) {
            titleView.setText(context.getString(R.string.home_strategy_bxjj_title_gzjx, count));
            introduceView.setText("主力抢着在买的股票");
        } else if (type == 3) {
            titleView.setText(context.getString(R.string.home_strategy_bxjj_title_jcjx, count));
            introduceView.setText("北向资金最近买了啥？");
        }
    }
}
