package com.velrodor.market.list;

import com.velrodor.market.MarketResourceIds;
import com.velrodor.market.hq.MarketRiseFallFragment;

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
}
