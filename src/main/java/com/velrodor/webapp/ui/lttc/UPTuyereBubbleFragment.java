/*
 * Shows one trading day's block storm entries as bubbles, on either a core tab or a common tab.
 * initView builds the calendar, the request manager and the date dialog, then wires the bubble
 * view and the tab group. onResume, a tab change, a calendar pick and setCurrentDate each run
 * startBubbleData, which sends request 0 and fills the view from the answer. mCurrentDate and the
 * per-tab lists coreList and commList are shared by the request callback, the item dialog and the
 * public getters and setters. onStop cancels request 0, and onResume asks again.
 */
package com.velrodor.webapp.ui.lttc;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.market.request.MarketRequestManager;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.res.LayoutIds;
import com.velrodor.res.ResourceIds;
import com.velrodor.date.DateUtils;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.taf.protocol.FuPan.FBlockStormList202209;
import com.velrodor.webapp.ui.lttc.dialog.UPBubbleDialog;
import com.velrodor.webapp.ui.lttc.view.UPTuyereBubbleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 风口气泡页
 *
 */
public class UPTuyereBubbleFragment extends UPCommonFragment implements UPCalenderPickDialog.OnCalendarSelectListener {
    private RadioGroup mRgType;
    private UPTuyereBubbleView mBubbleView;
    private MarketRequestManager mFPMonitor;
    private UPBubbleDialog mBubbleDialog;
    /**
     * Last list received for each tab. It is shown at once when a load starts and handed to the
     * item dialog; a calendar pick sets both to null until the next answer.
     */
    private List<FBlockStormList202209> coreList = new ArrayList();
    private List<FBlockStormList202209> commList = new ArrayList();
    /**
     * Selected date as a compact int. It is 0 until a date is picked, set from outside, or taken
     * from the first successful answer.
     */
    private int mCurrentDate = 0;
    private TextView mTvDate;
    private Calendar mCalendar;
    private UPCalenderPickDialog mDatePickerFragment;

    private void initDateDialog(View view) {
        mTvDate = view.findViewById(ResourceIds.tv_date);
        // Calendar.MONTH counts from 0, so it is raised by one: March (2) is passed as 3. It reads
        // mCalendar, so initView must create mCalendar first.
        mDatePickerFragment = new UPCalenderPickDialog(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH));
        mDatePickerFragment.setOnCalendarSelectListener(this);

        // Clicks are dropped while the activity is missing or finishing, and when
        // ClickFilter.isFastClick reports a rapid repeat.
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

    public static UPTuyereBubbleFragment instance() {
        return new UPTuyereBubbleFragment();
    }

    private void setShowData(int date) {
        mTvDate.setText(DateUtils.intToDateString(date));
    }

    /**
     * Picks the code and view type from the checked tab: rb_core gives code 0 and CORE, and any
     * other id gives code 1 and COMM. The date travels in the request's sort type, with offset 0
     * and count 20.
     */
    private void startBubbleData() {
        final int checkedRadioButtonId = mRgType.getCheckedRadioButtonId();
        int code = 1;
        UPTuyereBubbleView.TYPE type = UPTuyereBubbleView.TYPE.COMM;
        if (checkedRadioButtonId == ResourceIds.rb_core) {
            code = 0;
            type = UPTuyereBubbleView.TYPE.CORE;
        }
        final QuoteRequest2 request = new QuoteRequest2();
        request.setSortType(mCurrentDate);
        request.setCode(code);
        request.setMarketCode(0);
        request.setOffset(0);
        request.setCount(20);

        final UPTuyereBubbleView.TYPE finalType = type;
        // The tab's cached list is shown with a loading state, so the previous tab's bubbles are
        // replaced before the answer arrives.
        mBubbleView.setData(checkedRadioButtonId == ResourceIds.rb_core ? coreList : commList, finalType);
        mBubbleView.setLoading(true);
        // The callback compares against checkedRadioButtonId as captured when the request was
        // sent, not the tab checked now. Loading is switched off on every answer, failed or not.
        mFPMonitor.requestData(0, request, data -> {
            if (data.isSuccess() && data.getBlockStormList() != null) {
                // 0 means no date chosen yet: take the date the server answered with
                if (mCurrentDate == 0) {
                    mCurrentDate = data.getBlockStormList().iDate;
                    setShowData(mCurrentDate);
                }
                // An answer for another date is dropped, for example one sent before a calendar
                // pick changed mCurrentDate. A missing vector for the tab clears the view with
                // null.
                if (mCurrentDate == data.getBlockStormList().iDate) {
                    if (checkedRadioButtonId == ResourceIds.rb_normal) {
                        if (data.getBlockStormList().vecBlkCommStorm != null) {
                            commList = Arrays.asList(data.getBlockStormList().vecBlkCommStorm);
                            mBubbleView.setData(commList, UPTuyereBubbleView.TYPE.COMM);
                        } else {
                            mBubbleView.setData(null, UPTuyereBubbleView.TYPE.COMM);
                        }
                    } else if (checkedRadioButtonId == ResourceIds.rb_core) {
                        if (data.getBlockStormList().vecBlkCoreStorm != null) {
                            coreList = Arrays.asList(data.getBlockStormList().vecBlkCoreStorm);
                            mBubbleView.setData(coreList, UPTuyereBubbleView.TYPE.CORE);
                        } else {
                            mBubbleView.setData(null, UPTuyereBubbleView.TYPE.CORE);
                        }
                    }
                }
            }
            mBubbleView.setLoading(false);
        });
    }

