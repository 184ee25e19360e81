/*
 * Shows a dated stock-pool list for one pool type and lets the user move between days. initData
 * resolves the type from a deep-link query value or from an int extra, and initView wires the date
 * controls, the login banner and a login-state receiver. Every date change goes through the shared
 * mCalendar, then redraws the date label and replaces the list fragment for that day. These
 * changes come from the previous and next buttons, the calendar dialog, or the first trade date
 * the dialog reports. The type decides both the title and which fragment class is built.
 */
package com.velrodor.webapp.ui.ltmx.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.res.R;
import com.velrodor.date.DateUtils;
import com.velrodor.common.network.UserApi;
import com.velrodor.webapp.base.UPBaseWebAppActivity;
import com.velrodor.webapp.ui.ltmx.fragment.MarketStockPoolListFragment;
import com.velrodor.webapp.ui.ltmx.fragment.UPStockPoolParentFragment;

import java.util.Calendar;

/**
 * 股票池详情页，可按日期切换
 */
public class UPStockPoolActivity extends UPBaseWebAppActivity implements UPCalenderPickDialog.OnCalendarSelectListener {

    /**
     * Key used both as the deep-link query parameter name and as the int extra name written by
     * startActivity.
     */
    private static final String PARAM_TYPE = "type";
    private TextView mTvNextDay;
    private TextView mTvShowDate;

    private ImageView mUpNextDay;
    private ConstraintLayout mLayoutLogin;
    private LinearLayout mLayoutDate;
    private LinearLayout mLayoutDateLeft;
    private LinearLayout mLayoutDateRight;
    private BroadcastReceiver mReceiver;

    /**
     * Pool type code. It stays 0 when neither a known query value nor an extra supplies one, and
     * then switchFragment logs an error and shows nothing.
     */
    private int mType;

    private UPCalenderPickDialog mDatePickerFragment;

    private TextView mTvLogin;

