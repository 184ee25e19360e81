/*
 * Shows a bottom-sheet date picker built on the custom CalendarView and reports a clicked day as a
 * java.util.Calendar. The constructors store the starting year, month (1-based) and day. initView
 * first runs initCalender, which limits the range from a fixed earliest date to today, scrolls to
 * the stored date and wires the header and selection listeners. It then binds the header texts and
 * the paging buttons. A clicked day later than the optional mMaxCalendar is rejected; any other
 * click is passed to OnCalendarSelectListener, and the dialog closes in both cases. The static
 * isForceDark flag picks the dark layout and the dark cell colour in UPMonthView, and it is
 * cleared on dismiss.
 */
package com.velrodor.common.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.velrodor.common.ViewIds;
import com.velrodor.common.LayoutIds;
import com.velrodor.common.calendarview.CalendarLayout;
import com.velrodor.common.calendarview.CalendarView;
import com.velrodor.common.dialog.base.UPBottomSheetDialogFragmentWrapper;

import java.util.Calendar;

/**
 * Desc: 日历选择dialog
 */
public class UPCalenderPickDialog extends UPBottomSheetDialogFragmentWrapper implements View.OnClickListener {

    public com.velrodor.common.calendarview.CalendarView mCalendarView;
    private FrameLayout mFlLastYear, mFlNextYear, mFlLastMonth, mFlNextMonth;
    private TextView mTvMonth, mTvYear;
    private CalendarLayout mCalendarLayout;
    /**
     * Optional upper bound for clicks; when null, every in-range day is accepted.
     */
    public Calendar mMaxCalendar;
    /**
     * Month is 1-based; a zero in any of the three fields means no start date was given, and
     * initCalender then skips scrolling.
     */
    private int mYear, mMonth, mDay;
    /**
     * Static, so it is shared by every dialog instance and read by each UPMonthView constructor;
     * callers must set it again before each show, because onDismiss resets it.
     */
    public static boolean isForceDark;
    public UPCalenderPickDialog(int year, int month, int day){
        this.mYear = year;
        this.mMonth = month;
        this.mDay = day;
    }

    //当前年份
    private int mCurYear;

    public UPCalenderPickDialog() {
        Calendar c = Calendar.getInstance();
        this.mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so one is added to match the 1-based month used by the
        // calendar view.
        this.mMonth = c.get(Calendar.MONTH) + 1;
        this.mDay = c.get(Calendar.DATE);
    }

    @Override
    public int getLayoutResId() {
        return isForceDark ? LayoutIds.dialog_calendar_pick_black : LayoutIds.dialog_calendar_pick;
    }

    private void initCalender(){
        mCalendarLayout = (CalendarLayout) findViewById(ViewIds.calendarLayout);
        mCalendarView = (com.velrodor.common.calendarview.CalendarView) findViewById(ViewIds.calendarView);
        Calendar calendar = Calendar.getInstance();
        int curY = calendar.get(Calendar.YEAR);
        int curM = calendar.get(Calendar.MONTH) + 1;
        int curD = calendar.get(Calendar.DATE);
        // The upper bound is today, with the month converted from 0-based as in the constructor.
        mCalendarView.setRange(2015, 1, 1, curY, curM, curD);

        if (mYear != 0 && mMonth != 0 && mDay != 0){
            mCalendarView.scrollToDate(mYear,mMonth,mDay);
        }

        mCalendarView.setOnMonthChangeListener(new com.velrodor.common.calendarview.CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                mTvYear.setText(String.valueOf(year));
                // Appends a month suffix character to the 1-based month number for the header.
                mTvMonth.setText(month + "月");
            }
        });

        mCalendarView.setOnYearChangeListener(new com.velrodor.common.calendarview.CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                mTvYear.setText(String.valueOf(year));
            }
        });

        //设置日期拦截事件

        mCalendarView.setOnCalendarSelectListener(new com.velrodor.common.calendarview.CalendarView.CalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.velrodor.common.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.velrodor.common.calendarview.Calendar calendar, boolean isClick) {
                // Only user clicks are acted on; selection events that are not clicks are ignored.
                if (isClick) {
                    Calendar tmp = Calendar.getInstance();
                    // clear() zeroes the time fields, so tmp is midnight of the clicked day. If
                    // mMaxCalendar is day D at 15:00, clicking D gives midnight of D, which is not
                    // after it, and is accepted; clicking D+1 is rejected.
                    tmp.clear();
                    tmp.set(Calendar.YEAR, calendar.getYear());
                    // The calendar view uses 1-based months while java.util.Calendar uses 0-based
                    // months.
                    tmp.set(Calendar.MONTH, calendar.getMonth() - 1);
                    tmp.set(Calendar.DAY_OF_MONTH, calendar.getDay());
                    if (mMaxCalendar != null) {
                        if (mMaxCalendar.before(tmp)) {
                            // 再返回看一下
                            mCalendarView.scrollToDate(mYear, mMonth, mDay);
                            dismiss();
                            return;
                        }
                    }

                    if (mOnCalendarSelectListener != null) {
                        mOnCalendarSelectListener.onCalendarSelect(tmp);
                    }
                    dismiss();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        initCalender();
        mTvMonth = (TextView) findViewById(ViewIds.tv_month);
        mTvYear = (TextView) findViewById(ViewIds.tv_year);
        mTvMonth.setText(mMonth + "月");
        mCurYear = mCalendarView.getCurYear();
        // Shows the stored year when one was given, otherwise the calendar view's current year.
        mTvYear.setText(String.valueOf(mYear > 0 ? mYear : mCurYear));

        mFlLastYear = (FrameLayout) findViewById(ViewIds.fl_last_year);
        mFlLastMonth = (FrameLayout) findViewById(ViewIds.fl_last_month);
        mFlNextYear = (FrameLayout) findViewById(ViewIds.fl_next_year);
        mFlNextMonth = (FrameLayout) findViewById(ViewIds.fl_next_month);

        // The paging buttons only delegate to the calendar view; header texts update through the
        // month and year listeners set in initCalender.
        mFlLastMonth.setOnClickListener(v -> mCalendarView.previousMonth());
        mFlNextMonth.setOnClickListener(v -> mCalendarView.nextMonth());
        mCalendarView.refresh();
        mFlNextYear.setOnClickListener(v -> mCalendarView.nextYear(true));
        mFlLastYear.setOnClickListener(v -> mCalendarView.previousYear(true));
    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager, UPCalenderPickDialog.class.getSimpleName());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Resets dark mode so the next dialog, and the month views it builds, start light unless
        // the caller sets the flag again.
        isForceDark = false;
    }

    /**
     * Can be called before the view exists; the stored values are then used by initCalender when
     * the dialog is built.
     */
    public void scrollToCalendar(Calendar calendar){
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DATE);
        if (mCalendarView != null){
            mCalendarView.scrollToDate(mYear,mMonth,mDay);
        }
    }

    public void setMaxCalendar(Calendar maxCalendar) {
        mMaxCalendar = maxCalendar;
    }

    public OnCalendarSelectListener mOnCalendarSelectListener;

    /** 日历选择的回调接口 */
    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar);
    }

    /**
     * The listener receives a java.util.Calendar whose time fields are cleared.
     */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mOnCalendarSelectListener = listener;
    }
}
