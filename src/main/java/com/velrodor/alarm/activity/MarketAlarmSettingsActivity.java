/*
 * Lets a logged-in user view and edit market alarms for one stock. onCreate validates the launch
 * data, then fetches the stock's existing alarm subscriptions; only after that reply does it
 * request a quote, whose result rebuilds the editable rows in four section containers. A separate
 * monitor request keeps the price header current. Row views report changes through the three
 * callback interfaces, and each change recomputes whether saving is allowed. Saving gathers
 * changed rows, plus unchanged enabled rows when the frequency changed, into one subscription.
 * mData is the state every step reads and updates, and mIsDestroy stops replies that arrive after
 * destruction.
 */
package com.velrodor.alarm.activity;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velrodor.alarm.AlarmLayoutIds;
import com.velrodor.alarm.AlarmColorIds;
import com.velrodor.alarm.AlarmResult;
import com.velrodor.alarm.AlarmStringIds;
import com.velrodor.alarm.AlarmSubscription;
import com.velrodor.alarm.AlarmViewIds;
import com.velrodor.alarm.MarketAlarmManager;
import com.velrodor.alarm.UpDimens;
import com.velrodor.alarm.model.AlarmStockItem;
import com.velrodor.alarm.util.AlarmUiHelper;
import com.velrodor.alarm.view.AlarmViewUtils;
import com.velrodor.alarm.view.MarketPriceAlarmEditText;
import com.velrodor.alarm.view.MarketPriceAlarmFreqView;
import com.velrodor.alarm.view.MarketPriceAlarmSwitchView;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.common.widget.UPProgressDialog;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.MarketResult;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.marketui.color.StockColor;
import com.velrodor.taf.protocol.HQSys.HSubAlarmValue;
import com.velrodor.base.util.DisplayUtils;
import com.velrodor.base.util.DoubleUtils;
import com.velrodor.core.util.NetworkUtils;
import com.velrodor.base.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks, edit-row, switch-row and frequency callbacks itself; every callback path ends
 * in updateButtonEnable so the save button tracks the current form state.
 */
public class MarketAlarmSettingsActivity extends AppCompatActivity implements View.OnClickListener, MarketPriceAlarmEditText.EditCallback, MarketPriceAlarmSwitchView.SwitchCallback, MarketPriceAlarmFreqView.FreqCallback {
    private TextView mNameView;
    private TextView mSaveBtn;

    private TextView mPriceView;
    private TextView mRatioView;

    private MarketPriceAlarmFreqView mFreqView;

    private ScrollView mScrollView;

    /**
     * Rebuilt by updateView each time rows are recreated; updateAlarmSettings, updateButtonEnable,
     * subscribeAlarm and the scroll listener all iterate these lists, so they must only hold rows
     * currently attached.
     */
    private List<MarketPriceAlarmEditText> mEditSettings = new ArrayList<>();
    private List<MarketPriceAlarmSwitchView> mSwitchSettings = new ArrayList<>();

    /**
     * Index s holds the container filled from sections[s] of AlarmUiHelper.buildSections, so the
     * order assigned in onCreate must match that array's order.
     */
    private ViewGroup[] mContainers = new ViewGroup[4];

    /**
     * Shared model for the stock and its alarms: filled from the launch intent, then overwritten
     * by the subscription fetch and by each quote reply.
     */
    private AlarmStockItem mData;
    /**
     * Its request id 0 is used both by refreshHqData and by the cancel in onDestroy.
     */
    private UPMarketMonitorAgent mMonitor;
    private BroadcastReceiver mReceiver;

    private Dialog mProgressDialog;

    /**
     * Checked first in every asynchronous callback so replies arriving after onDestroy do not
     * touch views or dialogs.
     */
    private boolean mIsDestroy = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so an invalid launch finishes without inflating the layout;
        // it also guarantees mData is non-null for every later step.
        if (!checkParams()) {
            finish();
            return;
        }

        setContentView(AlarmLayoutIds.up_market_price_alarm_edit_activity);

