/*
 * Hosts four training sections (index, strategy, stock pool and training record) in a MainTabHost.
 * The tab views are built from parallel lists, so position i in the fragments, icons and names
 * always belongs to the same section. onTabClicked turns away positions 1 and 2 with a toast.
 * Accepted switches reach onTabChanged, which highlights the chosen tab, picks the status bar
 * color, stores the position and refreshes the record fragment when it is shown. Back presses
 * return to tab 0 before the activity handles them normally.
 */
package com.velrodor.training;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.main.MainTabHost;
import com.velrodor.training.fragment.TrainingIndexFragment;
import com.velrodor.training.fragment.TrainingRecordFragment;
import com.velrodor.training.fragment.TrainingStockPoolFragment;
import com.velrodor.training.fragment.TrainingStrategyFragment;
import com.velrodor.base.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易训练主页面
 */

public class TrainingMainActivity extends UPBaseActivity implements MainTabHost.TabListener {
    private MainTabHost mTabHost;
    /**
     * Last selected tab. It is the tab shown after setup (0 at first), and onKeyDown reads it to
     * decide whether back should return to tab 0.
     */
    private int mDefaultTab = 0;
    /**
     * Kept as a field so onTabChanged can call startRefreshData on it when the record tab opens.
     */
    private TrainingRecordFragment mRecordFragment;
    private List<Fragment> allFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TrainingLayoutRes.training_main_activity);
        mTabHost = findViewById(ViewIdRegistry.mTabHost);
        initTabHost();
    }

    /**
     * 设置tab
     */
    private void initTabHost() {
        List<Fragment> list = new ArrayList<>();
        List<Integer> tabIcons = new ArrayList<>();
        // Holds string resource ids; tabIcons holds drawable ids. Both are filled in step with
        // list.
        List<Integer> tabNames = new ArrayList<>();
        allFragment = new ArrayList<>();
        //指标
        Fragment indexFragment = new TrainingIndexFragment();
        list.add(indexFragment);
        tabIcons.add(TrainingDrawables.training_sx_tab_selector);
        tabNames.add(TrainingStrings.training_sx_text);
        //策略
        Fragment strategyFragment = new TrainingStrategyFragment();
        list.add(strategyFragment);
        tabIcons.add(TrainingDrawables.training_cl_tab_selector);
        tabNames.add(TrainingStrings.training_cl_text);
        //股池
        Fragment poolFragment = new TrainingStockPoolFragment();
        list.add(poolFragment);
        tabIcons.add(TrainingDrawables.training_gc_tab_selector);
        tabNames.add(TrainingStrings.training_gc_text);
        //训练记录
        mRecordFragment = new TrainingRecordFragment();
        list.add(mRecordFragment);
        tabIcons.add(TrainingDrawables.training_xljl_tab_selector);
        tabNames.add(TrainingStrings.training_xljl_text);
        // allFragment keeps its own copy of the four fragments in tab order.
        allFragment.addAll(list);
        View[] tabViews = new View[tabNames.size()];
        for (int i = 0; i < tabNames.size(); i++) {
            tabViews[i] = getLayoutInflater().inflate(TrainingLayoutRes.training_main_tab_item, null);
            ImageView itemIcon = tabViews[i].findViewById(ViewIdRegistry.main_tab_icon);
            itemIcon.setBackgroundResource(tabIcons.get(i));
            TextView itemTv = tabViews[i].findViewById(ViewIdRegistry.main_tab_text);
            itemTv.setText(tabNames.get(i));
        }
        mTabHost = findViewById(ViewIdRegistry.mTabHost);
        mTabHost.setup(getSupportFragmentManager(), ViewIdRegistry.main_fragment, list.toArray(new Fragment[0]));
        mTabHost.setupTabs(tabViews);
        mTabHost.setOnTabChangedListener(this);
        // Selecting the starting tab after the listener is registered lets onTabChanged style the
        // initial tab as well.
        mTabHost.setCurrentTab(mDefaultTab);
    }

    @Override
    public void onTabChanged(int position) {
        for (int i = 0; i < mTabHost.getTabCount(); i++) {
            mTabHost.getTabView(i).setSelected(i == position);
        }
        // Position 3 is the training record tab, added fourth, and it gets the black title color;
        // tabs 0 to 2 use the common content background color.
        int statusBarColor = getResources().getColor(position == 3 ? ColorRes2.up_training_black_title : ColorRes2.up_common_content_bg_color);
        StatusBarUtils.setStatusBarColor(getWindow(), statusBarColor);
        mDefaultTab = position;
        // The record list reloads each time its tab is shown, not only the first time.
        if (position == 3 && mRecordFragment != null) {
            mRecordFragment.startRefreshData(0);
        }
    }

    @Override
    public boolean onTabClicked(int index) {
        // Strategy (1) and stock pool (2) only show the training tip and return false; every other
        // index returns true.
        if (index == 1 || index == 2) {
            showToast(TrainingStrings.training_main_tips);
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on any tab other than 0 switches to tab 0 and consumes the key. On tab 0 the
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDefaultTab != 0) {
            setCurrentTab(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setCurrentTab(int index) {
        // Stored before switching, so onKeyDown sees the new tab.
        mDefaultTab = index;
        mTabHost.setCurrentTab(mDefaultTab);
    }
}
