/*
 * Wraps UPLog under the fixed tag "UPMarketSDK" and appends an argument's string form in square
 * brackets when that form is non-empty; logInfoAll joins a string array with "|" and passes the
 * result to logInfo.
 */
package com.velrodor.sdk.market.internal.convert;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.base.log.UPLog;

/**
 *
 * 封装了 UPLog 的行情 SDK 日志工具
 *
 */
public final class MarketLog {

    public static void logInfo(Context context, String logString, Object argObject) {
        // A null argument, or one whose toString() is empty, logs the message alone without empty
        // brackets.
        String extraInfo = argObject != null ? argObject.toString() : null;
        if (TextUtils.isEmpty(extraInfo)) {
            UPLog.info(context, "UPMarketSDK", logString, true);
        } else {
            UPLog.info(context, "UPMarketSDK", logString + " [" + extraInfo + "]", true);
        }
    }

    public static void logWarning(Context context, String logString, Object argObject) {
        String extraInfo = argObject != null ? argObject.toString() : null;
        if (TextUtils.isEmpty(extraInfo)) {
            UPLog.warn(context, "UPMarketSDK", logString, null, true);
        } else {
            UPLog.warn(context, "UPMarketSDK", logString + " [" + extraInfo + "]", null, true);
        }
    }

    public static void logInfoAll(Context context, String logString, String[] argStrings) {
        logInfo(context, logString, joinWithSeparator(argStrings));
    }

    private static String joinWithSeparator(String[] infoStrings) {
        if (infoStrings == null || infoStrings.length == 0) {
            return "";
        }
        final String separator = "|";

        StringBuilder builder = new StringBuilder();
        // Each element, the last one included, is followed by "|", and a null element appends as
        // "null", so {"a", null} gives "a|null|".
        for (String str : infoStrings) {
            builder.append(str);
            builder.append(separator);
        }
        return builder.toString();
    }
}
