/*
 * Formats message times with MessageTimeFormatter for a zero time, today, yesterday, a date last
 * year and 1 January this year. All times are built from the current clock, so the test holds on
 * any run date. The last case runs only from 3 January on.
 */
package com.velrodor.f2.time;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Message-centre times: today, yesterday, earlier this year, an older year, and an invalid time. */
@RunWith(RobolectricTestRunner.class)
public class MessageTimeFormatterTest {

    @Test
    public void picksTheShortestLabel() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar today = Calendar.getInstance();
        // Today at 00:30:00 local time; milliseconds are left as they are, which the minute-level
        // labels do not show.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 30);
        today.set(Calendar.SECOND, 0);
        long todayTime = today.getTimeInMillis();
        long yesterday = todayTime - 86400000L;

        // A time of 0 gives the "invalid time" label.
        assertEquals("invalid time", MessageTimeFormatter.formatMessageTime(context, 0, 0));
        assertEquals("今天 00:30", MessageTimeFormatter.formatMessageTime(context, todayTime, 0));
        // With 1 as the third argument, today's time drops its 今天 prefix and shows only the clock.
        assertEquals("00:30", MessageTimeFormatter.formatMessageTime(context, todayTime, 1));
        assertEquals("昨天 00:30", MessageTimeFormatter.formatMessageTime(context, yesterday, 0));

        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.MONTH, Calendar.MARCH);
        lastYear.set(Calendar.DAY_OF_MONTH, 5);
        lastYear.set(Calendar.HOUR_OF_DAY, 9);
        lastYear.set(Calendar.MINUTE, 15);
        // The year is taken from the same Calendar, so the expected label is right in any year; an
        // older year gets the full yyyy-MM-dd HH:mm form.
        assertEquals(new SimpleDateFormat("yyyy", Locale.CHINA).format(lastYear.getTime()) + "-03-05 09:15",
                MessageTimeFormatter.formatMessageTime(context, lastYear.getTimeInMillis(), 0));

        // From 3 January on, 1 January is neither today nor yesterday, so it gets the month-day
        // form without a year.
        if (today.get(Calendar.DAY_OF_YEAR) > 2) {
            Calendar newYear = Calendar.getInstance();
            newYear.set(Calendar.MONTH, Calendar.JANUARY);
            newYear.set(Calendar.DAY_OF_MONTH, 1);
            newYear.set(Calendar.HOUR_OF_DAY, 8);
            newYear.set(Calendar.MINUTE, 5);
            assertEquals("01-01 08:05", MessageTimeFormatter.formatMessageTime(context, newYear.getTimeInMillis(), 0));
        }
    }
}
