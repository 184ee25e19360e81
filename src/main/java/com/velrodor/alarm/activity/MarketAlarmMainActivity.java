/*
 * Shows the signed-in user's market price alarms as a list, where each stock card lists its alarm
 * conditions two per row, and lets the user add or bulk-delete them. onStart, pull-to-refresh, the
 * error retry button and a return from the settings screen all call startRefreshData, which loads
 * the subscriptions through MarketAlarmManager into the inner adapter. The adapter owns the item
 * list, the checked list and the check-mode flag. Its CheckChangeListener and the start/end
 * check-mode methods update the activity's edit subtitle, bottom bar, select-all box and delete
 * button. Adding an alarm goes from the empty-view button to the stock picker, then to
 * MarketAlarmSettingsActivity, and finishes with a reload. Async results are ignored once
 * mIsDestroy is set.
 */
package com.velrodor.alarm.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.alarm.AlarmColorIds;
import com.velrodor.alarm.AlarmLayoutIds;
import com.velrodor.alarm.AlarmResult;
import com.velrodor.alarm.AlarmStringIds;
import com.velrodor.alarm.AlarmSubscription;
import com.velrodor.alarm.AlarmViewIds;
import com.velrodor.alarm.MarketAlarmManager;
import com.velrodor.alarm.UpDimens;
import com.velrodor.alarm.model.AlarmStockItem;
import com.velrodor.alarm.util.AlarmUiHelper;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.market.StockPickLauncher;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.common.widget.UPProgressDialog;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity handles clicks for the title bar, the edit subtitle, the delete button and the
 * select-all box itself, and it is the refresh listener of the pull-to-refresh layout.
 */
public class MarketAlarmMainActivity extends UPBaseActivity implements View.OnClickListener, UPRefreshLayout.RefreshListener {

    /**
     * Request codes that onActivityResult uses to tell a return from the settings screen apart
     * from a return from the stock picker.
     */
    private static final int CODE_ALARM_SETTING = 200;
    private static final int CODE_SEARCH_STOCK = 100;

    private TextView mSubTitleView;
    private View mBottomView;
    private TextView mDeleteView;
    private CheckBox mSelectAllView;
    private View mEmptyView;
    private UPEmptyView mErrorView;
    private View mProgressBar;
    private RecyclerView mRecyclerView;
    private UPRefreshLayout mRefreshLayout;

