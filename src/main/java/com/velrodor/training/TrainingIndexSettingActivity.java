/*
 * Shows one settings tab for each main chart index returned by IndexHelper.getMainIndexes(), each
 * backed by a TrainingIndexSettingFragment, and opens on the tab named by the "position" intent
 * extra. onCreate wires the views and hands off to initTabHost, which builds the fragments and tab
 * title views and then calls showFragment; user tab switches arrive through onTabChanged and take
 * the same showFragment path. Each fragment gets this activity as its ResultCallback, so onResult
 * shows or hides the right-hand text button, and pressing that button calls initDataList(true) on
 * the fragment at the current position.
 */
package com.velrodor.training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.training.bean.IndexBean;
import com.velrodor.training.chart.IndexHelper;
import com.velrodor.training.fragment.TrainingIndexSettingFragment;
import com.velrodor.training.view.MarketFragmentTabHost;
import com.velrodor.base.util.DisplayUtils;

import java.util.List;

/**
 * 交易训练指标设置
 */
public class TrainingIndexSettingActivity extends UPBaseActivity implements View.OnClickListener, MarketFragmentTabHost.TabChangeListener, ResultCallback<Boolean> {
    private UPStateImageView mBackIv;
    private TextView mRightTv;
    private MarketFragmentTabHost mTabHost;
    /**
     * Holds one fragment per entry of mIndexBeanList, in the same order, so a tab index picks both
     * the fragment and its IndexBean.
     */
    private TrainingIndexSettingFragment[] mTabFragments;
    /**
     * Index of the selected tab. It starts from the intent extra (default 0), showFragment updates
     * it, and onClick uses it to pick the fragment.
     */
    private int position;
    private List<IndexBean> mIndexBeanList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TrainingLayoutRes.training_index_setting_activity);
        mRightTv = findViewById(ViewIdRegistry.mRightTv);
        mBackIv = findViewById(ViewIdRegistry.mBackIv);
        setOnClickListener(this, mBackIv, mRightTv);
        mTabHost = findViewById(ViewIdRegistry.up_market_tab_host);
        mTabHost.setOnTabChangedListener(this);
        position = getIntent().getIntExtra("position", 0);
        //初始化指标列表
        mIndexBeanList = IndexHelper.getMainIndexes();
        initTabHost();
    }

    private void initTabHost() {
        // When CommonUtil.isValidIndex rejects the starting position for the list, no fragments
        // are built and mTabFragments stays null, so later showFragment calls return early.
        if (!CommonUtil.isValidIndex(mIndexBeanList, position)) {
            return;
        }
        mTabFragments = new TrainingIndexSettingFragment[mIndexBeanList.size()];
        for (int i = 0; i < mIndexBeanList.size(); i++) {
            mTabFragments[i] = TrainingIndexSettingFragment.newInstance(i, mIndexBeanList.get(i),this);
        }
        mTabHost.setup(getSupportFragmentManager(), ViewIdRegistry.up_market_tab_content, mTabFragments);
        View[] views = new View[mTabFragments.length];
        for (int i = 0; i < mTabFragments.length; i++) {
            View tabView = LayoutInflater.from(mActivity).inflate(TrainingLayoutRes.training_index_setting_tab_item, null);
            TextView itemTv = tabView.findViewById(ViewIdRegistry.mItemTv);
            String title = mIndexBeanList.get(i).name;
            itemTv.setText(title);
            views[i] = tabView;
        }
        // With more than six tabs the strip becomes scrollable, sized with 6 and the screen width.
        // For example, 8 indexes give a scrolling strip, while 6 or fewer use the plain
        // setupTabViews row.
        if (views.length > 6) {
            mTabHost.setupScrollableTabViews(views, 6, DisplayUtils.getScreenWidth(mActivity));
        } else {
            mTabHost.setupTabViews(views);
        }
        showFragment(position);
    }

    /**
     * 显示fragment
     */
    private void showFragment(int position) {
        if (mTabFragments == null || mTabFragments.length == 0) {
            return;
        }
        this.position = position;
        mTabHost.setCurrentTab(position);
        int count = mTabHost.getTabCount();
        for (int j = 0; j < count; j++) {
            View tabView = mTabHost.getTabView(j);
            TextView itemTv = tabView.findViewById(ViewIdRegistry.mItemTv);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemTv.getLayoutParams();
            // Every tab except the last gets a 10dp right margin, so spacing appears only between
            // tabs. With 4 tabs, tabs 0 to 2 get the margin and tab 3 keeps its own.
            if (j < count - 1) {
                layoutParams.rightMargin = DisplayUtils.dp2px(10.0F);
            }
            // The selected flag is what marks the current tab's title; all other titles are
            // cleared on each call.
            itemTv.setSelected(j == position);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIdRegistry.mBackIv) {
            finish();
        } else if (id == ViewIdRegistry.mRightTv) {
            mTabFragments[position].initDataList(true);
        }
    }

    @Override
    public void onTabChanged(int position) {
        showFragment(position);
    }

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(ColorRes2.up_training_bg_content);
    }

    @Override
    public void onResult(Boolean visible) {
        setVisibility(visible,mRightTv);
    }
}