    public int getCheckId() {
        return mRgType.getCheckedRadioButtonId();
    }

    /**
     * Returns 0 if no date has been set or answered yet.
     */
    public int getCurrentDate() {
        return mCurrentDate;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutIds.fragment_up_tuyere_bubble;
    }

    @Override
    public void initView(View view) {
        mCalendar = Calendar.getInstance();
        // Shared request manager; startBubbleData sends and onStop cancels id 0 on it.
        mFPMonitor = new MarketRequestManager(mActivity, 60 * 1000);
        initDateDialog(view);
        mBubbleView = view.findViewById(ResourceIds.bubble_view);
        // Opens a dialog on the tapped item with the current tab's list. The index the dialog
        // reports is passed back to the bubble view.
        mBubbleView.setOnItemClickListener(item -> {
            final int checkedRadioButtonId = mRgType.getCheckedRadioButtonId();
            if (checkedRadioButtonId == ResourceIds.rb_normal) {
                mBubbleDialog = new UPBubbleDialog(item, commList, index -> mBubbleView.setCurrentDialogIndex(index));
            } else {
                mBubbleDialog = new UPBubbleDialog(item, coreList, index -> mBubbleView.setCurrentDialogIndex(index));
            }
            mBubbleDialog.show(getChildFragmentManager());
        });

        mRgType = view.findViewById(ResourceIds.rg_type);
        // Core is checked before the listener is attached, so this line starts no load.
        mRgType.check(ResourceIds.rb_core);
        mRgType.setOnCheckedChangeListener((group, checkedId) -> {
            // A tab change clears the bubble view's dialog index before reloading.
            mBubbleView.setCurrentDialogIndex(null);
            startBubbleData();
        });
    }

    @Override
    public void onCalendarSelect(Calendar calendar) {
        // Both lists are cleared and mCurrentDate is set before loading. The view therefore shows
        // nothing until the new date's answer, and answers for the old date fail the date check.
        mCalendar = calendar;
        mBubbleView.setCurrentDialogIndex(null);
        commList = null;
        coreList = null;
        mCurrentDate = DateUtils.calendarToCompactInt(mCalendar);
        mTvDate.setText(DateUtils.calendarToDateString(mCalendar));
        startBubbleData();
    }

    @Override
    public void onResume() {
        super.onResume();
        startBubbleData();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mFPMonitor != null) {
            // Cancels id 0, the only id startBubbleData uses.
            mFPMonitor.cancelRequest(0);
        }
    }

    public void setCheckId(@IdRes int checkId) {
        // 0 is ignored. Checking another tab fires the group listener, which reloads.
        if (checkId != 0) {
            mRgType.check(checkId);
        }
    }

    public void setCurrentDate(int date) {
        mCurrentDate = date;
        // Needs initView to have run, since mCalendar is created there. The picker is rebuilt so
        // it opens on the new date, and the cached lists are kept on screen until the answer
        // arrives.
        mCalendar.setTime(DateUtils.parseCompactDate(mCurrentDate));
        mDatePickerFragment = new UPCalenderPickDialog(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH));
        mDatePickerFragment.setOnCalendarSelectListener(this);
        setShowData(mCurrentDate);
        startBubbleData();
    }
}