        mMonitor = new UPMarketMonitorAgent(this);
        CommonUtil.setStatusBarColor(this, AlarmColorIds.up_common_content_bg_color);

        mScrollView = findViewById(AlarmViewIds.market_price_alarm_edit_scroll_view);
        // The same listener instance is removed in onDestroy, which is why it is held in a final
        // field rather than created inline.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);

        findViewById(AlarmViewIds.up_market_back_btn).setOnClickListener(this);
        findViewById(AlarmViewIds.up_market_price_alarm_edit_sub_title).setOnClickListener(this);
        findViewById(AlarmViewIds.up_market_price_alarm_root).setOnClickListener(this);

        LinearLayout contentView = findViewById(AlarmViewIds.market_price_alarm_content);
        contentView.setOnClickListener(this);
        // CHANGING transitions animate the content's size when rows are added, removed or sections
        // hidden during updateView.
        if(Build.VERSION.SDK_INT >= 16) {
            LayoutTransition transition = new LayoutTransition();
            transition.enableTransitionType(LayoutTransition.CHANGING);
            contentView.setLayoutTransition(transition);
        }

        mNameView = findViewById(AlarmViewIds.up_market_stock_name);
        mNameView.setText(StockColor.orDefaultDash(mData.name));
        ((TextView) findViewById(AlarmViewIds.up_market_stock_code)).setText(StockColor.orDefaultDash(mData.code));
        mFreqView = findViewById(AlarmViewIds.up_market_alarm_freq_settings);
        mFreqView.setCallback(this);

        mSaveBtn = findViewById(AlarmViewIds.up_market_price_alarm_save_btn);
        // Starts disabled; only updateButtonEnable turns it on once a row or the frequency has a
        // value worth submitting.
        mSaveBtn.setEnabled(false);
        mSaveBtn.setOnClickListener(this);

        mPriceView = findViewById(AlarmViewIds.up_market_price);
        mRatioView = findViewById(AlarmViewIds.up_market_change_ratio);

        // Section order here (price, handicap, event, signal) must match the index order of the
        // sections array from buildSections.
        mContainers[0] = (ViewGroup) findViewById(AlarmViewIds.up_market_alarm_price_view);
        mContainers[1] = (ViewGroup) findViewById(AlarmViewIds.up_market_alarm_handicap_view);
        mContainers[2] = (ViewGroup) findViewById(AlarmViewIds.up_market_alarm_event_view);
        mContainers[3] = (ViewGroup) findViewById(AlarmViewIds.up_market_alarm_signal_view);

