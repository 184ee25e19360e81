/*
 * Hosts the followed-trends screen: a horizontal strip of followed circles, three sub-tabs, a
 * paid-content switch and one content fragment below them. Tab keys 0, 1 and 2 index both
 * mSubTitleView and the cached fragments in mAllFragments, and mSelectedType names the tab on
 * screen. Each tab fragment is created with this activity as its charge-type provider, so it reads
 * the switch state through getChargeType. Pull-to-refresh, resume and switch changes are all
 * forwarded to the fragment of the current tab, and onResume also reloads the circle strip every
 * time the screen returns.
 */
package com.velrodor.topcircle;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.like.CircleApi;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.lh.sdk.tg.bean.CircleInfo;
import com.velrodor.base.util.DisplayUtils;
import com.wanlong.gjd.R;

import java.util.List;

/**
 * 我的关注动态页面
 */
public class MyFollowTrendListActivity extends UPBaseActivity implements UPRefreshLayout.RefreshListener,
        TopCircleTrendFragment.ChargeTypeProvider, UPSwitchButton.OnCheckedChangeListener {
    /**
     * Starts at 0, so the first tab is highlighted and its fragment is shown in onCreate.
     */
    private int mSelectedType = 0;//底部内容tab
    private final SparseArray<UPCommonFragment> mAllFragments = new SparseArray<>();
    private final SparseArray<TextView> mSubTitleView = new SparseArray<>();
    private UPRefreshLayout refreshLayout;
    private UPSwitchButton chargeButton; // 收费按钮
    private MyFollowCircleAdapter myFollowAdapter; // 关注布局

    /**
     * Creates a tab fragment only on first use and caches it by key, so switching back to a tab
     * reuses the same instance.
     */
    private UPCommonFragment getFragmentByType(int type) {
        UPCommonFragment fragment = mAllFragments.get(type);
        if (fragment == null) {
            //如果没有，则创建
            fragment = TopCircleTrendFragment.instance(type, true, this);
            mAllFragments.put(type, fragment);
        }
        return fragment;
    }

    private void replaceContentLayout() {
        UPCommonFragment fragment = getFragmentByType(mSelectedType);
        fragment.setActiveState(true);
        if (fragment instanceof TopCircleTrendFragment) {
            ((TopCircleTrendFragment) fragment).needRefreshData = true;
        }
        // replace swaps out whichever tab fragment is in the container, and commitNow runs it
        // synchronously, so the fragment is in place when onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.top_circle_view_pager, fragment).commitNowAllowingStateLoss();
    }

    /**
     * Restyles every tab and records the key of the clicked one. Example: with tab 0 selected,
     * tapping the view stored under key 1 bolds it, unbolds the others, sets mSelectedType to 1
     * and replaces the content, while tapping the already selected tab changes nothing.
     */
    private final View.OnClickListener mSubTitleListener = v -> {
        int lastType = mSelectedType;
        for (int i = 0; i < mSubTitleView.size(); i++) {
            TextView view = mSubTitleView.valueAt(i);
            boolean selected = view == v;
            updateTextStyle(view, selected);
            if (selected) {
                mSelectedType = mSubTitleView.keyAt(i);
            }
        }
        if (lastType != mSelectedType) {//替换
            replaceContentLayout();
        }
    };

    /**
     * Selected tabs get bold text and an indicator drawable at the bottom; unselected tabs get
     * normal text and have the bottom drawable cleared.
     */
    private void updateTextStyle(TextView textView, boolean selected) {
        textView.setSelected(selected);
        textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        Drawable drawable = null;
        if (selected) {
            drawable = ContextCompat.getDrawable(this, R.drawable.top_circle_subtitle_tab_selected);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_follow_trend_list_activity);
        setDarkStatusIcon(true); // 状态栏使用深色图标

        findViewById(R.id.top_circle_list_back).setOnClickListener(v -> {
            finish();
        });

        // Top padding equal to the status bar height keeps the layout below the bar, since
        // enableImmerseBar returns true.
        findViewById(R.id.my_follow_trend_list_main_layout).setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);

        refreshLayout = findViewById(R.id.top_circle_dq_refresh_layout);
        refreshLayout.setRefreshListener(this);
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setLoadMoreEnabled(false);

        // These keys must match the tab types handed to the fragments, because the selected key is
        // also the key used to look up the fragment.
        mSubTitleView.put(0, findViewById(R.id.top_circle_subtitle_all_trends));
        mSubTitleView.put(1, findViewById(R.id.top_circle_subtitle_article));
        mSubTitleView.put(2, findViewById(R.id.top_circle_subtitle_living));

        for (int i = 0; i < mSubTitleView.size(); i++) {
            TextView view = mSubTitleView.valueAt(i);
            updateTextStyle(view, mSelectedType == mSubTitleView.keyAt(i));
            view.setOnClickListener(mSubTitleListener);
        }

        chargeButton = findViewById(R.id.market_price_alarm_switch);
        chargeButton.setOnCheckedChangeListener(this);

        RecyclerView subRecyclerView = findViewById(R.id.my_follow_trend_list_top_sub_recycler_view);
        subRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        myFollowAdapter = new MyFollowCircleAdapter(this);
        subRecyclerView.setAdapter(myFollowAdapter);

        replaceContentLayout();
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        // 交给当前选中的子 Fragment 刷新
        UPCommonFragment fragment = mAllFragments.get(mSelectedType);
        // If no fragment exists yet for this key, or it does not implement the refresh listener,
        // nothing happens.
        if (fragment instanceof UPRefreshLayout.RefreshListener) {
            ((UPRefreshLayout.RefreshListener) fragment).onRefresh(layout);
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        // do nothing
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public boolean showMoreBtn(int state) {
        return false;
    }

    @Override
    public void onMoreBtnClick(int state) {
        // do nothing
    }

    @Override
    public boolean showFollowView() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取我关注的圈子列表
        CircleApi.getCircles(this, true, response -> {
            if (response.success) {
                List<CircleInfo> circleList = response.circleList;
                if (circleList != null) {
                    myFollowAdapter.setDataList(circleList);
                }
            }
        });

        // Runs after the circle request has been started, so the current tab refreshes on every
        // resume, including the first one after onCreate.
        onRefresh(refreshLayout);
    }

    @Override
    public int getChargeType() {
        // Returns 1 when the switch is on and 0 otherwise; fragments built by getFragmentByType
        // receive this activity as provider and read the value through it.
        return chargeButton.isChecked() ? 1 : 0;
    }

    @Override
    public void onCheckedChanged(UPSwitchButton buttonView, boolean isChecked) {
        // 切换了收费按钮的状态，重新刷新当前的布局内容
        UPCommonFragment fragment = mAllFragments.get(mSelectedType);
        if (fragment != null) {
            // Only the current tab reloads here; cached fragments for the other tabs are left
            // untouched.
            fragment.startRefreshData(4);
        }
    }
}
