/*
 * Builds the money-flow screen. It reads the list type from the intent's data URI, then fills a
 * two-tab pager with a money-flow page and a DDE page, both created for that type. Each page gets
 * its title both as its tab label and as a fragment argument. The title bar always shows the
 * money-flow title, and its back button finishes the activity.
 */
package com.velrodor.market.money;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPCommonViewPager;
import com.velrodor.common.widget.UPTabLayout;
import com.wanlong.gjd.R;

/**
 * 资金流向页: velrodor://market/fundflow?type=optional|hushen, the money-flow and DDE lists of the
 * watchlist or of the Shanghai and Shenzhen markets.
 */
public class MarketMoneyActivity extends UPBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_market_money_activity);
        // A missing URI, an absent type, or any value other than exactly "optional" gives TYPE_HS.
        Uri uri = getIntent().getData();
        // RouterUtil.openFundFlow names the list: "optional" for the watchlist, else the market.
        int type = uri != null && "optional".equals(uri.getQueryParameter("type"))
                ? MarketMoneyBaseFragment.TYPE_OPTIONAL : MarketMoneyBaseFragment.TYPE_HS;

        findViewById(R.id.mBackIv).setOnClickListener(view -> finish());
        TextView title = findViewById(R.id.mTitleTv);
        title.setText(R.string.up_market_money_flow_title);
        String flowTitle = getString(R.string.up_market_money_flow_title);
        String ddeTitle = getString(R.string.up_market_money_dde_title);
        // Pages are added in tab order, money flow first and DDE second, and each uses one string
        // as both its tab label and its fragment argument.
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(flowTitle, MarketMoneyFlowFragment.instance(type, flowTitle));
        adapter.addFragment(ddeTitle, MarketMoneyDDEFragment.instance(type, ddeTitle));
        UPCommonViewPager viewPager = findViewById(R.id.mViewPager);
        viewPager.setAdapter(adapter);
        UPTabLayout tabLayout = findViewById(R.id.mTabLayout);
        // This runs after setAdapter, so the pager already holds both pages when the tab layout is
        // tied to it.
        tabLayout.setupWithViewPager(viewPager);
    }
}
