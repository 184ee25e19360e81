/*
 * Hosts a single market list page, chosen by an integer business code from the intent, under a
 * title bar. The bar's back button closes the screen and its search button opens search. A data
 * URI supplies only the rise/fall flag, from the "type" query parameter, where "1" means rise.
 * Otherwise the flag, business code, title and an optional StockQuote come from extras. The flag
 * sets the default title and, for pages that extend MarketListBaseFragment, the sort type.
 */
package com.velrodor.market.hq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.list.MarketGlobalForexFragment;
import com.velrodor.market.list.MarketListAHDetailFragment;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.market.list.MarketListFXDetailFragment;
import com.velrodor.market.list.MarketListYYDetailFragment;
import com.velrodor.market.list.MarketOptionsListFragment;
import com.velrodor.market.list.MarketOptionsTFragment;
import com.velrodor.market.list.MarketZQHGFragment;
import com.velrodor.sdk.market.StockQuote;

public class MarketRiseFallActivity extends UPBaseActivity implements View.OnClickListener {
    private boolean mIsRiseType = false;
    /**
     * Stays 0 for URI launches, which then fall through to MarketRiseFallFragment.newInstance(0).
     */
    private int mBusiness = 0;
    private String mActivityTitle = null;
    private StockQuote mMarketData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                // A missing parameter compares unequal to "1", giving false.
                mIsRiseType = "1".equals(getIntent().getData().getQueryParameter("type"));
            } else {
                mIsRiseType = getIntent().getBooleanExtra("type", false);
                mBusiness = getIntent().getIntExtra("business", 0);
                mActivityTitle = getIntent().getStringExtra("title");
                mMarketData = getIntent().getParcelableExtra("data");
            }
        }
        setContentView(MarketLayoutRes.up_market_rise_fall_activity);
        initActivityTitle();
        initView();
        initFragment();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_back_btn) {
            finish();
        } else if (v.getId() == MarketIds.up_market_search_btn) {
            RouterUtil.openSearch(this);
        }
    }

    private void initActivityTitle() {
        TextView activityTitle = findViewById(MarketIds.up_market_activity_title);
        if (TextUtils.isEmpty(mActivityTitle)) {
            activityTitle.setText(mIsRiseType ? MarketStringRes.up_market_top_rise : MarketStringRes.up_market_top_fall);
        } else {
            activityTitle.setText(mActivityTitle);
        }
    }

    private void initView() {
        findViewById(MarketIds.up_market_back_btn).setOnClickListener(this);
        findViewById(MarketIds.up_market_search_btn).setOnClickListener(this);
    }

    private void initFragment() {
        MarketBaseFragment fragment;
        // Codes 96 and 98 share the FX class, and 97 and 99 share the YY class; 98 and 99 also
        // pass 7. Codes matched by no branch get a MarketRiseFallFragment.
        if (mBusiness == 96) {
            fragment = MarketListFXDetailFragment.instance(mBusiness);
        } else if (mBusiness == 97) {
            fragment = MarketListYYDetailFragment.instance(mBusiness);
        } else if (mBusiness == 98) {
            fragment = MarketListFXDetailFragment.instance(mBusiness, 7);
        } else if (mBusiness == 99) {
            fragment = MarketListYYDetailFragment.instance(mBusiness, 7);
        }else if(mBusiness == 31){
            fragment = MarketZQHGFragment.newInstance();
        }else if(mBusiness == 3001||mBusiness == 3000||mBusiness==2999){
            fragment=MarketOptionsListFragment.newInstance(mBusiness);
        }else if(mBusiness == 3002){
            // This page needs the quote passed as "data"; without it the screen closes before any
            // fragment is added.
            if(mMarketData==null){
                finish();
                return;
            }
            //评估单期权T型报价
            fragment=MarketOptionsTFragment.newInstance(mMarketData);
        }else if (mBusiness == 40) {
            fragment = MarketListAHDetailFragment.instance(mBusiness);
        }else if(mBusiness == 109 ||mBusiness == 108){
            fragment = MarketGlobalForexFragment.newInstance(mBusiness);

        } else
        {
            fragment = MarketRiseFallFragment.newInstance(mBusiness);
        }
        // Sort type 2 for rise and 1 otherwise; other page classes keep their own ordering.
        if (fragment instanceof MarketListBaseFragment) {
            ((MarketListBaseFragment) fragment).setSortType(mIsRiseType ? 2 : 1);
        }
        // Marked active before it is added, since it is the only page on this screen.
        fragment.setActiveState(true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(MarketIds.up_market_fragment_container, fragment);
        // Allows the commit after state has been saved, at the cost of the transaction not being
        // kept if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

}
