/*
 * Binds one row of a strategy stock pool: the stock name, latest price and change ratio, plus a
 * star icon in the signal column chosen from the pool's field data. When the user is not logged
 * in, the values are masked with asterisks. The login flag is stored as this row's tag and the
 * pool as the name view's tag, so onClick can read both when the name is tapped and open the
 * stock. onFinishInflate looks up the child views, so it must run before bind.
 */
package com.velrodor.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.StockUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.lh.sdk.tg.bean.StrategyTools.StrategyPool;
import com.wanlong.gjd.R;

public class HomeStrategyJDCDItemView extends LinearLayout implements View.OnClickListener {
    private TextView nameView;              // 品种
    private TextView priceView;             // 最新价
    private TextView changeRatioView;       // 涨幅
    private TextView signalView;             // 信号

    public HomeStrategyJDCDItemView(Context context) {
        super(context);
    }

    public HomeStrategyJDCDItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeStrategyJDCDItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeStrategyJDCDItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The colour is worked out even when logged out, so masked text still takes the rise or fall
     * colour. With no market data, a change value of 0 is passed instead.
     */
    public void bind(Context context, StrategyPool pool, boolean login) {
        // The flag is boxed into a Boolean tag, which onClick casts back.
        setTag(login);
        nameView.setTag(pool);
        nameView.setText(login ? pool.getStockName() : "****");
        int color = StockUtil.getChangeColor(context, pool.marketData != null ? pool.marketData.changeValue : 0d);
        priceView.setTextColor(color);
        changeRatioView.setTextColor(color);
        priceView.setText((pool.marketData != null && login) ? NumberFormatUtil.formatValue(pool.marketData.nowPrice, 2) : "**");
        changeRatioView.setText((pool.marketData != null && login) ? StockUtils.formatChangePercent(pool.marketData.changeRatio, 2) : "**");
        Drawable drawable = null;
        // The keys are tested in priority order: S_B, then S_A, then S. For example, field data
        // {S_A: 1, S: 2} gives the yellow star. A key whose value is 0 or less counts as absent.
        if (null != pool.fieldData) {
            if (pool.fieldData.containsKey("S_B") && pool.fieldData.get("S_B") > 0) {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.dg_stock_pool_star_red);
            } else if (pool.fieldData.containsKey("S_A") && pool.fieldData.get("S_A") > 0) {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.dg_stock_pool_star_yellow);
            } else if (pool.fieldData.containsKey("S") && pool.fieldData.get("S") > 0) {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.dg_stock_pool_star_blue);
            }
        }
        // With a star, the text is cleared so only the drawable shows. Without one, "--" is shown
        // and the drawable slot is set to null, which also removes a star left over from an
        // earlier bind of the same view.
        signalView.setText(drawable != null ? null : "--");
        signalView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void onClick(View v) {
        // v is the name view, the only view given this listener, so its tag is the pool. The stock
        // opens only when the row was bound with login true.
        StrategyPool pool = (StrategyPool) v.getTag();
        Boolean login = (Boolean) getTag();
        if (pool != null && login != null && login) {
            RouterUtil.openStockByCode(v.getContext(), pool.market, pool.code);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = findViewById(R.id.home_strategy_item_jdcd_item_view_name);
        priceView = findViewById(R.id.home_strategy_item_jdcd_item_view_price);
        changeRatioView = findViewById(R.id.home_strategy_item_jdcd_item_view_change_raio);
        signalView = findViewById(R.id.home_strategy_item_jdcd_item_view_signal);
        nameView.setOnClickListener(this);
    }
}
