/*
 * Fills a fixed fourteen-row summary for three precious-metal contracts, chosen by the quote's
 * exact code. initView gathers the title and value views into two parallel arrays. initWithData
 * fills the titles from one string array, then picks a value array by code, with row one taking
 * the quote's name. Nothing is fetched, so both refresh hooks are empty.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.market.StockQuote;

/**
 * 行情-个股详情-概述数据 Fragment（上海金、国金延期、国银延期）
 */
public class MarketStockShjSummaryFragment extends MarketBaseFragment {
    /**
     * Index i in both arrays is one row; the order of the ids defines the row order.
     */
    private TextView[] mTvTitles;
    private TextView[] mTvValues;

    @Override
    public int getFragmentLayoutId() {
        return MarketLayoutRes.up_market_stock_shj_summary_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(MarketStringRes.up_market_stock_factor_tab_gs);
    }

    @Override
    public void initView(View view) {
        mTvTitles = new TextView[]{
                view.findViewById(MarketIds.up_market_title_1),
                view.findViewById(MarketIds.up_market_title_2),
                view.findViewById(MarketIds.up_market_title_3),
                view.findViewById(MarketIds.up_market_title_4),
                view.findViewById(MarketIds.up_market_title_5),
                view.findViewById(MarketIds.up_market_title_6),
                view.findViewById(MarketIds.up_market_title_7),
                view.findViewById(MarketIds.up_market_title_8),
                view.findViewById(MarketIds.up_market_title_9),
                view.findViewById(MarketIds.up_market_title_10),
                view.findViewById(MarketIds.up_market_title_11),
                view.findViewById(MarketIds.up_market_title_12),
                view.findViewById(MarketIds.up_market_title_13),
                view.findViewById(MarketIds.up_market_title_14)
        };
        mTvValues = new TextView[]{
                view.findViewById(MarketIds.up_market_value_1),
                view.findViewById(MarketIds.up_market_value_2),
                view.findViewById(MarketIds.up_market_value_3),
                view.findViewById(MarketIds.up_market_value_4),
                view.findViewById(MarketIds.up_market_value_5),
                view.findViewById(MarketIds.up_market_value_6),
                view.findViewById(MarketIds.up_market_value_7),
                view.findViewById(MarketIds.up_market_value_8),
                view.findViewById(MarketIds.up_market_value_9),
                view.findViewById(MarketIds.up_market_value_10),
                view.findViewById(MarketIds.up_market_value_11),
                view.findViewById(MarketIds.up_market_value_12),
                view.findViewById(MarketIds.up_market_value_13),
                view.findViewById(MarketIds.up_market_value_14)
        };
    }

    @Override
    public void initWithData(View view, @NonNull StockQuote stockQuote) {
        String[] titles = getResources().getStringArray(MarketResourceIds.up_market_stock_summary_shj_titles);
        // Iterates over all 14 title views, so the titles array must have at least 14 entries or
        // indexing fails.
        for (int i = 0; i < mTvTitles.length; i++) {
            mTvTitles[i].setText(titles[i]);
        }

        String[] values;
        // Codes must match exactly, including case and the (T+D) suffix. Any other code returns
        // with titles filled and the values left as laid out.
        if ("Au(T+D)".equals(stockQuote.code)) {
            values = getResources().getStringArray(MarketResourceIds.up_market_stock_summary_shj_values_1);
        } else if ("mAu(T+D)".equals(stockQuote.code)) {
            values = getResources().getStringArray(MarketResourceIds.up_market_stock_summary_shj_values_2);
        } else if ("Ag(T+D)".equals(stockQuote.code)) {
            values = getResources().getStringArray(MarketResourceIds.up_market_stock_summary_shj_values_3);
        } else {
            return;
        }

        for (int i = 0; i < mTvValues.length; i++) {
            // Row 0 shows the quote name, so values[0] is never read. Each values array still
            // needs 14 entries so that indexes 1–13 line up with their rows.
            if (i == 0) {
                mTvValues[i].setText(stockQuote.name);
            } else {
                mTvValues[i].setText(values[i]);
            }
        }
    }

    /**
     * Content is fixed per code, so there is nothing to refresh or stop.
     */
    @Override
    public void startRefreshData(int refreshType) {

    }

    @Override
    public void stopRefreshData() {

    }
}
