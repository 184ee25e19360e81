/*
 * Converts between three date forms: an int whose decimal digits read as yyyyMMdd, a Calendar, and
 * a yyyy-MM-dd string, all through SimpleDateFormat in the default time zone.
 */
package com.velrodor.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat COMPACT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

    static {
        new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Reads the digits of date as yyyyMMdd and writes the same day back out with dashes between
     * year, month and day.
     */
    public static String intToDateString(int date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String str = String.valueOf(date);
        Date d2 = null;
        try {
            d2 = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        return sdf2.format(d2);
    }

    public static String calendarToDateString(Calendar calendar) {
        return DATE_FORMAT.format(calendar.getTimeInMillis());
    }

    /**
     * Zero and digits that fail to parse both yield the current moment, so callers never get null
     * or an exception from this method.
     */
    public static Date parseCompactDate(int date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        if (date == 0) {
            return new Date();
        }
        try {
            return simpleDateFormat.parse(String.valueOf(date));
        } catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * Inverse of parseCompactDate: the calendar's day is formatted as eight digits and read back
     * as an int.
     */
    public static int calendarToCompactInt(Calendar calendar) {
        return Integer.valueOf(COMPACT_DATE_FORMAT.format(calendar.getTimeInMillis()));
    }
}
