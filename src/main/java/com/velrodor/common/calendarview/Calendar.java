package com.velrodor.common.calendarview;

import java.io.Serializable;

/**
 * One day of the calendar grid. Two days are equal when year, month and day are.
 */
public class Calendar implements Serializable, Comparable<Calendar> {

    private int year;
    /**
     * 1 to 12.
     */
    private int month;
    private int day;
    private boolean currentDay;
    private boolean currentMonth;
    private boolean weekend;

    public Calendar() {
    }

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Whether this is today.
     */
    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    /**
     * Whether the day belongs to the month the grid shows (not a leading or trailing day).
     */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isWeekend() {
        return weekend;
    }

    public void setWeekend(boolean weekend) {
        this.weekend = weekend;
    }

    /**
     * year * 10000 + month * 100 + day.
     */
    public int toInt() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public int compareTo(Calendar other) {
        return Integer.compare(toInt(), other.toInt());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).toInt() == toInt();
    }

    @Override
    public int hashCode() {
        return toInt();
    }

    @Override
    public String toString() {
        return String.valueOf(toInt());
    }
}