    private MarketPriceAlarmAdapter mAdapter;
    /**
     * Set in onDestroy and checked first in every MarketAlarmManager callback, so a late network
     * result does not touch views or the adapter after the activity has gone.
     */
    private boolean mIsDestroy = false;
    /**
     * Null whenever no progress dialog is open, because hideProgressDialog clears it after
     * dismissing.
     */
    private Dialog mProgressDialog;
    /**
     * Click handler for the empty-view button: with no session key it sends the user to login,
     * otherwise it opens the stock picker that starts the add-alarm flow.
     */
    private View.OnClickListener mButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AccountInfo info = UserApi.getUserInfo(mActivity);
            if (TextUtils.isEmpty(info == null ? "" : info.sessionKey)) {
                RouterUtil.openLogin(MarketAlarmMainActivity.this);
            } else {
                gotoSearchStock();
            }
        }
    };

    /**
     * Retry handler given to the network error view. It switches to the loading spinner before
     * reloading, so the error view is hidden while the request runs.
     */
    private View.OnClickListener mErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showLoadingView();
            startRefreshData();
        }
    };

    /**
     * Runs once from onCreate and only opens the login screen when there is no session key. The
     * activity still builds its views either way, and startRefreshData later shows the empty view
     * for a user who is not signed in.
     */
    private void checkLogin() {
        AccountInfo info = UserApi.getUserInfo(this);
        String sessionKey = info == null ? "" : info.sessionKey;
        if (TextUtils.isEmpty(sessionKey)) {
            RouterUtil.openLogin(this);
        }
    }

    /**
     * Asks for confirmation, then unsubscribes every checked stock in one request. The dialog
     * cannot be dismissed by back or by tapping outside, so the user has to choose cancel or
     * confirm.
     */
    private void deleteAlarmStock() {
        final UPAlertDialog dialog = new UPAlertDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getString(AlarmStringIds.up_market_price_alarm_delete_dialog_title));
        dialog.setCancelButton(getString(AlarmStringIds.up_market_price_alarm_cancel), null);
        final Context context = this;
        dialog.setConfirmButton(getString(AlarmStringIds.up_market_price_alarm_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is read again at confirm time, because the user may have signed out
                // while the list was open. Without a key the request is never sent.
                AccountInfo info = UserApi.getUserInfo(mActivity);
                String sessionKey = info == null ? "" : info.sessionKey;
                if (TextUtils.isEmpty(sessionKey)) {
                    RouterUtil.openLogin(context);
                } else {
                    mActivity.showToast("正在删除盯盘");
                    // The request holds the setCode and code of each checked item. The checked
                    // list is still intact here because endCheckMode below does not clear it.
                    AlarmSubscription param = mAdapter.getAlarmParam(sessionKey);
                    MarketAlarmManager.unsubscribe(context, param, new MarketAlarmManager.AlarmResultListener() {
                        @Override
                        public void onResult(AlarmResult result) {
                            // Both outcomes of the callback act on the checked list: success
                            // removes those items from the data, and failure clears the selection.
                            if (mIsDestroy) {
                                return;
                            }
                            // On success the checked rows are dropped locally instead of being
                            // refetched. The screen then switches to the empty view when that was
                            // the last stock.
                            if (result.isSuccess()) {
                                mActivity.showToast("删除盯盘成功");
                                mAdapter.deleteCheckedData();
                                if (mAdapter.isEmpty()) {
                                    showEmptyView();
                                } else {
                                    showRecycleView();
                                }
                            } else {
                                // On failure nothing is removed and the selection is cleared, so
                                // the user has to pick the stocks again to retry.
                                mAdapter.unCheckAll();
                                ToastBuilder.makeText(context, AlarmStringIds.up_market_alarm_delete_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Leaves check mode as soon as the request is sent, not when the result
                    // arrives. The list returns to normal mode while the unsubscribe is still
                    // running.
                    mAdapter.endCheckMode();
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens the settings screen for a newly picked stock. The stock is wrapped in an
     * AlarmStockItem under the "data" extra, the same extra that tapping an existing row uses. The
     * result code brings control back to onActivityResult for a reload.
     */
    private void gotoAlarmSetting(StockQuote stock) {
        Intent intent = new Intent(this, MarketAlarmSettingsActivity.class);
        intent.putExtra("data", new AlarmStockItem(stock));
        startActivityForResult(intent, CODE_ALARM_SETTING);
    }

    /**
     * Starts the stock picker with a query-style filter on setcode and category, which limits
     * which securities can be chosen. The picked stock comes back under CODE_SEARCH_STOCK.
     */
    private void gotoSearchStock() {
        StockPickLauncher builder = StockPickLauncher.create();
        builder.setFilter("setcode IN (1,7,47,0) AND category BETWEEN 0 AND 28");
        builder.startForResult(this, CODE_SEARCH_STOCK);
    }

    /**
     * Safe to call at any time, including from onDestroy. It dismisses only a dialog that is
     * showing and always clears the reference.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    /**
     * Looks up the views, wires the click and refresh listeners, and creates the adapter. It has
     * to run before onStart, because startRefreshData and the state methods use these fields.
     */
    private void initView() {
        mSubTitleView = findViewById(AlarmViewIds.up_market_price_alarm_edit_sub_title);
        mSubTitleView.setOnClickListener(this);
        mBottomView = findViewById(AlarmViewIds.up_market_price_alarm_edit_bottom);
        mDeleteView = findViewById(AlarmViewIds.up_market_price_alarm_delete);
        mDeleteView.setOnClickListener(this);
        mSelectAllView = findViewById(AlarmViewIds.up_market_price_alarm_select_all);
        mSelectAllView.setOnClickListener(this);
        mProgressBar = findViewById(AlarmViewIds.up_market_progress_bar);
        mRefreshLayout = findViewById(AlarmViewIds.up_market_price_alarm_refresh_layout);
        mRefreshLayout.setRefreshListener(this);
        mEmptyView = findViewById(AlarmViewIds.up_market_price_alarm_empty_view);
        View subscribeButton = mEmptyView.findViewById(AlarmViewIds.up_market_price_alarm_empty_btn);
        subscribeButton.setOnClickListener(mButtonListener);
        mEmptyView.setVisibility(View.GONE);
        mErrorView = findViewById(AlarmViewIds.up_market_price_alarm_error_view);
        mRecyclerView = findViewById(AlarmViewIds.up_market_price_alarm_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The left item padding is reused as the margin on every side of the cards by
        // PriceAlarmMainItemDecoration.
        int padding = getResources().getDimensionPixelSize(UpDimens.up_common_item_padding_left);
        mRecyclerView.addItemDecoration(new PriceAlarmMainItemDecoration(padding));
        mAdapter = new MarketPriceAlarmAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Keeps the bottom edit bar in step with the selection after any adapter change that calls
        // the listener (checkAll, checkItem, deleteCheckedData, setData, unCheckAll).
        mAdapter.setCheckChangeListener(new CheckChangeListener() {
            @Override
            public void onCheckChanged() {
                mSelectAllView.setChecked(mAdapter.isCheckedAll());
                // When every item is checked, the select-all box shows the cancel label, because
                // the next click on it unchecks everything.
                mSelectAllView.setText(mAdapter.isCheckedAll() ? AlarmStringIds.up_market_price_alarm_cancel : AlarmStringIds.up_market_price_alarm_select_all);
                int count = mAdapter.getCheckedCount();
                // Example: with 3 items checked the delete button gets the counted delete string
                // formatted with 3 and is enabled. With 0 it shows the plain label and is
                // disabled, so a delete can never be confirmed with an empty selection.
                mDeleteView.setText(count == 0 ? getString(AlarmStringIds.up_market_price_alarm_delete) : getString(AlarmStringIds.up_market_price_alarm_delete_count, count));
                mDeleteView.setEnabled(count > 0);
            }
        });
        View backView = findViewById(AlarmViewIds.up_market_back_btn);
        backView.setOnClickListener(this);
        findViewById(AlarmViewIds.up_market_right_btn).setOnClickListener(this);
    }

    /**
     * Fills one label/value pair of a card row from the alarm at the given index. Each numeric key
     * selects its own string resource, and only some keys also pass their value text into the
     * format.
     */
    @SuppressLint("SetTextI18n")
    private void setItemValue(AlarmStockItem data, int position, TextView paramTextView, TextView valueTextView) {
        // An index past the last alarm leaves both views as inflated. This happens for the second
        // half of the last row when the alarm count is odd.
        if (position >= data.alarmValues.size()) {
            return;
        }
        String param = null;
        // The key is read by index position rather than looked up, so the order of alarmValues
        // sets the order of the pairs on the card.
        int key = data.alarmValues.keyAt(position);
        if (key == 1) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_price_above, data.getValueText(key));
        } else if (key == 2) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_price_below, data.getValueText(key));
        } else if (key == 3) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_ratio_rise, data.getValueText(key));
        } else if (key == 4) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_ratio_fall, data.getValueText(key));
        } else if (key == 106) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_operate);
        } else if (key == 1001) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_ztjb);
        } else if (key == 1002) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_qkjcy);
        } else if (key == 22) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_ztb);
        } else if (key == 23) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_dtb);
        } else if (key == 28) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_super_buy);
        } else if (key == 29) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_super_sell);
        } else if (key == 24) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_open_ztb);
        } else if (key == 25) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_open_dtb);
        } else if (key == 42) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_quick_rise);
        } else if (key == 5) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_notice);
        } else if (key == 6) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_report);
        } else if (key == 45) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_quick_down);
        } else if (key == 1004) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_xsbdw);
        } else if (key == 1003) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_xsfstp);
        } else if (key == 43) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_quick_backup);
        } else if (key == 44) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_high_diving);
        } else if (key == 150) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_high_20_day);
        } else if (key == 104) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_high_60_day);
        } else if (key == 152) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_high_200_day);
        } else if (key == 11) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_ylw);
        } else if (key == 12) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_zcw);
        } else if (key == 13) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_pjcb);
        } else if (key == 60) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_rate_above, data.getValueText(key));
        } else if (key == 36) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_tractor_buy);
        } else if (key == 37) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_tractor_sell);
        } else if (key == 1006) {
            param = getString(AlarmStringIds.up_market_price_alarm_main_switch_hhb);
        }
        // Split "label：value" into the label view and the value view
        if (param != null && param.contains("：")) {
            // Only a string split into at least two parts is shown. A key with no matching branch
            // leaves param null and the views are left untouched.
            String[] arr = param.split("：");
            if (arr.length > 1) {
                paramTextView.setText(arr[0] + "：");
                valueTextView.setText(arr[1]);
                // Keys 1 and 3 use the platform rise color and keys 2 and 4 use the fall color.
                // Every other value keeps the layout's default text color.
                if (key == 1 || key == 3) {
                    valueTextView.setTextColor(StockColor.getRiseColor(this));
                } else if (key == 2 || key == 4) {
                    valueTextView.setTextColor(StockColor.getFallColor(this));
                }
            }
        }
    }

    /**
     * Each of the four state methods sets the empty view, the error view, the spinner and the edit
     * subtitle together, so only one state is visible at a time. The subtitle is hidden here
     * because there is nothing to edit.
     */
    protected void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mSubTitleView.setVisibility(View.GONE);
    }

    /**
     * The error view is shown with the network-error type and the retry listener. The list itself
     * is not cleared.
     */
    private void showErrorView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, null, mErrorListener);
        mProgressBar.setVisibility(View.GONE);
        mSubTitleView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mSubTitleView.setVisibility(View.GONE);
    }

    /**
     * Does not stack a second dialog when one is already showing.
     */
    private void showProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = new UPProgressDialog(this);
        mProgressDialog.show();
    }

    /**
     * The edit subtitle appears only outside check mode, because in check mode the bottom bar
     * takes its place.
     */
    private void showRecycleView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mSubTitleView.setVisibility(mAdapter.isCheckMode() ? View.GONE : View.VISIBLE);
    }

    /**
     * Loads the user's subscriptions and picks the screen state from the result. Every path that
     * ends the request and is not cut short by mIsDestroy stops the refresh indicator.
     */
    private void startRefreshData() {
        AccountInfo info = UserApi.getUserInfo(mActivity);
        String sessionKey = info == null ? "" : info.sessionKey;
        // A missing session key clears the list and any selection, then shows the empty state
        // without calling the server.
        if (TextUtils.isEmpty(sessionKey)) {
            mAdapter.setData(null);
            showEmptyView();
            mRefreshLayout.stop();
        } else {
            AlarmSubscription param = new AlarmSubscription(sessionKey);
            // Only the session key is set on the subscription, which turns it into a fetch of
            // everything the user subscribes to.
            MarketAlarmManager.fetchSubscriptions(this, param, new MarketAlarmManager.AlarmResultListener() {
                @Override
                public void onResult(AlarmResult result) {
                    if (mIsDestroy) {
                        return;
                    }
                    if (result.isSuccess()) {
                        mAdapter.setData(result.getStocks());
                        if (mAdapter.isEmpty()) {
                            showEmptyView();
                        } else {
                            showRecycleView();
                        }
                    } else {
                        // On failure an already filled list is kept on screen. Only an empty list
                        // switches state, to the error view when the network is down and to the
                        // empty view when it is up.
                        boolean isNetWorkOk = NetworkUtils.isNetworkAvailable(MarketAlarmMainActivity.this);
                        if (mAdapter.isEmpty()) {
                            if (isNetWorkOk) {
                                showEmptyView();
                            } else {
                                showErrorView();
                            }
                        }
                        // The no-network toast appears whether or not old data is still shown, so
                        // the user knows the list may be stale.
                        if (!isNetWorkOk) {
                            ToastBuilder.makeText(MarketAlarmMainActivity.this, AlarmStringIds.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Stops the pull-to-refresh animation started by onRefresh. It runs for both
                    // outcomes, but not when the early return for a destroyed activity was taken.
                    mRefreshLayout.stop();
                }
            });
        }
    }

    /**
     * Cancelled or failed returns are ignored. A picked stock continues to the settings screen,
     * and a return from settings forces a visible reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CODE_SEARCH_STOCK) {
            // Only the first picked stock is used, and an empty or null result ends the flow
            // silently.
            List<StockQuote> result = StockPickLauncher.getResults(data);
            if (result != null && !result.isEmpty()) {
                StockQuote stock = result.get(0);
                if (stock != null) {
                    gotoAlarmSetting(stock);
                }
            }
        } else if (requestCode == CODE_ALARM_SETTING) {
            showLoadingView();
            startRefreshData();
        }
    }

    /**
     * In check mode, back clears the selection and leaves check mode instead of closing the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (mAdapter.isCheckMode()) {
            mAdapter.unCheckAll();
            mAdapter.endCheckMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Title-bar buttons and the subtitle are matched by view id, while the delete and select-all
     * views are matched by reference to the stored fields.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == AlarmViewIds.up_market_back_btn) {
            onBackPressed();
        } else if (view.getId() == AlarmViewIds.up_market_right_btn) {
            startActivity(new Intent(this, MarketAlarmUserHistoryActivity.class));
        } else if (view.getId() == AlarmViewIds.up_market_price_alarm_edit_sub_title) {
            // The edit subtitle is the way into check mode. startCheckMode hides the subtitle and
            // shows the bottom bar.
            mAdapter.startCheckMode();
        } else if (view == mDeleteView) {
            deleteAlarmStock();
        } else if (view == mSelectAllView) {
            // isCheckedAll only compares sizes, so with an empty list it is already true and the
            // click calls unCheckAll, which returns at once.
            if (mAdapter.isCheckedAll()) {
                mAdapter.unCheckAll();
            } else {
                mAdapter.checkAll();
            }
        }
    }

    /**
     * Sets the layout and status bar color and checks login before initView builds the views. The
     * first data load comes from onStart.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AlarmLayoutIds.up_market_price_alarm_main_activity);
        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, AlarmColorIds.up_common_title_bar_bg_color));
        checkLogin();
        initView();
    }

    @Override
    protected void onDestroy() {
        // The flag is set before the dialog is dismissed, so any callback that runs afterwards
        // sees the activity as destroyed.
        mIsDestroy = true;
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * Paging is not used. The full subscription list comes back in one fetch.
     */
    @Override
    public void onLoadMore(UPRefreshLayout layout) {
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        startRefreshData();
    }

    /**
     * Reloads every time the activity becomes visible, including after returning from login, the
     * history screen or settings opened from a row.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startRefreshData();
    }

    /**
     * Holds the list rows and the bulk-delete selection. Checked items are kept as references into
     * mDataList, and the activity's views are updated directly when check mode starts or ends.
     */
    private class MarketPriceAlarmAdapter extends RecyclerView.Adapter<MarketPriceAlarmViewHolder> {

        private List<AlarmStockItem> mDataList = new ArrayList<>();
        /**
         * Subset of mDataList picked for deletion. setData rebuilds it so that it only holds
         * current list objects.
         */
        private List<AlarmStockItem> mCheckList = new ArrayList<>();
        private boolean mIsCheckMode;
        private CheckChangeListener mCheckChangeListener;

        private void invokeListenerIfNotNull() {
            if (mCheckChangeListener != null) {
                mCheckChangeListener.onCheckChanged();
            }
        }

        private boolean isEmpty() {
            return mDataList.isEmpty();
        }

        public void checkAll() {
            mCheckList.clear();
            mCheckList.addAll(mDataList);
            notifyDataSetChanged();
            invokeListenerIfNotNull();
        }

        /**
         * Toggles one item in or out of the selection and rebinds only that row. The listener then
         * refreshes the select-all box and the delete count.
         */
        public void checkItem(int position, AlarmStockItem data) {
            if (mCheckList.contains(data)) {
                mCheckList.remove(data);
            } else {
                mCheckList.add(data);
            }
            notifyItemChanged(position);
            invokeListenerIfNotNull();
        }

        /**
         * Removes the checked items from the data, clears the selection and rebinds all rows. It
         * does nothing when no item is checked.
         */
        public void deleteCheckedData() {
            if (mCheckList.isEmpty()) {
                return;
            }
            mDataList.removeAll(mCheckList);
            mCheckList.clear();
            notifyDataSetChanged();
            invokeListenerIfNotNull();
        }

        /**
         * Leaves the checked list as it is. Callers such as onBackPressed clear it first, while
         * the delete flow still needs it for its callback.
         */
        public void endCheckMode() {
            mIsCheckMode = false;
            mSubTitleView.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.GONE);
            notifyDataSetChanged();
        }

        /**
         * Builds the unsubscribe request from the current selection, one stock entry (setCode,
         * code) per checked item.
         */
        public AlarmSubscription getAlarmParam(String sessionKey) {
            AlarmSubscription param = new AlarmSubscription(sessionKey);
            for (AlarmStockItem data : mCheckList) {
                param.addStock(data.setCode, data.code);
            }
            return param;
        }

        public int getCheckedCount() {
            return mCheckList.size();
        }

        /**
         * The field is never reassigned, so the null check only guards against an impossible case.
         */
        @Override
        public int getItemCount() {
            return this.mDataList == null ? 0 : this.mDataList.size();
        }

        public boolean isCheckMode() {
            return mIsCheckMode;
        }

        public boolean isChecked(AlarmStockItem data) {
            return mCheckList.contains(data);
        }

        /**
         * Equal sizes count as all checked. Example: 5 rows and 5 checked gives true, and 0 rows
         * with 0 checked also gives true.
         */
        boolean isCheckedAll() {
            return mDataList.size() == mCheckList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MarketPriceAlarmViewHolder viewHolder, int position) {
            AlarmStockItem item = mDataList.get(position);
            viewHolder.bindView(item);
        }

        @NonNull
        @Override
        public MarketPriceAlarmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(AlarmLayoutIds.up_market_price_alarm_main_list_item, parent, false);
            return new MarketPriceAlarmViewHolder(itemView);
        }

        void setCheckChangeListener(CheckChangeListener listener) {
            mCheckChangeListener = listener;
        }

        /**
         * Replaces the rows with a copy of the given list. Null or empty input leaves the adapter
         * empty and clears the selection.
         */
        public void setData(List<AlarmStockItem> dataList) {
            mDataList.clear();
            if (dataList != null && !dataList.isEmpty()) {
                mDataList.addAll(dataList);
            }
            if (mDataList.isEmpty()) {
                mCheckList.clear();
            } else {
                // Keep the checked state of items that are still present after the refresh
                if (!mCheckList.isEmpty()) {
                    // Checked items are matched against the new list by setCode and code. The
                    // rebuilt selection holds the newly loaded objects, so later contains and
                    // removeAll calls compare against entries that are actually in mDataList.
                    // Example: if A and B were checked and the reload returns only B and C, only
                    // the new B stays checked.
                    List<AlarmStockItem> checkList = new ArrayList<>();
                    for (AlarmStockItem data : mDataList) {
                        for (AlarmStockItem check : mCheckList) {
                            if (data.setCode == check.setCode && TextUtils.equals(data.code, check.code)) {
                                checkList.add(data);
                                break;
                            }
                        }
                    }
                    mCheckList = checkList;
                }
            }
            notifyDataSetChanged();
            // Notifying the listener after every reload keeps the delete count right when checked
            // stocks disappear from the server data.
            invokeListenerIfNotNull();
        }

        /**
         * Shows the bottom edit bar and rebinds all rows, so that bindView reveals a checkbox on
         * each card.
         */
        void startCheckMode() {
            mIsCheckMode = true;
            mSubTitleView.setVisibility(View.GONE);
            mBottomView.setVisibility(View.VISIBLE);
            notifyDataSetChanged();
        }

        /**
         * Does nothing when no item is checked, which avoids a needless full rebind.
         */
        public void unCheckAll() {
            if (mCheckList.isEmpty()) {
                return;
            }
            mCheckList.clear();
            notifyDataSetChanged();
            invokeListenerIfNotNull();
        }
    }

    /**
     * One card per stock: the name, the code, a grid of alarm conditions and a checkbox that is
     * visible only in check mode. A tap either toggles the selection or opens that stock's
     * settings.
     */
    private class MarketPriceAlarmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AlarmStockItem mData;
        private TextView nameView;
        private TextView codeView;
        private CheckBox checkBox;

        MarketPriceAlarmViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            nameView = itemView.findViewById(AlarmViewIds.up_market_price_alarm_item_name);
            codeView = itemView.findViewById(AlarmViewIds.up_market_price_alarm_item_code);
            checkBox = itemView.findViewById(AlarmViewIds.up_market_price_alarm_checkbox);
        }

        /**
         * Rebuilds the condition rows for every bind, because recycled holders may hold a
         * different stock's rows.
         */
        void bindView(AlarmStockItem data) {
            mData = data;
            nameView.setText(StockColor.orDefaultDash(AlarmUiHelper.getStockName(data)));
            codeView.setText(StockColor.orDefaultDash(data.code));
            // At most 30 conditions are shown per card. Any more are not displayed.
            int count = Math.min(data.getValueCount(), 30);
            LinearLayout contentView = itemView.findViewById(AlarmViewIds.up_market_price_alarm_content);
            // The rows are cleared and rebuilt only when there is at least one condition to show.
            if (count > 0) {
                contentView.removeAllViews();
                // Example: 5 conditions gives 5 / 2 + 1 = 3 rows. This value is only logged,
                // because the loop below produces the same count.
                int rowSize = count % 2 == 0 ? count / 2 : (count / 2 + 1);
                Log.v("tag", String.format("rowSize %s   dataSize %s", rowSize, count));
                // Each row shows two alarm values
                for (int i = 0; i < count; i += 2) {
                    ViewGroup itemView = (ViewGroup) getLayoutInflater().inflate(AlarmLayoutIds.up_market_price_main_list_item_param_alarm_item, contentView, false);
                    TextView paramTextView1 = itemView.findViewById(AlarmViewIds.up_market_price_alarm_item_param_tv1);
                    TextView valueTextView1 = itemView.findViewById(AlarmViewIds.up_market_price_alarm_item_value_tv1);
                    TextView paramTextView2 = itemView.findViewById(AlarmViewIds.up_market_price_alarm_item_param_tv2);
                    TextView valueTextView2 = itemView.findViewById(AlarmViewIds.up_market_price_alarm_item_value_tv2);
                    setItemValue(data, i, paramTextView1, valueTextView1);
                    // With an odd count the last row's second slot gets index count, which
                    // setItemValue skips because the index is out of range.
                    setItemValue(data, i + 1, paramTextView2, valueTextView2);
                    contentView.addView(itemView);
                }
            }
            // The checkbox state comes from the adapter's selection, not from the view, so
            // recycled rows show the right check.
            if (mAdapter.isCheckMode()) {
                checkBox.setChecked(mAdapter.isChecked(data));
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            if (mData == null) {
                return;
            }
            // In check mode a tap toggles this row, using the holder's current adapter position
            // for the row update. Otherwise it opens settings for this stock with a plain
            // startActivity, and onStart reloads the list on return.
            if (mAdapter.isCheckMode()) {
                mAdapter.checkItem(getAdapterPosition(), mData);
            } else {
                Intent intent = new Intent(MarketAlarmMainActivity.this, MarketAlarmSettingsActivity.class);
                intent.putExtra("data", mData);
                startActivity(intent);
            }
        }
    }

    /**
     * Callback the adapter fires after any change to the selection or the data, so the activity
     * can update the edit bar.
     */
    private interface CheckChangeListener {
        void onCheckChanged();
    }

    /**
     * Puts the same margin around every card. Only the first item gets a top margin, so the gap
     * between two cards is one margin (the bottom margin of the upper card) rather than two.
     */
    private static class PriceAlarmMainItemDecoration extends RecyclerView.ItemDecoration {

        private int margin;

        PriceAlarmMainItemDecoration(int margin) {
            this.margin = margin;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The adapter position can be NO_POSITION during removal animations. That case falls
            // into the else branch and gets the non-first offsets.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.set(margin, margin, margin, margin);
            } else {
                outRect.set(margin, 0, margin, margin);
            }
        }
    }
}
