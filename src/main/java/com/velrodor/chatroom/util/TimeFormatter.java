/*
 * Formats chat message timestamps relative to the current time: clock time for today, "昨天"
 * (yesterday) plus clock time, month/day within this year, and the full date otherwise. Each call
 * builds its own SimpleDateFormat with the Chinese locale.
 */
package com.velrodor.chatroom.util;

import com.velrodor.common.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {
    /**
     * Used where only a date is needed: older dates carry no clock time. A time of 0 gives "".
     */
    public static String formatChatDate(long time) {
        if(time == 0) {
            return "";
        }
        Date date = new Date(time);
        String formatter;
        if(DateUtil.isToday(date.getTime())) {
            formatter = "HH:mm";
        }else if(DateUtil.isYesterday(date.getTime())) {
            formatter = "昨天 HH:mm";
        }else if(DateUtil.isSameYear(System.currentTimeMillis(), time)) {
            formatter = "MM/dd";
        }else {
            formatter = "yyyy/MM/dd";
        }
        return new SimpleDateFormat(formatter, Locale.CHINESE).format(date);
    }

    /**
     * Same rules as formatChatDate, except that dates before yesterday also keep "HH:mm".
     */
    public static String formatChatDateTime(long time) {
        if(time == 0) {
            return "";
        }
        Date date = new Date(time);
        String formatter;
        if(DateUtil.isToday(date.getTime())) {
            formatter = "HH:mm";
        }else if(DateUtil.isYesterday(date.getTime())) {
            formatter = "昨天 HH:mm";
        }else if(DateUtil.isSameYear(System.currentTimeMillis(), time)) {
            formatter = "MM/dd HH:mm";
        }else {
            formatter = "yyyy/MM/dd HH:mm";
        }
        return new SimpleDateFormat(formatter, Locale.CHINESE).format(date);
    }
}
