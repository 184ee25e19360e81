/*
 * Keeps the last alarm-check time in a static field backed by AlarmStorage under one key. Storage
 * is read only while the cached value is null.
 */
package com.velrodor.alarm;

import android.content.Context;

import com.velrodor.alarm.storage.AlarmStorage;

/**
 * 股票预警设置管理
 */
public final class AlarmSettings {
    private static Long checkTime;

    /**
     * 获取最后一次检测预警项时间
     *
     * @param context 上下文
     * @return 最后一次检测预警项时间
     */
    public static long getCheckTime(Context context) {
        if (checkTime == null) {
            String value = AlarmStorage.getInstance(context).get("alarm_settings_check_time");
            // A missing key gives 0. A non-numeric stored value makes Long.parseLong throw
            // NumberFormatException.
            checkTime = value != null ? Long.parseLong(value) : 0L;
        }
        return checkTime;
    }

    /**
     * 保存最后一次检测预警项时间
     *
     * @param context 上下文
     * @param time    时间
     */
    public static void setCheckTime(Context context, long time) {
        if (checkTime == null || checkTime != time) {
            AlarmStorage dbHelper = AlarmStorage.getInstance(context);
            // The cache changes only when put reports success, so a failed write keeps the old
            // value and the next call with the same time tries again.
            if (dbHelper.put("alarm_settings_check_time", String.valueOf(time))) {
                checkTime = time;
            }
        }
    }
}
