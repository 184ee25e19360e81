/*
 * Gathers device facts as plain values: time zone, locale, language, boot time, free disk and
 * memory, and network type. The disk and network lookups catch exceptions and return 0 or NET_NONE
 * instead.
 */
package com.velrodor.taf.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import java.util.Locale;
import java.util.TimeZone;

/** Device facts recorded with each statistics session and event. */
public final class DeviceInfo {
    /** Network types of {@link #getNetType(Context)}. */
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_MOBILE = 2;
    public static final int NET_OTHER = 3;

    private DeviceInfo() {
    }

    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** When the device booted, in milliseconds since the epoch. */
    public static long getBootTime() {
        // Wall-clock time minus time since boot. For example, now 1,000,000 ms with 400,000 ms
        // since boot gives 600,000. Setting the wall clock shifts the result.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /** Free bytes on the data partition. */
    public static long getDiskSpace() {
        try {
            StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
            return fs.getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Free bytes of memory the app's process may still take. */
    public static long getMemSpace() {
        Runtime rt = Runtime.getRuntime();
        // The heap limit minus the heap in use, where heap in use is total minus free. For
        // example, max 256 MB, total 64 MB and free 16 MB leave 208 MB.
        return rt.maxMemory() - (rt.totalMemory() - rt.freeMemory());
    }

    public static int getNetType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            if (info == null || !info.isConnected()) {
                return NET_NONE;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NET_WIFI;
            }
            // Any connected type other than wifi and mobile counts as NET_OTHER.
            return info.getType() == ConnectivityManager.TYPE_MOBILE ? NET_MOBILE : NET_OTHER;
        } catch (Exception e) {
            return NET_NONE;
        }
    }
}
