/*
 * Shows one page per optional-stock group; each page is a UPOptionalStocksColumnFragment built
 * from the group's type and titled with the group's title. initViews reads the start page from the
 * link, loads the groups into mGroups and builds the tabs and pager. It runs again whenever the
 * group list or the login state changes. Between onStart and onStop the activity listens for
 * optional-stock data and login broadcasts, so neither rebuild happens while it is stopped.
 */
package com.velrodor.optional;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.optional.OptionalUtils;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.optional.fragment.UPOptionalStocksColumnFragment;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.OptionalDataChangeListener;
import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.model.RecordInfo;
import com.velrodor.news.api.db.NewsDatabase;

import java.util.List;

/**
 *
 * 自选股栏目页面
 *
 */
public class UPOptionalStocksColumnActivity extends UPBaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, OptionalDataChangeListener{

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;
    private UPOptionalStocksColumnFragment[] mFragments;

    private BroadcastReceiver mReceiver;
    /**
     * Snapshot of the groups that the current pages were built from; groupIsChange compares a
     * fresh list against it.
     */
    private List<RecordInfo> mGroups;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(OptionalLayoutRes.up_optional_stocks_column_activity);

        initViews();
    }

    private void initViews() {
        int index = 0;
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // Any parse failure, including a missing parameter passed to parseInt as null,
                // falls back to page 0.
                try {
                    String result = data.getQueryParameter("index");
                    index = Integer.parseInt(result);
                } catch (Exception e) {
                    index = 0;
                }
            }
        }
        mGroups = OptionalUtils.getAllGroups(this);

        mTabLayout = findViewById(ViewIds.up_optional_stocks_column_tab_layout);
        mViewPager = findViewById(ViewIds.up_optional_stocks_column_view_pager);

        findViewById(ViewIds.up_optional_back_btn).setOnClickListener(this);
        initTabAndViewPager(index);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver(this);
        OptionalDataApi.registerListener(this, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(this);
        OptionalDataApi.unregisterListener(this, this);
    }

    private void initTabAndViewPager(int index) {
        // With no groups, any previous pages are cleared and no new adapter or pages are created.
        if (mGroups.isEmpty()) {
            // Dropping the adapter removes pages from an earlier build, so a list that becomes
            // empty shows no stale groups.
            mViewPager.setAdapter(null);
            mTabLayout.setVisibility(View.GONE);
            return;
        }
        // Pages follow the order of mGroups, so tab i shows group i. A fresh adapter replaces any
        // pages from an earlier build.
        mFragments = new UPOptionalStocksColumnFragment[mGroups.size()];
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < mGroups.size(); i++) {
            RecordInfo groupInfo = mGroups.get(i);
            UPOptionalStocksColumnFragment fragment = new UPOptionalStocksColumnFragment(groupInfo.type);
            mFragments[i] = fragment;
            adapter.addFragment(groupInfo.title, fragment);
        }

        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(index);
        mViewPager.addOnPageChangeListener(this);

        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setVisibility(mFragments.length < 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Page changes need no extra work here, so these listener methods are left empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.up_optional_back_btn) {
            finish();
        }
    }

    /**
     * Stock data changes rebuild the pages only when the group list itself differs, so ordinary
     * updates leave the current fragments in place.
     */
    @Override
    public void onOptionalDataChange(List<OptionalStock> mOptionalStocks) {
        if (groupIsChange()) {
            initViews();
        }
    }

    /**
     * Compares position by position: a different count, or any index whose type, title or content
     * differ, counts as a change. For example, [A, B] against [B, A] returns true at index 0.
     */
    private boolean groupIsChange() {
        List<RecordInfo> groups = OptionalUtils.getAllGroups(this);
        if (mGroups == null) {
            if (!groups.isEmpty()) {
                return true;
            }
        }
        if (mGroups.size() != groups.size()) {
            return true;
        }
        for (int i = 0; i < groups.size(); i++) {
            RecordInfo groupInfo = groups.get(i);
            RecordInfo recordInfo = mGroups.get(i);
            if (groupInfo.type != recordInfo.type || !TextUtils.equals(groupInfo.title, recordInfo.title)
                    || !TextUtils.equals(groupInfo.content, recordInfo.content)) {
                return true;
            }
        }
        return false;
    }

    private void registerReceiver(Context context) {
        if(context == null) {
            return;
        }
        // A new receiver is made on each onStart and unregistered in onStop, so one is registered
        // while the activity is started.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(action)) {
                    //登录状态变化后, 删除资讯缓存数据, 重置分组enabled, 重新initViews
                    NewsDatabase.getInstance(context).deleteNewsListAsync(18);
                    // Every group id is enabled again before initViews reloads the groups and
                    // rebuilds the pages.
                    for (int groupId : OptionalUtils.groupIds) {
                        OptionalUtils.setGroupEnabled(UPOptionalStocksColumnActivity.this, groupId, true);
                    }
                    initViews();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        context.registerReceiver(this.mReceiver, filter);
    }

    private void unregisterReceiver(Context context) {
        if(context == null) {
            return;
        }
        // Clearing the field makes a second call do nothing.
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
