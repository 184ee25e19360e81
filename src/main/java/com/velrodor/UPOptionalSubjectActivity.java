/*
 * Hosts two tabs of NewsOptionalChildsFragment pages, created with types 2 and 3, for logged-in
 * users, and a login prompt for everyone else. onCreate builds the pager and selects the tab named
 * by the launch URI's tab parameter. It then registers a receiver for login state changes and sets
 * the first visibility through refreshView. The receiver calls refreshView whenever the login
 * state changes, so the prompt and the pager swap without restarting the activity, and onDestroy
 * unregisters it.
 */
package com.velrodor;

import android.os.Build;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.theme.ThemeHelper;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.news.fragment.NewsOptionalChildsFragment;
import com.velrodor.common.network.UserApi;
import com.wanlong.gjd.R;

public class UPOptionalSubjectActivity extends UPBaseActivity implements View.OnClickListener, UPTabLayout.OnTabClickListener {

    private BroadcastReceiver mReceiver;
    private ViewPager mViewPager;
    private View mNotLoginView;
    private UPTabLayout mTabLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightStatusBar(mActivity.getWindow(), !ThemeHelper.isNightMode(mActivity));
        setContentView(R.layout.optional_subject_activity);
        // Pads the root by the status bar height because the activity draws under the bar, with
        // the immersive bar enabled below.
        findViewById(R.id.main_view).setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
        ((TextView) findViewById(R.id.main_title_text_tv)).setText(getString(R.string.optional_subject));
        findViewById(R.id.main_title_back_btn).setOnClickListener(this);
        //显示页面指向
        int type = 0;
        if (getIntent().getData() != null) {
            String tab = getIntent().getData().getQueryParameter("tab");
            // The value wdm selects page 1 and notice selects page 0, and any other or missing
            // value leaves page 0. These indexes follow the order of the addFragment calls below.
            if ("wdm".equals(tab)) {
                type = 1;
            } else if ("notice".equals(tab)) {
                type = 0;
            }
        }
        mTabLayout = findViewById(R.id.optional_subject_tab_layout);
        mTabLayout.setOnTabClickListener(this);
        findViewById(R.id.up_news_not_login_text).setOnClickListener(this);
        mNotLoginView = findViewById(R.id.up_news_not_login_view);
        mViewPager = findViewById(R.id.optional_subject_view_pager);
        UPCommonPagerAdapter pagerAdapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(getString(R.string.up_news_optional_notice), NewsOptionalChildsFragment.newInstance(2).enableRefresh());
        pagerAdapter.addFragment(getString(R.string.up_news_optional_ask_dm), NewsOptionalChildsFragment.newInstance(3).enableRefresh());
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, keeping one neighbour alive keeps both loaded.
        mViewPager.setOffscreenPageLimit(1);
        // The page is chosen before the tab layout is bound, so the tabs start on it.
        mViewPager.setCurrentItem(type);
        mTabLayout.setupWithViewPager(mViewPager);
        registerReceiver();
        refreshView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
    }

    /**
     * Visibility depends only on the current login state, so calling this again is harmless.
     */
    private void refreshView() {
        mNotLoginView.setVisibility(UserApi.isLoggedIn(this) ? View.GONE : View.VISIBLE);
        mViewPager.setVisibility(UserApi.isLoggedIn(this) ? View.VISIBLE : View.GONE);
        mTabLayout.setVisibility(UserApi.isLoggedIn(this) ? View.VISIBLE : View.GONE);
    }

    private void registerReceiver() {
        // The null check prevents a second registration, and unRegisterReceiver resets the field
        // to null.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (TextUtils.equals(intent.getAction(), "USER_LOGIN_STATE_CHANGE_ACTION")) {
                        refreshView();
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            // On API 33 and later the receiver is registered as not exported, so only this app's
            // broadcasts reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mReceiver, filter);
            }
        }
    }

    /**
     * Unregisters once and clears the field, so a repeated call does nothing.
     */
    private void unRegisterReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_title_back_btn) {
            finish();
        } else if (v.getId() == R.id.up_news_not_login_text) {
            // Opens login, and the view updates when the login state broadcast arrives.
            RouterUtil.openLoginWithFlags(this);
        }
    }

    @Override
    public boolean onTabClick(int position) {
        return true;
    }
}
