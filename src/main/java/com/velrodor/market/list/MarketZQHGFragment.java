package com.velrodor.market.list;

import android.view.View;
import android.widget.TextView;

import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.hq.MarketRiseFallFragment;
import com.velrodor.sdk.market.StockQuote;

/**
 * 债券回购 (bond repo) list: the ranking of business code 31, under the repo column titles.
 */
public class MarketZQHGFragment extends MarketRiseFallFragment {

    /** Business code of the bond repo list. */
    static final int BUSINESS_ZQHG = 31;

    public MarketZQHGFragment() {
    }

    public static MarketZQHGFragment newInstance() {
        MarketZQHGFragment fragment = new MarketZQHGFragment();
        fragment.setup(BUSINESS_ZQHG, REQUEST_NUMBER, true, true, 2);
        return fragment;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(MarketResourceIds.up_market_list_bond_zqhg_titles);
    }

    @Override
    public void updateView(View itemView, int column, StockQuote data) {
        if (column == 3) {
            // 年化收益: the repo's annual rate of return, which its quote carries as a fraction
            ((TextView) itemView).setText(data.priceStats == null ? "--"
                    : NumberFormatUtil.format(data.priceStats.incomeRatePerYear * 100, 3) + "%");
        } else {
            super.updateView(itemView, column, data);
        }
    }
}
