package com.velrodor.common.calendarview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

/** The date picker's month grid: leading days, row count and the flags each day carries. */
public class CalendarUtilTest {

    private static final int SUNDAY = java.util.Calendar.SUNDAY;

    @Test
    public void monthGridStartsOnWeekStartAndFillsWholeWeeks() {
        // 1 June 2024 is a Saturday: six leading days, 30 days, six rows in all.
        assertEquals(6, CalendarUtil.getStartOffset(2024, 6, SUNDAY));
        assertEquals(30, CalendarUtil.getDaysInMonth(2024, 6));
        assertEquals(6, CalendarUtil.getMonthRowCount(2024, 6, SUNDAY, 1));
        // February 2015 starts on a Sunday and fills exactly four rows.
        assertEquals(0, CalendarUtil.getStartOffset(2015, 2, SUNDAY));
        assertEquals(4, CalendarUtil.getMonthRowCount(2015, 2, SUNDAY, 1));
        assertEquals(29, CalendarUtil.getDaysInMonth(2024, 2));
    }

    @Test
    public void gridDaysKnowTheirMonthWeekendAndToday() {
        Calendar today = new Calendar(2024, 6, 3);
        List<Calendar> items = CalendarUtil.buildMonthItems(2024, 6, today, SUNDAY);
        assertEquals(new Calendar(2024, 5, 26), items.get(0));
        assertFalse(items.get(0).isCurrentMonth());
        Calendar first = items.get(6);
        assertEquals(new Calendar(2024, 6, 1), first);
        assertTrue(first.isCurrentMonth());
        assertTrue(first.isWeekend());
        assertTrue(items.get(items.indexOf(today)).isCurrentDay());
        assertFalse(items.get(8).isWeekend());
    }
}
