/*
 * Displays one recommended stock as a clickable chip showing its name, a change percentage
 * coloured by StockUtil.getChangeColor, and an up or down icon. bind stores the StockInfo as the
 * view's tag. A click anywhere on the chip reads the tag back and passes its set code and stock
 * code to RouterUtil.openStockByCode.
 */
package com.velrodor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.lh.sdk.tg.bean.StockInfo;
import com.wanlong.gjd.R;

/**
 * 推荐股票
 */
public class HomeRecommendStockView extends LinearLayout implements View.OnClickListener {
    private TextView nameView;
    private TextView changeRatioView;
    private ImageView iconView;

    public HomeRecommendStockView(Context context) {
        this(context, null);
    }

    public HomeRecommendStockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecommendStockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HomeRecommendStockView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundResource(R.drawable.home_recommend_item_article_stock_bg);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.home_recommend_item_article_stock_view, this);
        nameView = findViewById(R.id.home_recommend_item_article_stock_name);
        changeRatioView = findViewById(R.id.home_recommend_item_article_stock_change_ratio);
        iconView = findViewById(R.id.home_recommend_item_article_stock_icon);
        // The whole chip is the click target rather than a child view, so a tap anywhere on it
        // opens the stock.
        setOnClickListener(this);
    }

    public void bind(Context context, StockInfo article) {
        // Set before the fields are filled. onClick ignores taps until some bind has stored an
        // item here.
        setTag(article);
        nameView.setText(article.stockName);
        changeRatioView.setTextColor(StockUtil.getChangeColor(context, article.changeRatio));
        // Both the ratio and the change value go to the formatter, while only the ratio decides
        // the text colour.
        changeRatioView.setText(StockUtils.formatChangePercent(article.changeRatio, article.changeValue));

        // The icon follows changeValue rather than changeRatio. A positive change shows the red
        // icon, and zero or negative shows green, so an unchanged stock gets the green icon.
        if (article.changeValue > 0) {
            iconView.setImageResource(R.drawable.home_recommend_item_article_stock_red);
        } else {
            iconView.setImageResource(R.drawable.home_recommend_item_article_stock_green);
        }
    }

    @Override
    public void onClick(View v) {
        StockInfo article = (StockInfo) getTag();
        if (article != null) {
            RouterUtil.openStockByCode(getContext(), article.getSetCode(), article.stockCode);
        }
    }
}
