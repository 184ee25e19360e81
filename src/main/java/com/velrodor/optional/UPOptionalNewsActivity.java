/*
 * Shows news for the user's optional stocks in a ViewPager with one UPOptionalNewsFragment per tab
 * title, or a not-logged-in view when no user is logged in. onCreate builds the pages, picks the
 * start page from the link, then registers a broadcast receiver and an optional-data listener;
 * onDestroy undoes both. Connectivity, login and optional-stock changes are all passed on to every
 * fragment. mIsDestroyed gates each callback, so none runs before setup finishes or after
 * teardown.
 */
package com.velrodor.optional;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.optional.fragment.UPOptionalNewsFragment;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.common.network.OptionalDataChangeListener;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.OptionalStock;

import java.util.List;

/**
 * 自选股资讯页面
 *
 */
public class UPOptionalNewsActivity extends UPBaseActivity implements View.OnClickListener, UPTabLayout.OnTabClickListener {
    /**
     * News type codes per page, in tab order. titles[i] is paired with sTypes[i], so the titles
     * array must have no more entries than this one.
     */
    private static final int[] sTypes = new int[] {20, 21};

    private int mIndex;
    /**
     * Starts true and becomes false only at the end of onCreate, after the fragments exist.
     */
    private boolean mIsDestroyed = true;

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;
    private View mNotLoginView;

    private UPOptionalNewsFragment[] mFragments;
    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(OptionalLayoutRes.up_optional_news_activity);

        findViewById(ViewIds.main_title_back_btn).setOnClickListener(this);

        mNotLoginView = findViewById(ViewIds.up_news_not_login_view);

        mTabLayout = findViewById(ViewIds.optional_subject_tab_layout);
        mTabLayout.setOnTabClickListener(this);
        mViewPager = findViewById(ViewIds.optional_subject_view_pager);

        findViewById(ViewIds.up_news_not_login_text).setOnClickListener(this);

        String[] titles = getResources().getStringArray(OptionalResourceIds.up_optional_news_tab_titles);
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        mFragments = new UPOptionalNewsFragment[titles.length];
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i] = UPOptionalNewsFragment.instance(sTypes[i]);
            adapter.addFragment(titles[i], mFragments[i]);
        }
        mIndex = initIndex(getIntent());
        mViewPager.setAdapter(adapter);
        // With a limit of one, both pages stay created while either of them is shown.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mIndex);
        mTabLayout.setupWithViewPager(mViewPager);

        mIsDestroyed = false;

        registerReceiver();

        OptionalDataApi.registerListener(this, mObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state is checked again on every resume, so returning from the login screen swaps
        // the views even without a broadcast.
        refreshView();
    }

    @Override
    protected void onDestroy() {
        mIsDestroyed = true;
        unRegisterReceiver();
        OptionalDataApi.unregisterListener(this, mObserver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIds.main_title_back_btn) {
            finish();
        } else if (viewId == ViewIds.up_news_not_login_text) {
            RouterUtil.openLoginWithFlags(this);
        }
    }

    @Override
    public boolean onTabClick(int i) {
        return true;
    }

    // 根据链接中的tab参数(RouterUtil.openOptionalNews)确定初始选中的页面
    private int initIndex(Intent intent) {
        // Maps the tab name to a type code, then to the page that holds that code. For example,
        // tab=report gives 21, found at index 1, and tab=notice gives index 0; news and unknown
        // values give code 0, which no page has, so the result stays 0.
        int result = 0;
        if (intent != null && intent.getData() != null) {
            String type = intent.getData().getQueryParameter("tab");
            int newsType;
            if ("news".equals(type)) {
                newsType = 0;
            } else if ("notice".equals(type)) {
                newsType = 20;
            } else if ("report".equals(type)) {
                newsType = 21;
            } else {
                newsType = 0;
            }
            for (int i = 0; i < sTypes.length; i++) {
                if (sTypes[i] == newsType) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    private void refreshView() {
        // The not-logged-in view and the pager with its tabs always take opposite visibility.
        mNotLoginView.setVisibility(UserApi.isLoggedIn(this) ? View.GONE : View.VISIBLE);

        mViewPager.setVisibility(UserApi.isLoggedIn(this) ? View.VISIBLE : View.GONE);
        mTabLayout.setVisibility(UserApi.isLoggedIn(this) ? View.VISIBLE : View.GONE);
    }

    /**
     * Created with the activity, so the same instance is passed to both registerListener and
     * unregisterListener.
     */
    private OptionalDataChangeListener mObserver = new OptionalDataChangeListener() {
        @Override
        public void onOptionalDataChange(List<OptionalStock> optionalStocks) {
            if (mIsDestroyed) {
                return;
            }
            for (UPOptionalNewsFragment fragment : mFragments) {
                fragment.onOptionalDataChange(optionalStocks);
            }
        }
    };

    private void registerReceiver() {
        // The null check stops a second call from registering another receiver.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (mIsDestroyed) {
                        return;
                    }
                    final String action = intent.getAction();
                    if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                        // Connectivity broadcasts reach the fragments only when the network is
                        // available; loss of connection is not passed on.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            for (UPOptionalNewsFragment fragment : mFragments) {
                                fragment.onNetworkAvailable();
                            }
                        }
                    } else if (TextUtils.equals(action, "USER_LOGIN_STATE_CHANGE_ACTION")) {
                        for (UPOptionalNewsFragment fragment : mFragments) {
                            fragment.onLoginStateChange();
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            registerReceiver(mReceiver, intentFilter);
        }
    }

    private void unRegisterReceiver() {
        if (mReceiver != null) {
            // Clearing the field lets registerReceiver create a fresh receiver later, and makes a
            // repeated call do nothing.
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
