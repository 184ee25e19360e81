/*
 * Date and time helpers on Calendar and SimpleDateFormat in the default time zone: formatting
 * timestamps by pattern or relative to now, parsing strings into Date or milliseconds, shifting
 * dates by whole days, and counting days between dates. Several static SimpleDateFormat fields are
 * shared across calls, while the pattern-taking methods build a new formatter each time. Today and
 * yesterday are returned as a DateRange with inclusive millisecond bounds, which isToday and
 * isYesterday test against. Parsing helpers return null or 0 on empty or unparseable input instead
 * of throwing. getDateIntDaysAgo supplies the yyyyMMdd integers used by CommonUtil's trade-date
 * lookups.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.base.utils.TimeFormatUtils;
import com.velrodor.common.StringRes2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <p>
 * 工具类：获取日期的格式， 不同日历获取不同的日期。
 * </p>
 */

public class DateUtil {

    /**
     * Shared formatters bound to the default locale when the class loads. The public ones can be
     * passed directly to formatWith, formatDaysAgo and formatDaysLater.
     */
    private static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    /**
     * 判断两个时间是否是同一年
     *
     * @param left 时间戳
     * @param rigt 时间戳
     * @return true，同一年；false，不同年
     */
    public static Boolean isSameYear(long left, long rigt) {
        // Compares only the YEAR field in the default time zone, and returns a boxed Boolean.
        Calendar date1 = Calendar.getInstance();
        date1.setTime(new Date(left));
        Calendar date2 = Calendar.getInstance();
        date2.setTime(new Date(rigt));
        return date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR);
    }

    /**
     * 格式化为 (yyyy-MM-dd) 的日期格式
     *
     * @param timestamp 时间戳
     * @return 返回字符串时间
     */
    public static String formatDate(long timestamp) {
        // DateFormat.format(Object) accepts the autoboxed long as milliseconds since the epoch.
        return dateFormat.format(timestamp);
    }

    /**
     * 与当前时间为同一天时显示 HH:mm，
     * 同一年显示 MM-dd HH:mm，
     * 否则显示 yyyy-MM-dd HH:mm
     *
     * @param timeStamp 时间戳
     * @return 返回字符串时间
     */
    public static String formatRelative(long timeStamp) {
        String time;
        // The same-day test is checked first, then the same-year test, so a timestamp from earlier
        // today gives "HH:mm" rather than "MM-dd HH:mm".
        if (TimeFormatUtils.isSameDay(timeStamp, System.currentTimeMillis())) {
            time = timeFormat.format(timeStamp);
        } else if (isSameYear(timeStamp, System.currentTimeMillis())) {
            time = shortDateTimeFormat.format(timeStamp);
        } else {
            time = dateTimeFormat.format(timeStamp);
        }
        return time;
    }

    /**
     * 格式化为短时间，当前年份，取 MM/dd(如：10/12)，不同年份取yyyy/MM/dd(如：2016/09/10)，为0时返回空字符串
     *
     * @param time 时间戳
     * @return 时间字符串
     */
    public static String formatDateShort(long time) {
        // Zero is treated as no time and gives "". Otherwise a new formatter with Locale.CHINESE
        // is built for each call.
        if (time == 0) {
            return "";
        } else {
            String style = "yyyy/MM/dd";
            Date date = new Date(time);
            if (isSameYear(System.currentTimeMillis(), time)) {
                style = "MM/dd";
            }
            SimpleDateFormat format = new SimpleDateFormat(style, Locale.CHINESE);
            return format.format(date);
        }
    }

    /**
     * 判断是否是今天
     *
     * @param timestamp 时间戳
     * @return 返回值 true 是 false 不是
     */
    public static boolean isToday(long timestamp) {
        DateRange range = getTodayRange();
        // Both bounds are inclusive, so exactly 00:00:00.000 and 23:59:59.999 are counted as
        // today.
        return timestamp >= range.getStart()
                && timestamp <= range.getEnd();
    }

    /**
     * 判断是否是昨天
     *
     * @param timestamp 时间戳
     * @return 返回值 true 是 否则不是
     */
    public static boolean isYesterday(long timestamp) {
        DateRange range = getYesterdayRange();
        // Inclusive bounds as in isToday, so the first and last milliseconds of yesterday return
        // true.
        return timestamp >= range.getStart()
                && timestamp <= range.getEnd();
    }

    public static String getToday() {
        // Returns the current date and time with seconds, in "yyyy-MM-dd HH:mm:ss".
        return formatWith(fullDateTimeFormat, System.currentTimeMillis());
    }


    public static String getDateDaysAgo(Date date, int days) {
        // Calendar.add rolls across month and year boundaries, so one day before the first of
        // March gives the last day of February. A negative days value moves forward.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -days);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * @return 获取昨日0:00至24:00时间段
     */
    public static DateRange getYesterdayRange() {
        // Shifts to the previous day before setting the time fields, so month and year boundaries
        // are handled. Start and end come from two separate Calendar instances set to 00:00:00.000
        // and 23:59:59.999.
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DATE, -1);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        long start = now.getTime().getTime();

        now = Calendar.getInstance();
        now.add(Calendar.DATE, -1);
        now.set(Calendar.HOUR_OF_DAY, 23);
        now.set(Calendar.MINUTE, 59);
        now.set(Calendar.SECOND, 59);
        now.set(Calendar.MILLISECOND, 999);
        long end = now.getTime().getTime();
        DateRange range = new DateRange();
        range.setStart(start);
        range.setEnd(end);
        return range;
    }

    /**
     * 获取新闻时间
     *
     * @param context   上下文
     * @param timestamp 时间戳
     * @return 返回结果
     */
    public static String formatNewsTime(Context context, Long timestamp) {
        // Null gives "". Same-day timestamps show the localized today label, a space and "HH:mm";
        // others show "yyyy-MM-dd HH:mm". The context is needed only for the label.
        String time = "";
        if (timestamp != null) {
            if (TimeFormatUtils.isSameDay(timestamp, System.currentTimeMillis())) {
                time = context.getResources().getString(StringRes2.up_common_news_today) + " " + timeFormat.format(timestamp);
            } else {
                time = dateTimeFormat.format(timestamp);
            }
        }
        return time;
    }

    /**
     * @return 获取今日0:00至24:00时间段
     */
    public static DateRange getTodayRange() {
        // Same construction as getYesterdayRange without the one-day shift.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        long start = now.getTime().getTime();
        now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 23);
        now.set(Calendar.MINUTE, 59);
        now.set(Calendar.SECOND, 59);
        now.set(Calendar.MILLISECOND, 999);
        long end = now.getTime().getTime();
        DateRange range = new DateRange();
        range.setStart(start);
        range.setEnd(end);
        return range;
    }

    public static String formatDaysAgo(Date date, SimpleDateFormat appendStr, int daysago) {
        // Same as getDateDaysAgo, but formatted with the caller's formatter.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -daysago);
        return appendStr.format(calendar.getTime());
    }

    /**
     * 格式化为 (yyyy-MM-dd HH:mm) 的日期格式
     *
     * @param timestamp 时间戳
     * @return 返回结果
     */
    public static String formatDateTime(long timestamp) {
        return dateTimeFormat.format(timestamp);
    }

    /**
     * 格式化为任意格式的时间戳
     */
    public static String formatWithPattern(String format, Long timestamp) {
        // Null gives "". An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        if (timestamp == null) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(timestamp);
    }

    /**
     * 将字符型转换为Date类型
     *
     * @param date 日期
     * @param p    格式
     * @return 返回日期类型
     */
    public static Date parseDate(String date, String p) {
        // Null or "" gives null, and any parse failure is swallowed, also giving null. Parsing is
        // lenient by default, so out-of-range fields roll over; month 13 becomes January of the
        // next year.
        Date dateType = null;
        if (date == null || date.equals("")) {
            return dateType;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(p);
            dateType = sdf.parse(date);
        } catch (Exception e) {
        }
        return dateType;
    }

    /**
     * 获取当前日期
     *
     * @return 当前日期
     */
    public static String getTodayString() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);
    }

    public static long parseTimestamp(String dateString) {
        // Expects the "yyyy-MM-dd HH:mm:ss" layout. Empty or unparseable text returns 0.
        if (TextUtils.isEmpty(dateString)) {
            return 0;
        }
        Date date = null;
        try {
            date = fullDateTimeFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            return date.getTime();
        }
        return 0;
    }

    /**
     * 获取当日日期
     *
     * @param dateFormat 日期格式
     * @return String
     */
    public static String formatNow(String dateFormat) {
        Date d = new Date();
        // A new formatter is built from the given pattern on each call, using the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(d);
    }

    public static String formatTimestamp(String stamp, String fromSdf, String toSdf) {
        // Parses with fromSdf and reformats with toSdf. A failed parse gives 0, which is boxed
        // rather than null, so it formats as the epoch instant instead of "".
        return formatWithPattern(toSdf, parseTimeMillis(stamp, fromSdf));
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param date1 日期1
     * @param date2 日期2
     * @param sdf   日期格式化
     * @return long
     */
    public static long daysBetween(String date1, String date2, String sdf) {
        // Computes date1 minus date2 in whole 24-hour days, truncated toward zero. Dates 36 hours
        // apart give 1, and the result is negative when date1 is earlier. Empty input or a parse
        // failure gives 0.
        long days = 0;
        if (TextUtils.isEmpty(date1) || TextUtils.isEmpty(date2)) {
            return days;
        }
        SimpleDateFormat simpleFormat = new SimpleDateFormat(sdf);
        try {
            Date now = simpleFormat.parse(date1);
            Date date = simpleFormat.parse(date2);
            long l = now.getTime() - date.getTime();
            days = l / (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * @param formatter 格式化日期
     * @param timestamp 时间
     * @return formatter指定时间
     */
    public static String formatWith(SimpleDateFormat formatter, long timestamp) {
        return formatter.format(timestamp);
    }

    /**
     * 得到几天前的日期，格式为yyyyMMdd的数值
     *
     * @param date    当前时间
     * @param daysago 距离当前时间的天数
     * @return 日期
     */
    public static int getDateIntDaysAgo(Date date, int daysago) {
        // Formats as yyyyMMdd and parses the digits, so the result equals year*10000 + month*100 +
        // day, an int that keeps calendar order.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -daysago);
        String intDate = new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
        int date1 = 0;
        try {
            date1 = Integer.parseInt(intDate);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return date1;
    }

    /**
     * 得到未来几天的日期
     *
     * @param date      当前时间
     * @param appendStr 格式化时间
     * @param days      距离当前时间的天数
     * @return 格式化后的日期
     */
    public static String formatDaysLater(Date date, SimpleDateFormat appendStr, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A positive days value moves forward and a negative one moves back.
        calendar.add(Calendar.DATE, days);
        return appendStr.format(calendar.getTime());
    }

    /**
     * 格式化日期
     *
     * @param date           日期
     * @param dateTimeFormat 日期格式
     * @return String
     */
    public static String formatDate(Date date, String dateTimeFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormat);
        return sdf.format(date);
    }

    /**
     * 时间转为时间戳
     *
     * @param dateString 时间
     * @param formatStr  输入日期的格式化
     * @return 毫秒时间戳
     */
    public static long parseTimeMillis(String dateString, String formatStr) {
        // Empty input or an empty pattern returns 0 before any formatter is built, and a parse
        // failure also gives 0.
        if (TextUtils.isEmpty(dateString) || TextUtils.isEmpty(formatStr)) {
            return 0;
        }
        SimpleDateFormat simpledateformat = new SimpleDateFormat(formatStr);
        Date date = null;
        try {
            date = simpledateformat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            return date.getTime();
        }
        return 0;
    }

    /**
     * 相隔天数
     *
     * @return 相隔天数
     */
    public static long daysBetweenDates(Date date1, Date date2) {
        long days = 0;
        try {
            // Takes the absolute difference, so argument order does not matter, and truncates to
            // whole 24-hour days. A null date throws NullPointerException, which is caught, so the
            // method returns 0.
            long time1 = date2.getTime() - date1.getTime();
            if (time1 < 0) {
                time1 = date1.getTime() - date2.getTime();
                days = (time1 / (1000 * 60 * 60 * 24));
            } else {
                days = (time1 / (1000 * 60 * 60 * 24));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return days;
    }

    /**
     * Plain holder for an inclusive millisecond span, filled by getTodayRange and
     * getYesterdayRange.
     */
    public static class DateRange {
        private long start;
        private long end;

        public long getEnd() {
            return end;
        }

        public long getStart() {
            return start;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public void setStart(long start) {
            this.start = start;
        }
    }
}
