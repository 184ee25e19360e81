/*
 * Shows one day's block storm entries as a list on a core tab or a common tab, with a checkbox
 * flag sent along with each request. The factory methods put type, date and check id into
 * arguments that onCreate reads. initView then fixes the start date, builds the date dialog and
 * picks the first tab. Each tab change, checkbox toggle, calendar pick and onResume runs
 * startFenKouListData, which swaps the tab's child list fragment into frame_layout, calls
 * requestBlkFengkou and hands the answered list to that fragment.
 */
package com.velrodor.webapp.ui.lttc;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.res.LayoutIds;
import com.velrodor.res.ResourceIds;
import com.velrodor.date.DateUtils;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.taf.protocol.FuPan.FBlockStormList202209;
import com.velrodor.webapp.data.UPDataWeAppRequests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 风口列表页
 *
 */
public class UPTuyereListFragment extends UPCommonFragment implements UPCalenderPickDialog.OnCalendarSelectListener {
    /**
     * Argument keys, read back in onCreate.
     */
    private static final String PARAM_TYPE = "param_type";
    private static final String PARAM_DATE = "param_date";
    private static final String PARAM_CHECK_ID = "param_check_id";

    /**
     * Argument values. Each stays 0 when not passed, since getInt returns 0 for a missing key.
     */
    private int mType;
    private int mDate;
    private int mCheckId;
    private RadioGroup mRgType;
    /**
     * Child list fragments for the common and core tab, created on first use and reused
     * afterwards.
     */
    private MarketTuyereListFragment mFragment;
    private MarketTuyereListFragment mCoreFragment;
    /**
     * Last list received per tab. A date change does not clear them, so an answer without the
     * tab's vector shows the previous list again.
     */
    private List<FBlockStormList202209> coreList = new ArrayList();
    private List<FBlockStormList202209> commList = new ArrayList();
    /**
     * Flag from cb_lz, passed unchanged to requestBlkFengkou.
     */
    private boolean mIsLz = false;
    private TextView mTvDate;
    private Calendar mCalendar;
    private UPCalenderPickDialog mDatePickerFragment;

