/*
 * Reads app and device facts for the TAF library: the remembered application context, a storage
 * directory, manifest meta-data, network state, hardware ids and whether the build is debuggable.
 * getStorageDir sees only the context stored by getAppContext, so getAppContext must be called
 * with a non-null context first; until then the directory falls back under the system data
 * directory. The meta-data, network, IMEI and MAC lookups catch exceptions and return "" or null
 * instead.
 */
package com.velrodor.taf.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;

/** App and device facts the TAF library reads. */
public final class AppUtils {
    /**
     * Volatile so a context stored on one thread is seen by getStorageDir on another. It stays
     * null until getAppContext receives a non-null context.
     */
    private static volatile Context appContext;

    private AppUtils() {
    }

    /** The application context of this context, remembered for {@link #getStorageDir()}. */
    public static Context getAppContext(Context context) {
        // A null argument leaves the remembered context unchanged and returns it, which may itself
        // be null.
        if (context == null) {
            return appContext;
        }
        Context app = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        appContext = app != null ? app : context;
        return appContext;
    }

    /** The directory the TAF library keeps its shared configuration in. */
    public static File getStorageDir() {
        Context context = appContext;
        File base = null;
        if (context != null) {
            // The external files directory is used only while external storage is mounted.
            // getExternalFilesDir can still return null, and then the internal files directory is
            // used.
            base = hasExternalStorage(context) ? context.getExternalFilesDir(null) : null;
            if (base == null) {
                base = context.getFilesDir();
            }
        }
        // With no remembered context, "taf" is placed under the system data directory. The result
        // of mkdirs is not checked, so the returned directory may not exist.
        File dir = new File(base != null ? base : Environment.getDataDirectory(), "taf");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean hasExternalStorage(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** A value of the application's manifest meta-data, as text; "" when it is absent. */
    public static String getConfigValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // Any meta-data type is turned into text with String.valueOf, so an integer 5 gives
            // "5". A missing package or key gives "".
            Object value = meta != null ? meta.get(key) : null;
            return value != null ? String.valueOf(value) : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "wifi", "mobile", another transport's name, or "none". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Transports other than wifi and mobile return their type name in lower case; a null name
        // becomes "null".
        return String.valueOf(info.getTypeName()).toLowerCase();
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm != null ? cm.getActiveNetworkInfo() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The IMEI where the app may read it; "" otherwise. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // Without READ_PHONE_STATE the telephony service is not queried at all.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm != null ? tm.getDeviceId() : null;
            return imei != null ? imei : "";
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMac(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm != null ? wm.getConnectionInfo() : null;
            String mac = info != null ? info.getMacAddress() : null;
            return mac != null ? mac : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        return getMac(context);
    }

    /** File logging is on in debuggable builds. */
    public static boolean isFileLogEnabled(Context context) {
        // Same debuggable-flag test that Logger.init uses to switch logging on.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
