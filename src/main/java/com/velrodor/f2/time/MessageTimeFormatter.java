/*
 * Turns a millisecond timestamp into display text relative to the device's local day: today,
 * yesterday, an earlier date this year, or an older full date. Each bucket is tested against the
 * local midnight that startOfDay computes.
 */
package com.velrodor.f2.time;

import android.content.Context;

import com.velrodor.common.util.DateUtil;
import com.velrodor.message.MessageStrings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MessageTimeFormatter {

    private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    private static SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * Truncates the date to 00:00:00.000 in the default Calendar time zone and returns that
     * instant in milliseconds.
     */
    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime().getTime();
    }

    public static String formatMessageTime(Context context, long time, int type) {
        // Zero or negative timestamps return fixed text before any formatting.
        if (time <= 0) {
            return "invalid time";
        }
        Date t = new Date(time);
        Date now = new Date();
        //是否当前年
        Boolean sameYear = DateUtil.isSameYear(time, now.getTime());
        //是否当天
        if (time > startOfDay(now)) {

            // Type 0 wraps the time in the "today" string resource, and any other type returns the
            // bare HH:mm.
            return type == 0 ? context.getString(MessageStrings.up_message_date_today, timeFormat.format(t)) : timeFormat.format(t);
        }
        //是否昨天
        if (time > startOfDay(now) - 86400000L) {

            // The yesterday window is the 86400000 ms (24 hours) before today's midnight. For
            // example, at 10:00 on day D, a time after D-1 00:00 lands here, while a time exactly
            // at D 00:00 misses the today test and falls into this bucket.
            return context.getString(MessageStrings.up_message_date_yesterday, timeFormat.format(t));
        }

        // Earlier dates in the current year drop the year; other dates fall through to the full
        // format.
        if (sameYear) {
            return monthDayFormat.format(t);
        }

        return fullDateFormat.format(t);
    }
}
