/*
 * Hosts a TopCircleListFragment under a back button, with the content padded down by the status
 * bar height because the immersive bar is enabled.
 */
package com.velrodor.topcircle;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.base.util.DisplayUtils;
import com.wanlong.gjd.R;

public class TopCircleListActivity extends UPBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_circle_list_activity);
        setDarkStatusIcon(true);

        findViewById(R.id.top_circle_list_back).setOnClickListener(v -> finish());
        findViewById(R.id.top_circle_list_main_view).setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
        UPCommonFragment fragment = new TopCircleListFragment();
        fragment.setActiveState(true);
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of losing it if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.top_circle_list_content_layout, fragment).commitAllowingStateLoss();
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }
}
