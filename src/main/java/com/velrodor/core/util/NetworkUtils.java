/*
 * Reads the active network from ConnectivityManager through the deprecated NetworkInfo API and
 * reduces it to a connected flag or to one of three type codes. A null context, a missing service
 * and no active network are all treated as no network, as is a network that is present but not
 * connected.
 */
package com.velrodor.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    /** 无网络 */
    public static final int TYPE_NONE = 0;
    /** WiFi */
    public static final int TYPE_WIFI = 1;
    /** 移动网络 */
    public static final int TYPE_MOBILE = 2;

    protected NetworkUtils() {
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 0无网络，1 WiFi，2移动网络或其他
     */
    @SuppressWarnings("deprecation")
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as TYPE_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}
