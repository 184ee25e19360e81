package com.velrodor.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具，时间戳单位为毫秒，日期整数形如20240105
 */
public final class TimeFormatUtils {

    /**
     * 带年份的日期，如2024-01-05
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private TimeFormatUtils() {
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 时分，如09:30
     */
    public static String formatTime(long time) {
        return format("HH:mm", time);
    }

    public static String formatTime(Date date) {
        return formatTime(date.getTime());
    }

    /**
     * 月日，如01月05日
     */
    public static String formatDate(Date date) {
        return format("MM月dd日", date.getTime());
    }

    /**
     * withYear为true时如2024-01-05，否则如01-05
     */
    public static String formatDate(long time, boolean withYear) {
        return format(withYear ? "yyyy-MM-dd" : "MM-dd", time);
    }

    public static String formatDateTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String formatWithoutYear(long time) {
        return format("MM-dd HH:mm", time);
    }

    private static long toDateInt(Calendar c) {
        return c.get(Calendar.YEAR) * 10000L + (c.get(Calendar.MONTH) + 1) * 100L + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 今天的日期整数，如20240105
     */
    public static long getCurrentDate() {
        return toDateInt(Calendar.getInstance());
    }

    /**
     * date往前days天的日期整数
     */
    public static long getStartDate(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, -days);
        return toDateInt(c);
    }

    /**
     * date往后days天的日期整数
     */
    public static long getEndDate(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return toDateInt(c);
    }
}