    /**
     * Currently shown day. The previous and next buttons change it in place, and onCalendarSelect
     * replaces it outright.
     */
    private Calendar mCalendar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_up_lt_start_up;
    }

    @Override
    public String getTitleId() {
        // Types 61 and 277 share the same title string, and any other type returns null.
        if (mType == 61) {
            return getString(R.string.up_lt_mode_lt_qd_title);
        } else if (mType == 62) {
            return getString(R.string.up_lt_mode_lt_zs_title);

        } else if (mType == 64) {
            return getString(R.string.up_lt_mode_lt_eb_title);

        } else if (mType == 65) {
            return getString(R.string.up_lt_mode_lt_jy_title);

        } else if (mType == 344) {
            return getString(R.string.up_lt_mode_lt_qs_title);
        } else if (mType == 277) {
            return getString(R.string.up_lt_mode_lt_qd_title);
        }
        return null;
    }

    @Override
    public void initData() {
        // A URI with data takes priority, and its type query value is mapped to a code; for
        // example "lteb" gives 64. An unknown or missing value leaves mType at 0.
        if(getIntent() != null && getIntent().getData() != null){
            String query = getIntent().getData().getQueryParameter(PARAM_TYPE);
            if (query == null) query = "";
            if (query.equals("ltqd")) {
                mType = 61;
            } else if (query.equals("ltzs")) {
                mType = 62;
            } else if (query.equals("lteb")) {
                mType = 64;
            } else if (query.equals("ltjy")) {
                mType = 65;
            } else if (query.equals("qslt")) {
                mType = 344;
            } else if (query.equals("ltqb")) {
                mType = 277;
            }
        }else{
            // An intent without data, as built by startActivity, carries the code directly, or 0
            // when the extra is absent.
            mType = getIntent().getIntExtra(PARAM_TYPE, 0);
        }
    }

    @Override
    public void initView() {
        mTvNextDay = findViewById(R.id.tv_next_day);
        mTvShowDate = findViewById(R.id.tv_show_date);
        mLayoutLogin = findViewById(R.id.layout_login_in);
        mTvLogin = findViewById(R.id.tv_login);
        mLayoutDate = findViewById(R.id.layout_date);
        mUpNextDay = findViewById(R.id.up_next_day);
        mLayoutDateLeft = findViewById(R.id.layout_date_left);
        mLayoutDateRight = findViewById(R.id.layout_date_right);

        mTvLogin.setOnClickListener(v -> {
            RouterUtil.openLoginWithFlags(mActivity);
        });

        initCalender();

        // The banner shows only while the user is logged out; the receiver registered below keeps
        // it in step afterwards.
        mLayoutLogin.setVisibility(UserApi.isLoggedIn(mActivity) ? View.GONE : View.VISIBLE);

        registerBroadcastReceiver();
    }

    private void initCalender(){
        // mCalendar starts at the current time, but the date label stays empty until onTradeDate
        // or another date event fills it.
        mCalendar = Calendar.getInstance();
        mDatePickerFragment = new UPCalenderPickDialog();
        mDatePickerFragment.setOnCalendarSelectListener(this);

        initTradeDate();

        mLayoutDate.setOnClickListener(v -> {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }

            // Drops repeated quick taps on the date bar so the dialog is not shown twice.
            if (ClickFilter.isFastClick(R.id.layout_date)) {
                return;
            }

            mDatePickerFragment.show(getSupportFragmentManager());
        });

        mLayoutDateLeft.setOnClickListener(v -> {
            // Moves one calendar day back with no trading-day check, keeps the dialog's position
            // in step, then reloads. Calendar.add rolls the month, so from the 1st of a month this
            // lands on the previous month's last day.
            mCalendar.add(Calendar.DATE, -1);
            mDatePickerFragment.scrollToCalendar(mCalendar);
            showDate();
            switchFragment();
        });

        mLayoutDateRight.setOnClickListener(v -> {
            // checkLastData disables this button once the shown day is today, so it cannot step
            // forward from today.
            mCalendar.add(Calendar.DATE, 1);
            mDatePickerFragment.scrollToCalendar(mCalendar);
            showDate();
            switchFragment();
        });
    }

    /**
     * Every date change passes through here, so the enabled state of the next-day control always
     * matches the new date.
     */
    private void showDate() {
        mTvShowDate.setText(DateUtils.calendarToDateString(mCalendar));
        checkLastData();
    }

    /**
     * Passes the type as an int extra with no data URI, so initData takes its extra-reading
     * branch.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, UPStockPoolActivity.class);
        intent.putExtra(PARAM_TYPE, type);
        context.startActivity(intent);
    }

    private void switchFragment() {
        // Converts the shown day into the compact int form that both fragment factories take.
        int dateInt = DateUtils.calendarToCompactInt(mCalendar);
        UPCommonFragment fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Types 61 and 62 use the parent fragment; 64, 65, 344 and 277 use the market list
        // fragment. Any other code is logged and the current fragment is left in place.
        if (mType == 61) {
            fragment = UPStockPoolParentFragment.newInstance(61, dateInt);
        } else if (mType == 62) {
            fragment = UPStockPoolParentFragment.newInstance(62, dateInt);
        } else if (mType == 64) {
            fragment = MarketStockPoolListFragment.newInstance(64, dateInt);
        } else if (mType == 65) {
            fragment = MarketStockPoolListFragment.newInstance(65, dateInt);
        } else if (mType == 344) {
            fragment = MarketStockPoolListFragment.newInstance(344, dateInt);
        } else if (mType == 277) {
            fragment = MarketStockPoolListFragment.newInstance(277, dateInt);
        } else {
            Logger.error(TAG, String.format("mType=%s类型有误!", mType));
            return;
        }
        fragment.setActiveState(true);

        transaction.replace(R.id.frame_layout, fragment);
        // A state-loss-tolerant commit lets a date change that arrives after state is saved still
        // apply instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Compares the shown date's year, month and day with the current time's. On a match the
     * next-day icon and text switch to their inactive look and the right button is disabled;
     * otherwise both are restored.
     */
    private void checkLastData() {
        Calendar calendar = Calendar.getInstance();
        int startYear = mCalendar.get(Calendar.YEAR);
        int startMonth = mCalendar.get(Calendar.MONTH);
        int startDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        if (startYear == calendar.get(Calendar.YEAR) && startMonth == calendar.get(Calendar.MONTH) && startDay == calendar.get(Calendar.DAY_OF_MONTH)) {
            mUpNextDay.setImageResource(R.drawable.icon_calendar_next_day_white);
            mTvNextDay.setTextColor(Color.parseColor("#9BA5B8"));

            mLayoutDateRight.setEnabled(false);
        } else {
            mUpNextDay.setImageResource(R.drawable.icon_calendar_next_day);
            mTvNextDay.setTextColor(Color.parseColor("#222222"));

            mLayoutDateRight.setEnabled(true);
        }
    }

    @Override
    public void onCalendarSelect(Calendar startCalendar) {
        // Keeps the passed Calendar object itself, so later previous and next clicks mutate that
        // same instance.
        mCalendar = startCalendar;
        showDate();
        switchFragment();
    }

    @Override
    public void onTradeDate(int date) {
        // Applies the reported trade date only while the label is still empty, which means the
        // first time. Later reports never override a date the user picked.
        if (TextUtils.isEmpty(mTvShowDate.getText())) {
            mCalendar.setTime(DateUtils.parseCompactDate(date));
            showDate();
            switchFragment();
        }
    }

    /**
     * 注册广播
     */
    public void registerBroadcastReceiver() {
        // The receiver is built once and reused, so a later call registers the same instance
        // again.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    String action = intent.getAction();
                    if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(action)) {
                        // A login change refreshes the login banner visibility.
                        mLayoutLogin.setVisibility(UserApi.isLoggedIn(mActivity) ? View.GONE : View.VISIBLE);
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is null only if registerBroadcastReceiver never ran.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

}
