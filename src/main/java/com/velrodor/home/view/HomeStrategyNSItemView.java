package com.velrodor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.lh.sdk.tg.bean.StrategyTools.NiuSanJHBData;
import com.wanlong.gjd.R;

/**
 * 牛散信号项
 */
public class HomeStrategyNSItemView extends LinearLayout implements View.OnClickListener {
    private TextView stockNameView;         //股票名称
    private TextView stockCodeView;         //股票代码
    private TextView holderNameView;        //庄家名称
    private TextView moneyView;             // 持仓市值
    private TextView ratioView;             // 持仓收益比

    public HomeStrategyNSItemView(Context context) {
        super(context);
    }

    public HomeStrategyNSItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeStrategyNSItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeStrategyNSItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * data is dereferenced directly, so it must not be null.
     */
    public void bind(Context context, NiuSanJHBData data) {
        setTag(data);
        stockNameView.setText(data.stockName);
        stockCodeView.setText(data.stockCode);
        holderNameView.setText(data.holderName);
        moneyView.setText(NumberFormatUtil.formatAmount(data.marketValue));
        // The colour comes from the ratio itself, so the ratio text shows the rise or fall colour.
        ratioView.setTextColor(StockUtil.getChangeColor(context, data.zjRatio));
        ratioView.setText(StockUtils.formatChangePercent(data.zjRatio, data.zjRatio));
    }

    @Override
    public void onClick(View v) {
        // The tag is read from the row, not from v, so tapping the name or the code opens the same
        // stock. v only supplies the context.
        NiuSanJHBData data = (NiuSanJHBData) getTag();
        if (data != null) {
            RouterUtil.openStockByCode(v.getContext(), data.getSetCode(), data.stockCode);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stockNameView = findViewById(R.id.home_recommend_item_niusanjhb_title_stock_name);
        stockCodeView = findViewById(R.id.home_recommend_item_niusanjhb_title_code);
        holderNameView = findViewById(R.id.home_recommend_item_niusanjhb_title_niusan_name);
        moneyView = findViewById(R.id.home_recommend_item_niusanjhb_title_money);
        ratioView = findViewById(R.id.home_recommend_item_niusanjhb_title_shouyi_ratio);

        stockNameView.setOnClickListener(this);
        stockCodeView.setOnClickListener(this);
    }
}