        // Order matters: the receiver is registered before requests start; requestAlarmSettings
        // chains into requestHqData, which builds the rows, while refreshHqData runs in parallel
        // and only updates the header.
        registerReceiver();
        AlarmViewUtils.setup(this);
        requestAlarmSettings();
        refreshHqData();
    }

    @Override
    protected void onDestroy() {
        // Set before anything is released so any callback still in flight returns early instead of
        // using released views.
        mIsDestroy = true;

        hideProgressDialog();

        if (mFreqView != null) {
            mFreqView.release();
        }

        if (mScrollView != null) {
            mScrollView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        }

        unRegisterReceiver();

        if (mMonitor != null) {
            // Id 0 matches the requestType6 call in refreshHqData.
            mMonitor.cancelRequests(0);
        }

        if (mEditSettings != null) {
            for (MarketPriceAlarmEditText view : mEditSettings) {
                view.release();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AlarmViewIds.up_market_back_btn) {
            finish();
        } else if (id == AlarmViewIds.up_market_price_alarm_edit_sub_title) {
            Intent intent = new Intent(this, MarketAlarmMainActivity.class);
            startActivity(intent);
        } else if (id == AlarmViewIds.up_market_price_alarm_root || id == AlarmViewIds.market_price_alarm_content) {
            CommonUtil.hideKeyboard(this);
        } else if (id == AlarmViewIds.up_market_price_alarm_save_btn) {
            // All validation and change detection for the save happen inside subscribeAlarm.
            subscribeAlarm();
        }
    }

    @Override
    public void onEditCheckedChanged(MarketPriceAlarmEditText view, boolean isChecked) {
        updateButtonEnable();
    }

    @Override
    public void onEditValueChanged(MarketPriceAlarmEditText view, Double value) {
        // A null value returns before the tip and the save-button state are updated.
        if (value == null) {
            return;
        }

        int type = view.getType();

        // Example: nowPrice 10 and an input of 11 give (11 - 10) / 10 = 0.1, shown as a percent in
        // the tip; an input of 9 fails the compare and shows the below-current-price text.
        if (type == 1) {
            // 价格不低于现价
            if (DoubleUtils.isInvalid(new double[]{mData.nowPrice})) {
                return;
            }
            boolean valid = DoubleUtils.compare(value, mData.nowPrice) >= 0;
            if (!valid) {
                view.setTipsText(getString(AlarmStringIds.up_market_price_alarm_below_current_price));
            } else {
                view.setTipsText(getString(AlarmStringIds.up_market_price_alarm_above_price_tip, NumberFormatUtil.formatPercent((value - mData.nowPrice) / mData.nowPrice, false)));
            }
        } else if (type == 2) {
            // 价格不高于现价
            if (DoubleUtils.isInvalid(new double[]{mData.nowPrice})) {
                return;
            }
            // Mirror of type 1: valid inputs are at or below the current price, and the tip shows
            // (nowPrice - value) / nowPrice, e.g. nowPrice 10, input 8 gives 0.2.
            boolean valid = DoubleUtils.compare(value, mData.nowPrice) <= 0;
            if (!valid) {
                view.setTipsText(getString(AlarmStringIds.up_market_price_alarm_above_current_price));
            } else {
                view.setTipsText(getString(AlarmStringIds.up_market_price_alarm_below_price_tip, NumberFormatUtil.formatPercent((mData.nowPrice - value) / mData.nowPrice, false)));
            }
        } else if (type == 3) {
            // 按百分比换算价格
            double price = mData.nowPrice * value / 100;
            view.setTipsText(getString(AlarmStringIds.up_market_price_alarm_above_price_tip, NumberFormatUtil.formatDecimal(price, 2)));
        } else if (type == 4) {
            // Same percent-of-price conversion as type 3, but shown with the below-price tip text.
            double price = mData.nowPrice * value / 100;
            view.setTipsText(getString(AlarmStringIds.up_market_price_alarm_below_price_tip, NumberFormatUtil.formatDecimal(price, 2)));
        }
        updateButtonEnable();
    }

    @Override
    public void onSwitchCheckedChanged(MarketPriceAlarmSwitchView view, boolean valid, boolean isChecked) {
        // An invalid report returns without checking privilege or refreshing the save button.
        if (!valid) {
            return;
        }
        int type = view.getType();
        // 这些类型需要权限
        boolean isMember = type == 28 ||
                type == 29 ||
                type == 36 ||
                type == 37;
        // Ends up true only when the type is one of the four listed and the user does not hold
        // member privilege.
        boolean isPrivilege = isMember;
        if (isPrivilege) {
            isPrivilege = !UserPrivilegeUtil.isMemberPrivilege(this);
        }
        // Turning on a restricted switch without privilege opens UrlOpener with a null URL and
        // immediately unchecks the switch again, so the row cannot be saved as on.
        if (isPrivilege && isChecked) {
            UrlOpener.open(this, (String) null);

            view.setViewChecked(false);
        }
        updateButtonEnable();
    }

    @Override
    public void onExpireChanged(int value) {
        updateButtonEnable();
    }

    /**
     * Fills mData and returns false, with a toast where one applies, when there is no intent, no
     * usable stock data or no logged-in session.
     */
    private boolean checkParams() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        // A parcelable under the "data" key takes precedence; the URL query parameters are read
        // only when it is absent.
        mData = intent.getParcelableExtra("data");
        if (mData == null && intent.getData() != null) {
            // Url Scheme的方式启动
            String code = intent.getData().getQueryParameter("code");
            String setcode = intent.getData().getQueryParameter("setcode");
            String name = intent.getData().getQueryParameter("name");
            String changeValue = intent.getData().getQueryParameter("changeValue");
            String changeRatio = intent.getData().getQueryParameter("changeRatio");
            String nowPrice = intent.getData().getQueryParameter("nowPrice");
            String precise = intent.getData().getQueryParameter("precise");
            // Both code and setcode must be non-empty to build an item. An unparsable setcode
            // leaves setCode at its default, and non-numeric price fields keep their defaults.
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(setcode)) {
                mData = new AlarmStockItem();
                mData.code = code;
                try {
                    mData.setCode = Integer.parseInt(setcode);
                } catch (NumberFormatException ignored) {
                }
                mData.name = name;
                if (CommonUtil.isNumeric(changeValue)) {
                    mData.changeValue = Double.parseDouble(changeValue);
                }
                if (CommonUtil.isNumeric(changeRatio)) {
                    mData.changeRatio = Double.parseDouble(changeRatio);
                }
                if (CommonUtil.isNumeric(nowPrice)) {
                    mData.nowPrice = Double.parseDouble(nowPrice);
                }
                if (CommonUtil.isNumeric(precise)) {
                    // Parsed as a double then truncated, so "2" and "2.9" both give 2.
                    mData.precise = (int) Double.parseDouble(precise);
                }
            }
        }
        if (mData == null) {
            showToast(AlarmStringIds.up_market_price_alarm_param_error);
            return false;
        }

        // A missing account or empty session key blocks the screen, since every alarm request
        // needs the key.
        AccountInfo info = UserApi.getUserInfo(this);
        String sessionKey = info == null ? "" : info.sessionKey;

        if (TextUtils.isEmpty(sessionKey)) {
            showToast(AlarmStringIds.up_market_price_alarm_login_toast);
            return false;
        }
        return true;
    }

    // 请求闹钟设置内容
    private void requestAlarmSettings() {
        AccountInfo info = UserApi.getUserInfo(this);
        String sessionKey = info == null ? "" : info.sessionKey;
        if (TextUtils.isEmpty(sessionKey)) {
            return;
        }
        AlarmSubscription subscription = new AlarmSubscription(sessionKey, mData.setCode, mData.code);
        MarketAlarmManager.fetchSubscriptions(this, subscription, new MarketAlarmManager.AlarmResultListener() {
            @Override
            public void onResult(AlarmResult result) {
                if (mIsDestroy) {
                    return;
                }

                if (result.isSuccess()) {
                    AlarmStockItem item = result.getFirstStock();
                    if (item != null) {
                        // Merges the server's alarm state into mData; on the first run the row
                        // lists are still empty, so the updateAlarmSettings call mainly resets the
                        // frequency view until updateView builds rows.
                        mData.updateFrom(item);
                        updateAlarmSettings("requestAlarmData");
                    }
                }
                // Called on success and failure alike, so the rows are built even when the
                // subscription fetch fails.
                requestHqData();
            }
        });
    }

    // 请求行情数据
    private void requestHqData() {
        // Shows the progress dialog for the one-shot quote; the reply hides it and, on success or
        // failure, calls updateView so the rows are rebuilt from whatever mData holds.
        showProgressDialog();
        QuoteRequest2 quoteRequest = new QuoteRequest2(mData.setCode, mData.code);
        if (mMonitor == null) {
            return;
        }
        MarketFacade.queryType6(this, quoteRequest, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (mIsDestroy) {
                    return;
                }
                hideProgressDialog();
                if (result.isSuccess()) {
                    StockQuote primary = result.getFirstPrimary();
                    if (primary != null) {
                        mData.updateFromQuote(primary);
                    }
                    updateView();
                } else {
                    updateView();
                    showToast(AlarmStringIds.up_common_network_error_toast);
                }
            }
        });
    }

    /**
     * 刷新行情数据
     */
    private void refreshHqData() {
        QuoteRequest2 quoteRequest = new QuoteRequest2(mData.setCode, mData.code);
        if (mMonitor == null) {
            return;
        }
        mMonitor.requestType6(0, quoteRequest, new MarketDataCallback() {
            @Override
            public void onResult(MarketResult result) {
                if (mIsDestroy) {
                    return;
                }
                hideProgressDialog();
                if (result.isSuccess()) {
                    StockQuote primary = result.getFirstPrimary();
                    if (primary != null) {
                        mData.updateFromQuote(primary);

                        double changeValue = primary.changeValue;
                        double changeRatio = primary.changeRatio;

                        // The same colour, taken from the sign handling of changeValue in
                        // StockColor, is applied to both the price and the ratio text.
                        int textColor = StockColor.getColorForValue(MarketAlarmSettingsActivity.this, changeValue);
                        mPriceView.setTextColor(textColor);
                        mPriceView.setText(StockColor.formatValue(primary.nowPrice, primary.precise));
                        mRatioView.setTextColor(textColor);
                        mRatioView.setText(AlarmUiHelper.formatChange(changeRatio, changeValue));
                    }
                } else {
                    showToast(AlarmStringIds.up_common_network_error_toast);
                }
            }
        });
    }

    /**
     * Repaints the header from mData, then discards and recreates every row before pushing mData
     * into the new rows.
     */
    private void updateView() {
        mNameView.setText(AlarmUiHelper.buildTitle(mData));

        double changeValue = mData.changeValue;
        double changeRatio = mData.changeRatio;

        int textColor = StockColor.getColorForValue(MarketAlarmSettingsActivity.this, changeValue);
        mPriceView.setTextColor(textColor);
        mPriceView.setText(StockColor.formatValue(mData.nowPrice, mData.precise));
        mRatioView.setTextColor(textColor);
        mRatioView.setText(AlarmUiHelper.formatChange(changeRatio, changeValue));

        // Cleared before rebuilding so the lists never hold rows from the previous build, which
        // removeAllViews detaches below.
        mEditSettings.clear();
        mSwitchSettings.clear();
        int[][] sections = AlarmUiHelper.buildSections(this, mData);
        for (int s = 0; s < mContainers.length; s++) {
            ViewGroup container = mContainers[s];
            container.removeAllViews();
            // A null section hides its container; a non-null one is refilled with one row per type
            // id.
            if (sections[s] != null) {
                for (int id : sections[s]) {
                    addItemView(container, id);
                }
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        }

        // Must run after the rows exist so each new row receives its stored value or state from
        // mData.
        updateAlarmSettings("updateView");
        updateButtonEnable();
    }

    private void addItemView(ViewGroup parent, int type) {
        // Rows of other classes are still added to the layout but get no callback and are not
        // tracked, so they take no part in saving.
        View view = AlarmUiHelper.createItemView(this, type);
        if (view != null) {
            if (view instanceof MarketPriceAlarmEditText) {
                ((MarketPriceAlarmEditText) view).setCallback(this);
                mEditSettings.add(((MarketPriceAlarmEditText) view));
            } else if (view instanceof MarketPriceAlarmSwitchView) {
                ((MarketPriceAlarmSwitchView) view).setCallback(this);
                mSwitchSettings.add(((MarketPriceAlarmSwitchView) view));
            }
            parent.addView(view);
        }
    }

    /**
     * Pushes mData into every tracked row and the frequency view; the from label only appears in
     * the log line.
     */
    private void updateAlarmSettings(String from) {
        CommonUtil.logInfo("-----" + from + "-----");
        for (MarketPriceAlarmEditText view : mEditSettings) {
            view.setData(mData);
        }
        for (MarketPriceAlarmSwitchView view : mSwitchSettings) {
            view.setData(mData);
        }
        mFreqView.setExpire(mData.freq, false);

        updateButtonEnable();
    }

    /**
     * Enables saving when any edit row has text, any switch is on, or the frequency differs from
     * mData.freq while the stock has no alarm yet. Example: freq 1, picker at 2, no alarm and all
     * rows empty gives enabled.
     */
    private void updateButtonEnable() {
        boolean isFreqChanged = (mData.freq != mFreqView.getExpire());
        boolean isEditChecked = false;
        for (MarketPriceAlarmEditText view : mEditSettings) {
            if (!TextUtils.isEmpty(view.getEditText())) {
                isEditChecked = true;
                break;
            }
        }
        boolean isSwitchChecked = false;
        // Switches are only checked when no edit row has text, and only from Android N up because
        // stream() needs API 24.
        if (!isEditChecked) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                isSwitchChecked = mSwitchSettings.stream().anyMatch(view -> view.isChecked());
            }
        }
        mSaveBtn.setEnabled(isSwitchChecked || isEditChecked || (isFreqChanged && !mData.hasAlarm()));

        // Text colour follows the enabled state just set: blue when enabled, grey when disabled.
        mSaveBtn.setTextColor(Color.parseColor(mSaveBtn.isEnabled() ? "#0057FF" : "#999999"));
    }

    /**
     * 提交闹钟设置
     */
    private void subscribeAlarm() {
        AccountInfo info = UserApi.getUserInfo(this);
        String sessionKey = info == null ? "" : info.sessionKey;

        if (TextUtils.isEmpty(sessionKey)) {
            // Without a session key the user is sent to login and nothing is submitted.
            RouterUtil.openLogin(this);
            return;
        }

        showProgressDialog();

        AlarmSubscription subscription = new AlarmSubscription(sessionKey, mData.setCode, mData.code);
        SparseArray<HSubAlarmValue> valueSparseArray = new SparseArray<>();

        int expireTime = mFreqView.getExpire();
        boolean isFreqChanged = (mData.freq != expireTime);
        boolean isValueUpdate = false;

        for (MarketPriceAlarmEditText view : mEditSettings) {
            int type = view.getType();

            // Each row's expire comes from mData for that type, not from the frequency picker; the
            // picker value goes to subscription.expireTime instead.
            int expire = mData.getExpireFor(type);
            if (view.isValueChanged()) {
                isValueUpdate = true;
                // 设置值
                HSubAlarmValue alarmValue = new HSubAlarmValue();
                // eSub 1 switches the alarm on with the typed value; eSub 2 switches it off,
                // sending no value.
                if (view.isChecked()) {
                    // 打开
                    alarmValue.eSub = 1;
                    alarmValue.dValue = view.getValue();
                } else {
                    alarmValue.eSub = 2;
                }
                alarmValue.eExpire = expire;
                valueSparseArray.put(type, alarmValue);
            } else if (isFreqChanged && view.isInitialChecked()) {
                // 频率改变, 重新提交未改变的设置
                HSubAlarmValue alarmValue = new HSubAlarmValue();
                alarmValue.eSub = 1;
                alarmValue.dValue = view.getInitialValue();
                alarmValue.eExpire = expire;

                valueSparseArray.put(type, alarmValue);
            }
        }

        for (MarketPriceAlarmSwitchView view : mSwitchSettings) {
            int type = view.getType();
            int expire = mData.getExpireFor(type);
            if (view.isValueChanged()) {
                isValueUpdate = true;
                // 设置值
                HSubAlarmValue alarmValue = new HSubAlarmValue();
                if (view.isChecked()) {
                    alarmValue.eSub = 1;
                } else {
                    alarmValue.eSub = 2;
                }
                alarmValue.eExpire = expire;
                valueSparseArray.put(type, alarmValue);
            } else if (isFreqChanged && view.isInitialChecked()) {
                // 频率改变, 重新提交未改变的设置
                HSubAlarmValue alarmValue = new HSubAlarmValue();
                alarmValue.eSub = 1;
                alarmValue.eExpire = expire;

                valueSparseArray.put(type, alarmValue);
            }
        }

        // expireTime is set only when the frequency changed; every collected entry is then copied
        // into the subscription keyed by row type.
        if (isValueUpdate || isFreqChanged) {
            if (isFreqChanged) {
                subscription.expireTime = expireTime;
            }

            for (int i = 0; i < valueSparseArray.size(); i++) {
                subscription.putValue(valueSparseArray.keyAt(i), valueSparseArray.valueAt(i));
            }
        }
        // Nothing collected means the screen finishes without a request; onDestroy then dismisses
        // the dialog shown above.
        if (subscription.values.isEmpty()) {
            // 没有需要提交的设置
            finish();
        } else {
            MarketAlarmManager.subscribe(this, subscription, new MarketAlarmManager.AlarmResultListener() {
                @Override
                public void onResult(AlarmResult result) {
                    if (mIsDestroy) {
                        return;
                    }
                    hideProgressDialog();
                    final Context context = MarketAlarmSettingsActivity.this;
                    // On failure the screen stays open with the user's edits, so saving can be
                    // tried again.
                    if (result.isSuccess()) {
                        ToastBuilder.makeText(context, AlarmStringIds.up_market_price_alarm_add_success_toast, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        ToastBuilder.makeText(context, AlarmStringIds.up_market_price_alarm_add_failed_toast, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * The null check prevents double registration; unRegisterReceiver clears the field so the pair
     * stays balanced.
     */
    private void registerReceiver() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    String action = intent.getAction();
                    if (TextUtils.equals(action, "USER_LOGIN_STATE_CHANGE_ACTION")) {
                        // 登录状态改变
                        int state = intent.getIntExtra("key_login_state", -1);
                        // A login-state broadcast with state 1 closes the screen; other states are
                        // ignored.
                        if (state == 1) {
                            finish();
                        }
                    } else if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                        // 无网状态->有网
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            // When the network returns, the quote is fetched again only if the
                            // price is still invalid, and alarms only if the stock already has
                            // one; requestAlarmSettings itself also chains another requestHqData.
                            if (DoubleUtils.isInvalid(new double[]{mData.nowPrice})) {
                                requestHqData();
                            }
                            if (mData.hasAlarm()) {
                                requestAlarmSettings();
                            }
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(mReceiver, filter);
        }
    }

    private void unRegisterReceiver() {
        if (mReceiver != null) {
            // Clearing the field lets registerReceiver register again later.
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void showToast(int resId) {
        ToastBuilder
                .makeText(this, resId, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // Guard keeps at most one dialog showing at a time.
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = new UPProgressDialog(this);
        mProgressDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Always cleared, even when the dialog was not showing, so the next show creates a fresh
        // one.
        mProgressDialog = null;
    }

    /**
     * Scrolls the focused edit row into view when the keyboard opens, and clears its tip once the
     * row leaves the visible area. screenHeight and itemMargin are read lazily, with 0 meaning not
     * yet computed.
     */
    private final ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        int screenHeight;
        int itemMargin;

        boolean keyboardShowing;

        @Override
        public void onScrollChanged() {
            MarketPriceAlarmEditText showView = null;
            for (MarketPriceAlarmEditText view : mEditSettings) {
                if (view.hasFocus()) {
                    showView = view;
                    break;
                }
            }

            if (screenHeight == 0) {
                screenHeight = DisplayUtils.getScreenHeight(MarketAlarmSettingsActivity.this);
            }
            if (itemMargin == 0) {
                itemMargin = getResources().getDimensionPixelSize(UpDimens.up_market_price_alarm_edit_item_margin);
            }

            if (showView != null) {
                int scrollViewHeight = mScrollView.getHeight();
                int nowBottomY = mScrollView.getScrollY();

                int top = showView.getBottom();
                // Keyboard is assumed open when the gap below the save button exceeds a quarter of
                // the screen: screen 2000 and button bottom 1200 give a gap of 800, above 500, so
                // visible.
                boolean keyboardVisible = screenHeight - mSaveBtn.getBottom() > screenHeight / 4;

                // Scrolls only on the change from hidden to visible, so later scroll events while
                // the keyboard stays open do not keep scrolling.
                if (!keyboardShowing && keyboardVisible) {
                    mScrollView.scrollBy(0, showView.getCanScrollOffset() + itemMargin);
                }
                keyboardShowing = keyboardVisible;

                // nowBottomY is the current scroll offset; the tip is cleared when the row's
                // bottom lies below the visible window or above its top.
                if (top > nowBottomY + scrollViewHeight || nowBottomY > top) {
                    showView.setTipsText("");
                }
            }
        }
    };
}
