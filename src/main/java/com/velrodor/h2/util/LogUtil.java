/*
 * Sends info, debug and error text to Logger under the fixed tag TAFUserSDK, formatted as "from:
 * text". All three levels use the same Logger.log call, and errors log only the throwable's
 * message.
 */
package com.velrodor.h2.util;

import android.content.Context;

import com.velrodor.taf.util.Logger;

/**
 * 日志工具类
 * 输出到 Logger
 */
public class LogUtil {
    
    private static final String TAG_BASE = "TAFUserSDK";

    public static void logInfo(Context context, String from, String text) {
        Logger.log(TAG_BASE, from + ": " + text);
    }

    public static void logDebug(Context context, String from, String text) {
        Logger.log(TAG_BASE, from + ": " + text);
    }

    public static void logError(Context context, String from, Throwable throwable) {
        Logger.log(TAG_BASE, from + ": " + throwable.getMessage());
    }

}
