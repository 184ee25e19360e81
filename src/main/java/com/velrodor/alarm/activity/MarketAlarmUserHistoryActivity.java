/*
 * Shows the signed-in user's alarm history as one of two fragments, ordered by time or by stock,
 * picked with a radio group. On every resume it reads the session key from the stored account
 * info. Without a key it shows a login prompt. With one it fetches the first page ordered by time,
 * only to choose between the empty panel, the network error panel, and the radio group with the
 * fragment container. The empty panel's button and the title bar's right button send logged-in
 * users to stock search or the main alarm screen, and everyone else to login.
 */
package com.velrodor.alarm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.alarm.AlarmLayoutIds;
import com.velrodor.alarm.AlarmColorIds;
import com.velrodor.alarm.AlarmResult;
import com.velrodor.alarm.AlarmStringIds;
import com.velrodor.alarm.AlarmViewIds;
import com.velrodor.alarm.MarketAlarmManager;
import com.velrodor.alarm.model.AlarmStockItem;
import com.velrodor.alarm.model.MarketAlarmItem;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.market.StockPickLauncher;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;

import java.util.List;

/**
 * 预警信息--预警记录页面
 */
public class MarketAlarmUserHistoryActivity extends UPBaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Request codes for startActivityForResult. onActivityResult acts only on CODE_SEARCH_STOCK;
     * returning from settings still triggers onResume, which refetches.
     */
    private static final int CODE_SEARCH_STOCK = 100;
    private static final int CODE_ALARM_SETTING = 200;
    /**
     * Index 0 is the time-ordered fragment and index 1 the stock-ordered one; onCheckedChanged
     * relies on this order.
     */
    private MarketAlarmUserHistoryFragment[] mFragments = {MarketAlarmUserHistoryFragment.instance(MarketAlarmManager.UPAlarmOrder.UPAlarmOrderTime),
            MarketAlarmUserHistoryFragment.instance(MarketAlarmManager.UPAlarmOrder.UPAlarmOrderStock)};

    private RadioGroup mRadioGroup;
    private FrameLayout mContainer;
    private View mEmptyView;
    private UPEmptyView mErrorView;
    private ProgressBar mLoadingView;
    /**
     * Set in onDestroy so a fetch callback that arrives afterwards returns before touching any
     * view.
     */
    private boolean mIsDestroy = false;

    private View.OnClickListener mLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RouterUtil.openLogin(MarketAlarmUserHistoryActivity.this);
        }
    };


    /**
     * The empty panel's button opens stock search for a logged-in user and the login screen
     * otherwise.
     */
    private View.OnClickListener mEmptyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UPBaseActivity context = MarketAlarmUserHistoryActivity.this;
            AccountInfo info = UserApi.getUserInfo(mActivity);
            // A missing account or an empty session key both count as logged out, the same test
            // used in requestAlarmData and onClick.
            String token = info != null ? info.sessionKey : "";
            if (!TextUtils.isEmpty(token)) {
                gotoSearchStock();
            } else {
                RouterUtil.openLogin(context);
            }
        }
    };

    /**
     * Retry handler for the network error panel: it shows the spinner, then fetches again.
     */
    private View.OnClickListener mErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoadingView();
            requestAlarmData();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AlarmLayoutIds.up_market_alarm_user_his_activity);
        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, AlarmColorIds.up_common_title_bar_bg_color));
        findViewById(AlarmViewIds.up_market_back_btn).setOnClickListener(this);
        findViewById(AlarmViewIds.up_market_right_btn).setOnClickListener(this);
        mRadioGroup = findViewById(AlarmViewIds.up_market_alarm_his_radio_group);
        mContainer = findViewById(AlarmViewIds.up_market_alarm_content_main);
        mEmptyView = findViewById(AlarmViewIds.up_market_alarm_empty_view);
        mErrorView = findViewById(AlarmViewIds.up_market_alarm_error_view);
        mLoadingView = findViewById(AlarmViewIds.up_market_alarm_progress_bar);
        // The listener must be set before check() so that checking the time button runs
        // onCheckedChanged and puts the first fragment into the container.
        mRadioGroup.setOnCheckedChangeListener(this);
        mRadioGroup.check(AlarmViewIds.up_market_alarm_his_sort_time);
        View emptyBtn = mEmptyView.findViewById(AlarmViewIds.up_market_price_alarm_empty_btn);
        emptyBtn.setOnClickListener(mEmptyListener);
    }

    @Override
    protected void onDestroy() {
        mIsDestroy = true;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume updates the panels after returning from login, stock search
        // or alarm settings.
        requestAlarmData();
    }

    private void gotoAlarmSetting(StockQuote stockQuote) {
        Intent intent = new Intent(this, MarketAlarmSettingsActivity.class);
        // The picked quote is wrapped in an AlarmStockItem under the "data" extra for the settings
        // screen.
        intent.putExtra("data", new AlarmStockItem(stockQuote));
        startActivityForResult(intent, CODE_ALARM_SETTING);
    }


    //进入搜索股票界面
    private void gotoSearchStock() {
        StockPickLauncher launcher = StockPickLauncher.create();
        // Restricts which securities the picker offers, using the picker's query-style filter.
        launcher.setFilter("setcode IN (1,0) AND category BETWEEN 1 AND 5");
        launcher.startForResult(this, CODE_SEARCH_STOCK);
    }

    private void requestAlarmData() {
        Context context = MarketAlarmUserHistoryActivity.this;
        AccountInfo info = UserApi.getUserInfo(mActivity);
        String token = info != null ? info.sessionKey : "";
        if (TextUtils.isEmpty(token)) {
            showLoginView();
        } else {
            // Requests the first page (start 0) in time order. The items are not kept here; the
            // fragments load their own lists. The result only decides which panel to show.
            MarketAlarmManager.fetchMessages(context, token, MarketAlarmManager.UPAlarmOrder.UPAlarmOrderTime, 0, new MarketAlarmManager.AlarmResultListener() {
                @Override
                public void onResult(AlarmResult result) {
                    if (mIsDestroy) {
                        return;
                    }
                    if (result.isSuccess()) {
                        List<MarketAlarmItem> itemList = result.getMsgs();
                        // A successful response with a null or empty list shows the empty panel
                        // rather than the tabs.
                        if (itemList == null || itemList.isEmpty()) {
                            showEmptyView();
                        } else {
                            showContentView();
                        }
                    } else {
                        showErrorView();
                    }
                }
            });
        }
    }

    protected void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    protected void showErrorView() {
        mEmptyView.setVisibility(View.GONE);
        // The error view's button is wired to mErrorListener, so tapping it retries the fetch.
        mErrorView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, null, mErrorListener);
        mRadioGroup.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showContentView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.VISIBLE);
        mContainer.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    protected void showLoginView() {
        mEmptyView.setVisibility(View.GONE);
        // The same UPEmptyView also serves as the login prompt. Its button listener is then
        // replaced with mLoginListener, which opens login.
        mErrorView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, getString(AlarmStringIds.up_market_alarm_login_title), getString(AlarmStringIds.up_market_alarm_login_button_text));
        mErrorView.setButtonClickListener(mLoginListener);
        mRadioGroup.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick or edit is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CODE_SEARCH_STOCK) {
            List<StockQuote> list = StockPickLauncher.getResults(data);
            if (list != null && !list.isEmpty()) {
                // Only the first picked quote is used, and a null entry does nothing.
                StockQuote stockQuote = list.get(0);
                if (stockQuote != null) {
                    gotoAlarmSetting(stockQuote);
                }
            }
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        UPCommonFragment targetFragment = null;
        // Any id other than the time button selects the stock-ordered fragment.
        if (checkedId == AlarmViewIds.up_market_alarm_his_sort_time) {
            targetFragment = mFragments[0];
        } else {
            targetFragment = mFragments[1];
        }
        // Every fragment other than the target is marked inactive before the replace, then the
        // target is marked active.
        for (UPCommonFragment fragment : mFragments) {
            if (fragment != targetFragment) {
                fragment.setActiveState(false);
            }
        }
        ft.replace(AlarmViewIds.up_market_alarm_content_main, targetFragment);
        targetFragment.setActiveState(true);
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, instead of throwing.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AlarmViewIds.up_market_back_btn) {
            finish();
        } else if (v.getId() == AlarmViewIds.up_market_right_btn) {
            // The right button opens the main alarm screen for a logged-in user and the login
            // screen otherwise.
            AccountInfo info = UserApi.getUserInfo(mActivity);
            String token = info != null ? info.sessionKey : "";
            if (TextUtils.isEmpty(token)) {
                RouterUtil.openLogin((MarketAlarmUserHistoryActivity.this));
            } else {
                startActivity(new Intent(this, MarketAlarmMainActivity.class));
            }
        }
    }
}
