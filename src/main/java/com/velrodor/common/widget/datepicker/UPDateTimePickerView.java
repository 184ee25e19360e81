/*
 * Keeps one selected date inside a start-to-end range and mirrors it on three PickerView wheels.
 * Every setter and every wheel pick ends in rebuild(), which first clamps the selection to the
 * range and then refills all three wheels from it, so the wheels hold no date of their own. A pick
 * goes through onPicked(), which changes one field of the selection, shrinks the day to the
 * month's length, rebuilds and only then notifies the listener with a copy.
 */
package com.velrodor.common.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels side by side, limited to the days from the start to the end date.
 * Turning a wheel keeps the date valid (a day past the month's end moves to its last day) and
 * reports the new date.
 */
public class UPDateTimePickerView extends LinearLayout {

    /**
     * Called with a copy of the selection after each wheel pick; the setters only rebuild and do
     * not call it.
     */
    public interface DateChangedListener {
        void onDateChanged(Calendar calendar);
    }

    /**
     * A number on a wheel, shown with its unit, e.g. 2024年.
     */
    static final class NumberItem implements PickerView.PickerItem {
        /**
         * Read back by the wheel listeners in rebuild() to know which number was picked.
         */
        final int value;
        private final String text;

        NumberItem(int value, String unit) {
            this.value = value;
            this.text = value + unit;
        }

        @Override
        public String getText() {
            return text;
        }
    }

    private final PickerView mYearView;
    private final PickerView mMonthView;
    private final PickerView mDayView;
    /**
     * Start and end bound every wheel; each is its caller's clone or a fresh Calendar, so outside
     * changes cannot move them.
     */
    private Calendar mStart;
    private Calendar mEnd;
    /**
     * Mutated in place and never handed out directly; getSelectedDate() gives a clone.
     */
    private final Calendar mSelected = Calendar.getInstance();
    private DateChangedListener mListener;

    public UPDateTimePickerView(Context context) {
        this(context, null);
    }

    public UPDateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mYearView = new PickerView(context);
        mMonthView = new PickerView(context);
        mDayView = new PickerView(context);
        addView(mYearView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mMonthView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mDayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mStart = Calendar.getInstance();
        // Only year, month and day are set, so the start keeps the current time of day; the
        // default range runs from 1 Jan 2000 to now.
        mStart.set(2000, Calendar.JANUARY, 1);
        mEnd = Calendar.getInstance();
        rebuild();
    }

    public PickerView getYearPickerView() {
        return mYearView;
    }

    public PickerView getMonthPickerView() {
        return mMonthView;
    }

    public PickerView getDayPickerView() {
        return mDayView;
    }

    public void setOnSelectedDateChangedListener(DateChangedListener listener) {
        mListener = listener;
    }

    public void setStartDate(Calendar start) {
        mStart = (Calendar) start.clone();
        rebuild();
    }

    public void setEndDate(Calendar end) {
        mEnd = (Calendar) end.clone();
        rebuild();
    }

    public void setSelectedDate(Calendar date) {
        // Copies the instant only; the caller's Calendar is not kept.
        mSelected.setTimeInMillis(date.getTimeInMillis());
        rebuild();
    }

    /**
     * A copy of the selected date.
     */
    public Calendar getSelectedDate() {
        return (Calendar) mSelected.clone();
    }

    /**
     * Compares full instants, time of day included, so a date on the start day but earlier in the
     * day also snaps to the start.
     */
    private void clampSelection() {
        if (mSelected.before(mStart)) {
            mSelected.setTimeInMillis(mStart.getTimeInMillis());
        }
        if (mSelected.after(mEnd)) {
            mSelected.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    /**
     * Clamping must come first, because every wheel index below is the selected value minus the
     * first value of its range.
     */
    private void rebuild() {
        clampSelection();
        int year = mSelected.get(Calendar.YEAR);
        int month = mSelected.get(Calendar.MONTH) + 1;
        int day = mSelected.get(Calendar.DAY_OF_MONTH);
        int firstYear = mStart.get(Calendar.YEAR);
        int lastYear = mEnd.get(Calendar.YEAR);
        mYearView.setData(range(firstYear, lastYear, "年"), (item, index) -> onPicked(item.value, -1, -1));
        // Example: start year 2000 and selected year 2024 give index 24.
        mYearView.setSelectedIndex(year - firstYear);
        // Months are cut only in the first and last year: with a start of 15 Mar 2000 and year
        // 2000 selected, the wheel shows 3 to 12.
        int firstMonth = year == firstYear ? mStart.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = year == lastYear ? mEnd.get(Calendar.MONTH) + 1 : 12;
        mMonthView.setData(range(firstMonth, lastMonth, "月"), (item, index) -> onPicked(-1, item.value, -1));
        mMonthView.setSelectedIndex(month - firstMonth);
        // The day range is cut only in the start and end months: in March 2000 of that example it
        // runs 15 to 31; elsewhere it runs from 1 to the month's length.
        int firstDay = year == firstYear && month == mStart.get(Calendar.MONTH) + 1 ? mStart.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = year == lastYear && month == mEnd.get(Calendar.MONTH) + 1
                ? mEnd.get(Calendar.DAY_OF_MONTH) : mSelected.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDayView.setData(range(firstDay, lastDay, "日"), (item, index) -> onPicked(-1, -1, item.value));
        mDayView.setSelectedIndex(day - firstDay);
    }

    /**
     * Applies one turned wheel (the other arguments are -1) and reports the new date.
     */
    void onPicked(int year, int month, int day) {
        // -1 (any value not above 0) means that wheel was not turned, so the current field is
        // kept.
        int y = year > 0 ? year : mSelected.get(Calendar.YEAR);
        int m = month > 0 ? month : mSelected.get(Calendar.MONTH) + 1;
        Calendar probe = Calendar.getInstance();
        probe.clear();
        // The probe is the 1st of the target month, so setting it cannot roll over into the next
        // month before its length is read.
        probe.set(y, m - 1, 1);
        // Example: 31 Jan 2024 with month 2 picked gives min(31, 29) = 29, so the selection
        // becomes 29 Feb 2024.
        int d = Math.min(day > 0 ? day : mSelected.get(Calendar.DAY_OF_MONTH), probe.getActualMaximum(Calendar.DAY_OF_MONTH));
        mSelected.set(y, m - 1, d);
        // Rebuild also clamps, so a year pick that lands before the start or after the end snaps
        // back into the range before the listener sees it.
        rebuild();
        if (mListener != null) {
            mListener.onDateChanged(getSelectedDate());
        }
    }

    /**
     * Inclusive on both ends: range(3, 5, "月") gives three items; from greater than to gives an
     * empty list.
     */
    private static List<NumberItem> range(int from, int to, String unit) {
        List<NumberItem> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            items.add(new NumberItem(v, unit));
        }
        return items;
    }
}
