/*
 * Wraps logcat behind one static switch. log and info format their arguments with String.format in
 * the US locale, d and debug log raw text, and error logs a throwable. The switch stays off until
 * init reads the debuggable flag or setEnabled sets it.
 */
package com.velrodor.taf.util;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

/**
 * The TAF library's log: messages are formatted with String.format and go to logcat while
 * enabled. It starts enabled in debuggable builds once {@link #init(Context)} has run.
 */
public final class Logger {
    /**
     * Volatile so a change made by setEnabled on one thread takes effect on all threads.
     */
    private static volatile boolean enabled;

    private Logger() {
    }

    public static void init(Context context) {
        enabled = (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void log(String tag, String format, Object... args) {
        if (enabled) {
            Log.i(tag, format(format, args));
        }
    }

    public static void info(String tag, String format, Object... args) {
        log(tag, format, args);
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, Object msg) {
        d(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable t) {
        if (enabled) {
            Log.e(tag, String.valueOf(t), t);
        }
    }

    private static String format(String format, Object... args) {
        // Without arguments the format is logged as it is, so a stray % cannot throw; a null
        // format logs "null".
        if (format == null || args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (Exception e) {
            // A format that does not match its arguments is logged unformatted.
            return format;
        }
    }
}
