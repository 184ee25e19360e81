package com.velrodor.common.calendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * Month grid arithmetic. Months are 1 to 12; weekStart is 1 for Sunday, 2 for Monday, 7 for
 * Saturday, as in java.util.Calendar.
 */
public final class CalendarUtil {

    private CalendarUtil() {
    }

    public static int getDaysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Day of week of a date, 1 (Sunday) to 7 (Saturday).
     */
    static int getDayOfWeek(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.get(java.util.Calendar.DAY_OF_WEEK);
    }

    /**
     * Number of leading cells before the first of the month.
     */
    public static int getStartOffset(int year, int month, int weekStart) {
        return (getDayOfWeek(year, month, 1) - weekStart + 7) % 7;
    }

    /**
     * Number of trailing cells after the last day of the month, to complete its last row.
     */
    public static int getEndOffset(int year, int month, int weekStart) {
        int lastDayOfWeek = getDayOfWeek(year, month, getDaysInMonth(year, month));
        return (weekStart + 6 - lastDayOfWeek + 7) % 7;
    }

    /**
     * Rows the month needs; mode 0 always gives 5, as BaseMonthView reserves.
     */
    public static int getMonthRowCount(int year, int month, int weekStart, int mode) {
        if (mode == 0) {
            return 5;
        }
        return (getStartOffset(year, month, weekStart) + getDaysInMonth(year, month) + getEndOffset(year, month, weekStart)) / 7;
    }

    public static int getMonthViewHeight(int year, int month, int itemHeight, int weekStart, int mode) {
        return getMonthRowCount(year, month, weekStart, mode) * itemHeight;
    }

    /**
     * The days of the grid: the trailing days of the previous month, the month's days and the
     * leading days of the next month, filling whole weeks (six of them).
     */
    public static List<Calendar> buildMonthItems(int year, int month, Calendar today, int weekStart) {
        int offset = getStartOffset(year, month, weekStart);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        List<Calendar> items = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            Calendar day = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            int dayOfWeek = c.get(java.util.Calendar.DAY_OF_WEEK);
            day.setWeekend(dayOfWeek == java.util.Calendar.SATURDAY || dayOfWeek == java.util.Calendar.SUNDAY);
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            day.setCurrentDay(day.equals(today));
            items.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return items;
    }

    /**
     * Months from the first to the second year-month, counting both.
     */
    static int monthCount(int fromYear, int fromMonth, int toYear, int toMonth) {
        return (toYear - fromYear) * 12 + toMonth - fromMonth + 1;
    }
}
