/*
 * Shows one stock's alarm message history as a pull-to-refresh, load-more list. onCreate first
 * resolves the stock and checks for a session key through checkParams, finishing at once if either
 * is missing. onResume starts refreshing when the list is empty. The refresh layout's callbacks
 * call refresh, which fetches a page through MarketAlarmManager and hands it to a
 * MarketAlarmSortTimeAdapter. After each result the spinner is stopped, and the empty view is
 * shown or hidden depending on the row count and whether the fetch succeeded.
 */
package com.velrodor.alarm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.alarm.AlarmColorIds;
import com.velrodor.alarm.AlarmLayoutIds;
import com.velrodor.alarm.AlarmResult;
import com.velrodor.alarm.AlarmStringIds;
import com.velrodor.alarm.AlarmViewIds;
import com.velrodor.alarm.MarketAlarmManager;
import com.velrodor.alarm.model.AlarmStockItem;
import com.velrodor.alarm.model.MarketAlarmItem;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;

public class MarketAlarmStockHistoryActivity extends UPBaseActivity implements UPRefreshLayout.RefreshListener, View.OnClickListener {
    private UPRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private UPEmptyView mEmptyView;
    private MarketAlarmSortTimeAdapter mAdapter;
    private AlarmStockItem mData;
    private boolean mSuccess;

    /**
     * Reads the stock from the parcelable "data" extra, or else from the URI's code, setcode and
     * name query parameters, which need both code and setcode non-empty. It returns false with a
     * toast when no stock is found or there is no session key, and onCreate then finishes.
     */
    private boolean checkParams() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        mData = intent.getParcelableExtra("data");
        if (mData == null && intent.getData() != null) {
            String stockCode = intent.getData().getQueryParameter("code");
            String setCodeStr = intent.getData().getQueryParameter("setcode");
            String stockName = intent.getData().getQueryParameter("name");
            if (!TextUtils.isEmpty(stockCode) && !TextUtils.isEmpty(setCodeStr)) {
                mData = new AlarmStockItem();
                mData.code = stockCode;
                try {
                    mData.setCode = Integer.parseInt(setCodeStr);
                } catch (NumberFormatException e) {
                }
                mData.name = stockName;
            }
        }
        if (mData == null) {
            ToastBuilder.makeText(this, AlarmStringIds.up_market_price_alarm_param_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        AccountInfo user = UserApi.getUserInfo(this);
        String sessionKey = user != null ? user.sessionKey : "";
        if (TextUtils.isEmpty(sessionKey)) {
            ToastBuilder.makeText(this, AlarmStringIds.up_market_price_alarm_login_toast, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * A full refresh replaces the list. Load-more sends the time of the last loaded message as the
     * paging cursor, or 0 when the list is empty; a full refresh always sends 0.
     */
    private void refresh(final boolean isLoadMoreMode) {
        AccountInfo user = UserApi.getUserInfo(mActivity);
        String sessionKey = user != null ? user.sessionKey : "";
        // The session can be gone by the time a refresh runs after checkParams; the list is then
        // cleared and the spinner stopped instead of fetching.
        if (TextUtils.isEmpty(sessionKey)) {
            mAdapter.clear();
            mRefreshLayout.stop();
            return;
        }
        long time = 0;
        if (isLoadMoreMode) {
            MarketAlarmItem item = mAdapter.lastData();
            time = item != null ? item.time : 0;
        }
        MarketAlarmManager.fetchStockMessages(this, sessionKey, mData.setCode, mData.code, time, new MarketAlarmManager.AlarmResultListener() {
            @Override
            public void onResult(AlarmResult result) {
                // setData runs only on success, so a failed fetch leaves the current rows in
                // place. The "no data" toast appears only when a successful load-more page added
                // nothing.
                if (result.isSuccess() && mAdapter.setData(result, isLoadMoreMode) == 0 && isLoadMoreMode) {
                    ToastBuilder.makeText(MarketAlarmStockHistoryActivity.this, AlarmStringIds.up_common_none_data_tip, Toast.LENGTH_SHORT).show();
                }
                mRefreshLayout.stop();
                // When the list is empty, a successful but empty result shows the no-data state
                // and a failed fetch shows the network state.
                if (mAdapter.getItemCount() == 0) {
                    if (result.isSuccess()) {
                        reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                    } else {
                        reqFailed(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork);
                    }
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void reqFailed(UPEmptyView.UPEmptyType type) {
        mEmptyView.show(type, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the first page only when the network is available; otherwise it
                // shows a toast.
                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    ToastBuilder.makeText(mActivity, AlarmStringIds.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                } else {
                    refresh(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back finishes, the right button opens the main alarm screen, and the bottom bar opens
        // settings for this stock with the same "data" extra.
        if (v.getId() == AlarmViewIds.up_market_back_btn) {
            finish();
        } else if (v.getId() == AlarmViewIds.up_market_right_btn) {
            startActivity(new Intent(this, MarketAlarmMainActivity.class));
        } else if (v.getId() == AlarmViewIds.up_market_alarm_stock_his_bottom) {
            Intent intent = new Intent(this, MarketAlarmSettingsActivity.class);
            intent.putExtra("data", mData);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning early after finish() means no views are set up, so mAdapter and the layout
        // fields stay unset for an activity without a valid stock.
        if (!checkParams()) {
            finish();
            return;
        }
        setContentView(AlarmLayoutIds.up_market_alarm_stock_his_activity);
        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, AlarmColorIds.up_common_title_bar_bg_color));
        mRefreshLayout = findViewById(AlarmViewIds.up_market_alarm_stock_his_refresh_layout);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);
        mRecyclerView = findViewById(AlarmViewIds.up_market_alarm_stock_his_recycler_view);
        mEmptyView = findViewById(AlarmViewIds.up_market_alarm_stock_his_empty_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // false makes row taps open the message URL rather than starting this activity again for
        // the same stock.
        mAdapter = new MarketAlarmSortTimeAdapter(this, false);
        mRecyclerView.setAdapter(mAdapter);

        findViewById(AlarmViewIds.up_market_alarm_stock_his_bottom).setOnClickListener(this);

        ((TextView) findViewById(AlarmViewIds.up_market_title_view)).setText(getString(AlarmStringIds.up_market_alarm_stock_his_title, mData.name));
        findViewById(AlarmViewIds.up_market_right_btn).setOnClickListener(this);
        findViewById(AlarmViewIds.up_market_back_btn).setOnClickListener(this);
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        refresh(true);
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        refresh(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate starts no fetch. The first load begins here when the list is empty, and again
        // on each return while it stays empty.
        if (mAdapter.getItemCount() == 0) {
            mRefreshLayout.startRefreshing();
        }
    }
}
