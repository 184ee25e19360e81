/*
 * Holds the state that a CalendarView and its MonthViewPager pages share: week start, row mode,
 * item height, range ends, the selected day and the listeners. Its page arithmetic maps a page
 * index to a year and month counted from minCalendar's month. So pageOf, yearOfPage and
 * monthOfPage stay inverse to each other only while minCalendar is unchanged.
 */
package com.velrodor.common.calendarview;

/**
 * State shared by a CalendarView and its month pages: week start, range, selection and listeners.
 */
final class CalendarViewDelegate {

    /**
     * Returning true stops a tap on an in-range day before it becomes the selection.
     */
    interface CalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);
    }

    interface CalendarClickListener {
        void onCalendarClick(float x, float y, boolean isClick, Calendar calendar, Object info);
    }

    /**
     * Written by a tap in MonthView and by CalendarView.scrollToDate; null until one of them runs.
     */
    Calendar selectedCalendar;
    CalendarInterceptListener calendarInterceptListener;
    CalendarClickListener calendarClickListener;
    CalendarView.CalendarSelectListener calendarSelectListener;
    CalendarView.OnMonthChangeListener monthChangeListener;
    CalendarView.OnYearChangeListener yearChangeListener;
    Class<? extends MonthView> monthViewClass;

    private int weekStart = java.util.Calendar.SUNDAY;
    /**
     * 1: each month takes the rows it needs (0 would fix five rows).
     */
    private int monthViewShowMode = 1;
    private int calendarPaddingLeft;
    private int calendarPaddingRight;
    private int itemHeight;
    /**
     * The range ends are compared by toInt, so both end days are inclusive. The defaults give 1020
     * pages.
     */
    Calendar minCalendar = new Calendar(1971, 1, 1);
    Calendar maxCalendar = new Calendar(2055, 12, 31);

    int getWeekStart() {
        return weekStart;
    }

    int getMonthViewShowMode() {
        return monthViewShowMode;
    }

    int getCalendarPaddingLeft() {
        return calendarPaddingLeft;
    }

    int getCalendarPaddingRight() {
        return calendarPaddingRight;
    }

    int getItemHeight() {
        return itemHeight;
    }

    void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * Today.
     */
    Calendar getCurrentDay() {
        // Makes a new object on each call from the default time zone's clock, so the result
        // follows a change of date without any stored value being updated.
        java.util.Calendar c = java.util.Calendar.getInstance();
        Calendar today = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        return today;
    }

    boolean isInRange(Calendar calendar) {
        // Null counts as outside the range.
        return calendar != null && calendar.compareTo(minCalendar) >= 0 && calendar.compareTo(maxCalendar) <= 0;
    }

    int monthCount() {
        return CalendarUtil.monthCount(minCalendar.getYear(), minCalendar.getMonth(), maxCalendar.getYear(), maxCalendar.getMonth());
    }

    /**
     * Page index of a month, counted from the first month of the range.
     */
    int pageOf(int year, int month) {
        // With min 1971-01, the month 2024-05 gives 53 * 12 + 5 - 1 + 1 - 1 = 640. Months before
        // min give negative pages, which is why callers clamp the result.
        return CalendarUtil.monthCount(minCalendar.getYear(), minCalendar.getMonth(), year, month) - 1;
    }

    int yearOfPage(int page) {
        // Inverse of pageOf: page 640 gives 1971 + 640 / 12 = 2024, and monthOfPage gives 640 % 12
        // + 1 = 5.
        return minCalendar.getYear() + (minCalendar.getMonth() - 1 + page) / 12;
    }

    int monthOfPage(int page) {
        return (minCalendar.getMonth() - 1 + page) % 12 + 1;
    }
}
