/*
 * Hosts a MarketSubjectChangeFragment in the content container and ties its data refresh to this
 * screen's lifecycle. onCreate installs the fragment. onResume asks it to start refreshing, and
 * onStop asks it to stop, so polling only runs while the screen is visible. The title bar's back
 * button finishes the activity, and its search button opens search through RouterUtil.
 */
package com.velrodor.market.subject;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketIds;
import com.velrodor.market.MarketLayoutRes;

/**
 * 板块异动 Activity
 */
public class MarketSubjectChangeActivity extends UPBaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketIds.up_market_subject_change_title_back) {
            finish();
        } else if (v.getId() == MarketIds.up_market_subject_change_title_search) {
            RouterUtil.openSearch(this);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(MarketLayoutRes.up_market_subject_change_activity);
        findViewById(MarketIds.up_market_subject_change_title_back).setOnClickListener(this);
        findViewById(MarketIds.up_market_subject_change_title_search).setOnClickListener(this);
        // commitAllowingStateLoss does not throw if the activity state was already saved, at the
        // cost of the change possibly being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(MarketIds.up_market_subject_content_view, new MarketSubjectChangeFragment()).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment is looked up by its container id rather than held in a field. The null
        // check skips the call when the container holds no fragment.
        UPCommonFragment fragment = (MarketBaseFragment) getSupportFragmentManager().findFragmentById(MarketIds.up_market_subject_content_view);
        if (fragment != null) {
            fragment.startRefreshData(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        UPCommonFragment fragment = (MarketBaseFragment) getSupportFragmentManager().findFragmentById(MarketIds.up_market_subject_content_view);
        if (fragment != null) {
            // Pairs with the start in onResume. It halts the fragment's monitors and polling while
            // the screen is hidden.
            fragment.stopRefreshData();
        }
    }
}
