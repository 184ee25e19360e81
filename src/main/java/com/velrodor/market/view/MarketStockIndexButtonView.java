/*
 * Index button for the market page. It picks its rise, fall or equal icon from the sign of the
 * quote's change and the collapse state, and it supplies its layout resource. It also expands
 * one-character index names into two-character labels before the base class shows them.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.common.market.indexView.UPMarketBaseIndexButtonView;
import com.velrodor.market.MarketDrawableIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.sdk.market.StockQuote;

/**
 * 股市页面指数View
 */
public class MarketStockIndexButtonView extends UPMarketBaseIndexButtonView implements View.OnClickListener {

    public MarketStockIndexButtonView(Context context) {
        this(context, null);
    }

    public MarketStockIndexButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateView(boolean collapse,StockQuote stockQuote) {
        // A null quote or a zero change falls through to the equal icons.
        if (stockQuote != null && stockQuote.changeValue > 0) {
            iconView.setImageResource(collapse ? MarketDrawableIds.up_market_stock_index_rise_collapse : MarketDrawableIds.up_market_stock_index_rise_expand);
        } else if (stockQuote != null && stockQuote.changeValue < 0) {
            iconView.setImageResource(collapse ? MarketDrawableIds.up_market_stock_index_fall_collapse : MarketDrawableIds.up_market_stock_index_fall_expand);
        } else {
            iconView.setImageResource(collapse ? MarketDrawableIds.up_market_stock_index_equal_collapse : MarketDrawableIds.up_market_stock_index_equal_expand);
        }
    }

    @Override
    public int getViewLayoutId() {
        return MarketLayoutRes.up_market_stock_index_button_view;
    }

    @Override
    protected void setNameText(String nameText) {
        // Only these three short names are mapped; any other name is passed through unchanged.
        if ("沪".equals(nameText)) {
            nameText = "上证";
        } else if ("深".equals(nameText)) {
            nameText = "深证";
        } else if ("创".equals(nameText)) {
            nameText = "创业";
        }
        super.setNameText(nameText);
    }

}
