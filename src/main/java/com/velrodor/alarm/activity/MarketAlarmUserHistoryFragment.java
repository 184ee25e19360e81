/*
 * Lists alarm messages in one ordering, fixed by instance(), with pull-to-refresh and load-more
 * from UPRefreshLayout. Each load needs a session key; without one it only stops the refresh
 * indicator. refresh(false) requests from start 0, and refresh(true) requests from the time of the
 * adapter's last item. Results go to HistoryAdapter.setData. Whenever the adapter is still empty
 * after a response, the empty view shows a no-data or network message with a retry button.
 * mRequestFailed records the last outcome, so a returning network reloads an empty list.
 */
package com.velrodor.alarm.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.alarm.AlarmLayoutIds;
import com.velrodor.alarm.AlarmResult;
import com.velrodor.alarm.AlarmStringIds;
import com.velrodor.alarm.AlarmViewIds;
import com.velrodor.alarm.MarketAlarmManager;
import com.velrodor.alarm.model.MarketAlarmItem;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;

public class MarketAlarmUserHistoryFragment extends UPCommonFragment implements UPRefreshLayout.RefreshListener {
    /**
     * Set only by instance(). It picks the adapter in initView and is sent with every fetch.
     */
    private MarketAlarmManager.UPAlarmOrder mAlarmOrder;
    protected UPRefreshLayout mRefreshLayout;
    private UPEmptyView mEmptyView;
    private HistoryAdapter mAdapter;
    private boolean mRequestFailed;

    static MarketAlarmUserHistoryFragment instance(MarketAlarmManager.UPAlarmOrder order) {
        MarketAlarmUserHistoryFragment instance = new MarketAlarmUserHistoryFragment();
        instance.mAlarmOrder = order;
        return instance;
    }

    @Override
    public int getFragmentLayoutId() {
        return AlarmLayoutIds.up_market_alarm_user_his_fragment;
    }

    @Override
    public void initView(View view) {
        mEmptyView = view.findViewById(AlarmViewIds.up_market_alarm_user_his_empty_view);
        mRefreshLayout = view.findViewById(AlarmViewIds.up_market_alarm_user_his_refresh_layout);
        mRefreshLayout.setRefreshListener(this);
        mRefreshLayout.setLoadMoreEnabled(true);
        RecyclerView recyclerView = view.findViewById(AlarmViewIds.up_market_alarm_user_his_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Time order gets MarketAlarmSortTimeAdapter. Any other value, including null, gets
        // MarketAlarmSortSockAdapter.
        if (mAlarmOrder == MarketAlarmManager.UPAlarmOrder.UPAlarmOrderTime) {
            mAdapter = new MarketAlarmSortTimeAdapter(getContext(), true);
        } else {
            mAdapter = new MarketAlarmSortSockAdapter(getContext());
        }
        // HistoryAdapter is not itself an Adapter type, so both concrete adapters must also be
        // RecyclerView.Adapter subclasses for this cast to succeed.
        recyclerView.setAdapter(((RecyclerView.Adapter) mAdapter));
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        refresh(true);
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Reloads only after a failed request that left the list empty, so rows already shown are
        // not refetched on reconnect.
        if (mRequestFailed && mAdapter.getItemCount() == 0) {
            refresh(false);
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        if (!isAdded()) {
            return;
        }
        refresh(false);
    }

    @Override
    public void startRefreshData(int type) {
        // Loads only when the list is empty, which keeps existing rows when the fragment becomes
        // active again.
        if (mAdapter.getItemCount() == 0) {
            refresh(false);
        }
    }

    @Override
    public void stopRefreshData() {
    }

    private void refresh(final boolean isLoadMore) {
        AccountInfo info = UserApi.getUserInfo(mActivity);
        String token = info != null ? info.sessionKey : "";
        if (TextUtils.isEmpty(token)) {
            // Stops the indicator so a pull with no session does not leave the spinner running.
            mRefreshLayout.stop();
            return;
        }
        MarketAlarmItem lastData = mAdapter.lastData();
        // For example, a load-more whose last row has time T requests from T. A plain refresh, or
        // a load-more on an empty adapter, requests from 0.
        long start = isLoadMore && lastData != null ? lastData.time : 0;
        MarketAlarmManager.fetchMessages(getContext(), token, mAlarmOrder, start, new MarketAlarmManager.AlarmResultListener() {
            @Override
            public void onResult(AlarmResult result) {
                // Drops responses that arrive after the fragment is detached, since getContext()
                // and the views may no longer be usable.
                if (!isAdded()) {
                    return;
                }
                mRefreshLayout.stop();
                mRequestFailed = !result.isSuccess();
                if (result.isSuccess()) {
                    int count = mAdapter.setData(result, isLoadMore);
                    // A load-more that adds nothing shows a "no more data" toast instead of
                    // changing the list.
                    if (count == 0 && isLoadMore) {
                        ToastBuilder.makeText(getContext(), AlarmStringIds.up_common_none_data_tip, 0).show();
                    }
                }
                // An empty list shows the no-data message on success and the network message on
                // failure. A non-empty list hides the empty view, so a failed load-more keeps the
                // existing rows.
                if (mAdapter.getItemCount() == 0) {
                    //提示无数据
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
        if (mAdapter.getItemCount() > 0) {
            return;
        }
        // The retry button checks connectivity first and only shows a toast when offline.
        mEmptyView.show(type, getString(AlarmStringIds.up_market_alarm_stock_his_empty), v -> {
            if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                ToastBuilder.makeText(mActivity, AlarmStringIds.up_common_network_error_toast, 0).show();
                return;
            }
            refresh(false);
        });
    }

    /**
     * Click handler with the same offline check and reload as the retry button in reqFailed.
     */
    View.OnClickListener reLoadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                ToastBuilder.makeText(mActivity, AlarmStringIds.up_common_network_error_toast, 0).show();
                return;
            }
            refresh(false);
        }
    };

    /**
     * Contract shared by both list adapters. setData returns a count, and refresh treats zero on
     * load-more as "nothing new". lastData supplies the row whose time is the load-more cursor, or
     * null.
     */
    public interface HistoryAdapter {
        int setData(AlarmResult result, boolean isLoadMore);

        MarketAlarmItem lastData();

        int getItemCount();
    }
}