    private void initDateDialog(View view) {
        mTvDate = view.findViewById(ResourceIds.tv_date);
        mCalendar = Calendar.getInstance();
        // 0 means no date was passed; the start then comes from today's date passed through
        // MarketFacade.resolveTradeDay.
        if (mDate != 0) {
            mCalendar.setTime(DateUtils.parseCompactDate(mDate));
        } else {
            int now = DateUtils.calendarToCompactInt(mCalendar);
            now = MarketFacade.resolveTradeDay(now, 0);
            mCalendar.setTime(DateUtils.parseCompactDate(now));
        }
        // Calendar.MONTH counts from 0, hence the + 1: March (2) is passed as 3.
        mDatePickerFragment = new UPCalenderPickDialog(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH));
        mDatePickerFragment.setOnCalendarSelectListener(this);
        mTvDate.setText(DateUtils.calendarToDateString(mCalendar));
        view.findViewById(ResourceIds.layout_date).setOnClickListener(view1 -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (ClickFilter.isFastClick()) {
                return;
            }
            mDatePickerFragment.show(getChildFragmentManager());
        });
    }

    /**
     * Full factory. instance(int) sets only the date and leaves type and check id at 0, so
     * initView then opens on the core tab.
     */
    public static UPTuyereListFragment instance(int type, int date, int checkId) {
        UPTuyereListFragment fragment = new UPTuyereListFragment();
        final Bundle args = new Bundle();
        args.putInt(PARAM_TYPE, type);
        args.putInt(PARAM_DATE, date);
        args.putInt(PARAM_CHECK_ID, checkId);
        fragment.setArguments(args);
        return fragment;
    }

    public static UPTuyereListFragment instance(int date) {
        UPTuyereListFragment fragment = new UPTuyereListFragment();
        final Bundle args = new Bundle();
        args.putInt(PARAM_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    private void startFenKouListData() {
        // Progress is hidden on every answer path below, including the early return for a missing
        // list.
        mActivity.showProgress();
        int date = DateUtils.calendarToCompactInt(mCalendar);
        int checkId = mRgType.getCheckedRadioButtonId();
        // type is 1 for the core tab and 0 otherwise, and xj is its inverse: core sends 0 and
        // common sends 1. The date comes from mCalendar, not mDate.
        int type = checkId == ResourceIds.rb_core ? 1 : 0;
        int xj = type == 1 ? 0 : 1;
        // Only the current tab's fragment is created if missing; the other keeps its earlier
        // instance or stays null.
        if (type == 1 && mCoreFragment == null) {
            mCoreFragment = MarketTuyereListFragment.newInstance(true);
        } else if (type == 0 && mFragment == null) {
            mFragment = MarketTuyereListFragment.newInstance(false);
        }
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(ResourceIds.frame_layout, type == 1 ? mCoreFragment : mFragment);
        if (type == 1) {
            mCoreFragment.setActiveState(true);
        } else {
            mFragment.setActiveState(true);
        }
        // commitAllowingStateLoss does not throw if the host's state is already saved; the swap
        // may then be lost on restore.
        transaction.commitAllowingStateLoss();

        // checkId and type are captured when the request is sent, so the answer goes to the tab
        // that asked even if the user has switched since. Because type follows the same id, the
        // common list reaches mFragment and the core list reaches mCoreFragment.
        UPDataWeAppRequests.requestBlkFengkou(mActivity, date, xj, mIsLz, (data) -> {
            if (data.isSuccess()) {
                if (data.getBlkStormList() == null) {
                    mActivity.hideProgress();
                    return;
                }
                if (checkId == ResourceIds.rb_normal) {
                    if (data.getBlkStormList().vecBlkCommStorm != null) {
                        commList = Arrays.asList(data.getBlkStormList().vecBlkCommStorm);
                    }
                    if (type == 1) {
                        mCoreFragment.setDataList(commList);
                    } else {
                        mFragment.setDataList(commList);
                    }
                } else if (checkId == ResourceIds.rb_core) {
                    if (data.getBlkStormList().vecBlkCoreStorm != null) {
                        coreList = Arrays.asList(data.getBlkStormList().vecBlkCoreStorm);
                    }
                    if (type == 1) {
                        mCoreFragment.setDataList(coreList);
                    } else {
                        mFragment.setDataList(coreList);
                    }
                }
            }
            mActivity.hideProgress();
        });
    }

    public int getCheckId() {
        return mRgType.getCheckedRadioButtonId();
    }

    /**
     * Returns the date passed in or last picked. It stays 0 when none was passed and nothing was
     * picked, even though the screen then shows the resolved trade day.
     */
    public int getDate() {
        return mDate;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutIds.fragment_up_tuyere_list;
    }

    @Override
    public void initView(View view) {
        initDateDialog(view);

        mRgType = view.findViewById(ResourceIds.rg_type);
        // The listener is set before the first check, so the check below can start a load.
        mRgType.setOnCheckedChangeListener((group, checkedId) -> {
            startFenKouListData();
        });

        // 0 means no check id was passed, so the type picks the tab: 2 (the activity's TYPE_COMM)
        // opens on the common tab, any other type on the core tab.
        if (mCheckId != 0) {
            mRgType.check(mCheckId);
        } else {
            mRgType.check(mType == 2 ? ResourceIds.rb_normal : ResourceIds.rb_core);
        }
        CheckBox cbLz = view.findViewById(ResourceIds.cb_lz);
        // Toggling reloads the current tab with the new flag.
        cbLz.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mIsLz = isChecked;
            startFenKouListData();
        });
    }

    @Override
    public void onCalendarSelect(Calendar calendar) {
        mCalendar = calendar;
        // mDate follows the pick so that getDate reports it; the picker itself is not rebuilt.
        mDate = DateUtils.calendarToCompactInt(mCalendar);
        mTvDate.setText(DateUtils.calendarToDateString(mCalendar));
        startFenKouListData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all three fields stay 0.
        if (getArguments() != null) {
            mType = getArguments().getInt(PARAM_TYPE);
            mDate = getArguments().getInt(PARAM_DATE);
            mCheckId = getArguments().getInt(PARAM_CHECK_ID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startFenKouListData();
    }
}
