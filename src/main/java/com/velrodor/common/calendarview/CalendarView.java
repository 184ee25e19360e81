/*
 * Builds a month calendar from a row of seven week-day labels over a MonthViewPager. The pager's
 * pages are the months of the range kept in a CalendarViewDelegate. The view owns the delegate and
 * hands that same instance to the pager, so the range, selection and listeners set here are what
 * every page reads. Changing the range runs the pager setup again. The navigation methods move the
 * current page, clamped to the range. A page listener turns each page change into month and year
 * callbacks and a relayout, so the pager's height follows the new month's row count.
 */
package com.velrodor.common.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.base.util.DisplayUtils;
import com.velrodor.common.canlender.UPMonthView;

/**
 * Month calendar: a week-day header over pages of months, one page per month of the selectable
 * range. A tap on a day of the range selects it; paging reports month and year changes.
 */
public class CalendarView extends LinearLayout {

    /**
     * Hears the year and the month (1 to 12) of each page the pager settles on.
     */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * Hears only page changes that cross into another year, as tracked by mLastYear.
     */
    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface CalendarSelectListener {
        /**
         * A day outside the selectable range was tapped.
         */
        void onCalendarOutOfRange(Calendar calendar);

        /**
         * @param isClick true for a tap, false when the selection was set from code
         */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * Indexed from Sunday, so index 0 matches java.util.Calendar's day number 1.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final CalendarViewDelegate mDelegate = new CalendarViewDelegate();
    private final MonthViewPager mPager;
    /**
     * Year of the last reported page. scrollToCurrent seeds it with today's year, so paging within
     * this year fires no year change.
     */
    private int mLastYear;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Every page is a new instance of this class, built through its public (Context)
        // constructor.
        mDelegate.monthViewClass = UPMonthView.class;
        mDelegate.setItemHeight(DisplayUtils.dpToPx(context, 44));
        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            // Rotates the names to begin at the week start. With weekStart 1 (Sunday), cell 0
            // shows index 0; with weekStart 2 (Monday), the cells show indexes 1 to 6 and then 0.
            name.setText(WEEK_NAMES[(mDelegate.getWeekStart() - 1 + i) % 7]);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(Color.parseColor("#999999"));
            weekBar.addView(name, new LayoutParams(0, DisplayUtils.dpToPx(context, 32), 1f));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPager = new MonthViewPager(context);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Setup runs after the pager is added and before scrollToCurrent, so the adapter and its
        // page count exist when the pager moves to today.
        mPager.setup(mDelegate);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int year = mDelegate.yearOfPage(position);
                if (mDelegate.monthChangeListener != null) {
                    mDelegate.monthChangeListener.onMonthChange(year, mDelegate.monthOfPage(position));
                }
                if (year != mLastYear && mDelegate.yearChangeListener != null) {
                    mDelegate.yearChangeListener.onYearChange(year);
                }
                mLastYear = year;
                // The pager measures its height from the current page's month, so changing from a
                // five-row month to a six-row month needs a new layout pass.
                mPager.requestLayout();
            }
        });
        scrollToCurrent();
    }

    /**
     * Selectable days, both ends included; months are 1 to 12.
     */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mDelegate.minCalendar = new Calendar(minYear, minMonth, minDay);
        mDelegate.maxCalendar = new Calendar(maxYear, maxMonth, maxDay);
        // A new adapter is needed because both the page count and the page-to-month mapping depend
        // on minCalendar.
        mPager.setup(mDelegate);
        Calendar shown = mDelegate.selectedCalendar != null ? mDelegate.selectedCalendar : mDelegate.getCurrentDay();
        // Shows the selected day's month, or today's month if nothing is selected. A month outside
        // the range lands on the nearest end page.
        mPager.setCurrentItem(clampPage(mDelegate.pageOf(shown.getYear(), shown.getMonth())), false);
    }

    private int clampPage(int page) {
        // Keeps a page within 0 to monthCount - 1. With the range 2020-03 to 2021-02 (12 pages),
        // page 15 becomes 11 and page -2 becomes 0. If max is before min, the count is not
        // positive and the result is 0.
        return Math.max(0, Math.min(mDelegate.monthCount() - 1, page));
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mDelegate.monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mDelegate.yearChangeListener = listener;
    }

    public void setOnCalendarSelectListener(CalendarSelectListener listener) {
        mDelegate.calendarSelectListener = listener;
    }

    public int getCurYear() {
        // Returns today's year from the device clock, not the year of the shown page.
        return mDelegate.getCurrentDay().getYear();
    }

    /**
     * Selects the day and shows its month; the listener hears it with isClick false.
     */
    public void scrollToDate(int year, int month, int day) {
        Calendar calendar = new Calendar(year, month, day);
        // Stored even when the day is outside the range, so pages get it through refresh and when
        // they are created. Only the listener call depends on isInRange.
        mDelegate.selectedCalendar = calendar;
        mPager.setCurrentItem(clampPage(mDelegate.pageOf(year, month)), false);
        // Pushes the new selection into pages that already exist; pages made later read it from
        // the delegate.
        mPager.refresh();
        if (mDelegate.calendarSelectListener != null) {
            if (mDelegate.isInRange(calendar)) {
                mDelegate.calendarSelectListener.onCalendarSelect(calendar, false);
            } else {
                mDelegate.calendarSelectListener.onCalendarOutOfRange(calendar);
            }
        }
    }

    public void scrollToCurrent() {
        Calendar today = mDelegate.getCurrentDay();
        mLastYear = today.getYear();
        mPager.setCurrentItem(clampPage(mDelegate.pageOf(today.getYear(), today.getMonth())), false);
    }

    public void nextMonth() {
        mPager.setCurrentItem(clampPage(mPager.getCurrentItem() + 1), true);
    }

    public void previousMonth() {
        mPager.setCurrentItem(clampPage(mPager.getCurrentItem() - 1), true);
    }

    public void nextYear(boolean smooth) {
        // Twelve pages on is the same month of the next year, clamped at the last page of the
        // range.
        mPager.setCurrentItem(clampPage(mPager.getCurrentItem() + 12), smooth);
    }

    public void previousYear(boolean smooth) {
        mPager.setCurrentItem(clampPage(mPager.getCurrentItem() - 12), smooth);
    }

    /**
     * Redraws the pages, e.g. after today changed or trading days were loaded.
     */
    public void refresh() {
        mPager.refresh();
    }
}
