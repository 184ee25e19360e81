/*
 * Hosts one MarketThemeChangeFragment in the content container under a title bar whose back button
 * closes the screen and whose search button opens MarketTSTCSearchActivity. The fragment's data
 * refresh follows the activity: it starts in onResume and stops in onStop.
 */
package com.velrodor.market.stock.tstc;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;
import com.velrodor.market.stock.tstc.fragment.MarketThemeChangeFragment;

/**
 * 题材投资主页面
 */
public class MarketSubjectThemeActivity extends UPBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MarketLayoutRes.up_market_subject_change_new_activity);
        findViewById(MarketIds.up_market_subject_change_title_back).setOnClickListener(this);
        findViewById(MarketIds.up_market_subject_change_title_search).setOnClickListener(this);
        // A new fragment replaces whatever the container holds on each onCreate.
        // commitAllowingStateLoss avoids an exception if state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(MarketIds.up_market_subject_content_view, new MarketThemeChangeFragment()).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == MarketIds.up_market_subject_change_title_back) {
            finish();
        } else if (id == MarketIds.up_market_subject_change_title_search) {// 搜索
            startActivity(MarketTSTCSearchActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cast requires the fragment in this container to be a MarketBaseFragment. The lookup
        // returns null if the transaction from onCreate has not yet put a fragment there.
        MarketBaseFragment fragment = (MarketBaseFragment) getSupportFragmentManager().findFragmentById(MarketIds.up_market_subject_content_view);
        if (fragment != null) {
            // 0 is passed straight through as the refresh argument.
            fragment.startRefreshData(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        MarketBaseFragment fragment = (MarketBaseFragment) getSupportFragmentManager().findFragmentById(MarketIds.up_market_subject_content_view);
        if (fragment != null) {
            fragment.stopRefreshData();
        }
    }
}
