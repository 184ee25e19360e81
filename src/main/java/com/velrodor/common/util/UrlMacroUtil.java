/*
 * Replaces placeholder macros in a URL with device, app, stock and account values. Each
 * placeholder is the percent-encoded form of ${up_name}; containsMacro only detects them, while
 * expandMacros replaces each one found, in a fixed order, with values from the private getters,
 * TAFCache, Build and UserApi. IMEI and MAC are filled in only when DeviceInfoPolicy allows
 * collection.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.velrodor.common.DeviceInfoPolicy;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.util.AppUtils;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;

import java.net.URLEncoder;

/**
 * url宏工具类
 */
public final class UrlMacroUtil {

    /**
     * 是否含有肯填参数
     */
    public static boolean containsMacro(String url) {
        // Matching is on the encoded text only, so an unencoded ${up_guid} is not detected.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains("%24%7Bup_guid%7D")
                || url.contains("%24%7Bup_imei%7D")
                || url.contains("%24%7Bup_mac%7D")
                || url.contains("%24%7Bup_sysver%7D")
                || url.contains("%24%7Bup_appver%7D")
                || url.contains("%24%7Bup_phone%7D")
                || url.contains("%24%7Bup_stockcode%7D")
                || url.contains("%24%7Bup_market%7D")
                || url.contains("%24%7Bup_ext%7D");
    }

    private static String getImei(Context context) {
        // When collection is not allowed the macro is still removed, replaced by an empty string.
        if (!DeviceInfoPolicy.isCollectAllowed(context)) {
            return "";
        }
        String imei = AppUtils.getImei(context);
        return imei != null ? imei : "";
    }

    private static String getMac(Context context) {
        if (!DeviceInfoPolicy.isCollectAllowed(context)) {
            return "";
        }
        String mac = AppUtils.getMacAddress(context);
        // Example: "aa:bb:cc" becomes "aa-bb-cc".
        return mac != null ? mac.replace(":", "-") : "";
    }

    private static String getAppVersion(Context context) {
        String appVersion;
        // Any failure looking up the package, or a null PackageInfo or versionName, gives an empty
        // string.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo != null ? packageInfo.versionName : "";
        } catch (Exception e) {
            appVersion = "";
        }
        // Spaces are stripped, e.g. "2.1 beta" becomes "2.1beta".
        return appVersion != null ? appVersion.replace(" ", "") : "";
    }

    private static String getPhoneModel(Context context) {
        String phoneModel = Build.MODEL;
        return phoneModel != null ? phoneModel.replace(" ", "") : "";
    }

    /**
     * 处理url中的宏
     */
    public static String expandMacros(Context context, String url) {
        // Uses setCode 0 and null code and src, so up_market becomes "0", up_stockcode becomes
        // empty and up_ext can carry only the uid part.
        return expandMacros(context, url, 0, null, null);
    }

    /**
     * 处理url中的宏
     */
    public static String expandMacros(Context context, String url, int setCode, String code, String src) {
        // Null or empty input is returned as given.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (url.contains("%24%7Bup_guid%7D")) {
            url = url.replace("%24%7Bup_guid%7D", TAFCache.getGuid(context));
        }
        if (url.contains("%24%7Bup_imei%7D")) {
            url = url.replace("%24%7Bup_imei%7D", getImei(context));
        }
        if (url.contains("%24%7Bup_mac%7D")) {
            url = url.replace("%24%7Bup_mac%7D", getMac(context));
        }
        if (url.contains("%24%7Bup_sysver%7D")) {
            // The platform SDK level as a decimal number, e.g. "30".
            url = url.replace("%24%7Bup_sysver%7D", String.valueOf(Build.VERSION.SDK_INT));
        }
        if (url.contains("%24%7Bup_appver%7D")) {
            url = url.replace("%24%7Bup_appver%7D", getAppVersion(context));
        }
        if (url.contains("%24%7Bup_phone%7D")) {
            url = url.replace("%24%7Bup_phone%7D", getPhoneModel(context));
        }
        if (url.contains("%24%7Bup_stockcode%7D")) {
            url = url.replace("%24%7Bup_stockcode%7D", code != null ? code : "");
        }
        if (url.contains("%24%7Bup_market%7D")) {
            url = url.replace("%24%7Bup_market%7D", String.valueOf(setCode));
        }

        // Builds the percent-encoded form of uid=...&src=..., each value URL-encoded first; e.g.
        // no account and src "home" give "src%3Dhome", and no account with a null src removes the
        // macro entirely.
        if (url.contains("%24%7Bup_ext%7D")) {
            StringBuilder buffer = new StringBuilder();

            AccountInfo info = UserApi.getUserInfo(context);
            if (info != null) {
                try {
                    buffer.append("uid%3D").append(URLEncoder.encode(info.getSessionKey(), "UTF-8"));
                } catch (Exception e) {
                    // Ignore
                }
            }

            if (src != null) {
                if (buffer.length() > 0) {
                    buffer.append("%26");
                }
                try {
                    buffer.append("src%3D").append(URLEncoder.encode(src, "UTF-8"));
                } catch (Exception e) {
                    // Ignore
                }
            }
            
            url = url.replace("%24%7Bup_ext%7D", buffer.length() > 0 ? buffer.toString() : "");
        }

        return url;
    }
}
