package com.velrodor.taf.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;

/**
 * Builds the XUA, the client description every TAF request carries:
 * {@code SN=<module>&VN=<version name>&BN=<build>&VC=<version code>&MO=<model>&RL=<w>_<h>
 * &CHID=<install channel>&LCID=<current channel>&OS=<release>&SDK=<api level>}.
 * The encrypted form is the same text, Base64-encoded for transport.
 */
public final class LoginInfoBuilder {
    private LoginInfoBuilder() {
    }

    public static String build(Context context, String module, String build, String channel, String currentChannel) {
        return build(context, module, build, channel, currentChannel, false);
    }

    public static String build(Context context, String module, String build, String channel, String currentChannel,
                               boolean encrypt) {
        String versionName = "";
        long versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName != null ? info.versionName : "";
            versionCode = info.versionCode;
        } catch (Exception ignored) {
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        StringBuilder sb = new StringBuilder(128);
        sb.append("SN=").append(clean(module))
                .append("&VN=").append(clean(versionName))
                .append("&BN=").append(clean(build))
                .append("&VC=").append(versionCode)
                .append("&MO=").append(clean(Build.MODEL))
                .append("&RL=").append(dm.widthPixels).append('_').append(dm.heightPixels)
                .append("&CHID=").append(clean(channel))
                .append("&LCID=").append(clean(currentChannel))
                .append("&OS=").append(clean(Build.VERSION.RELEASE))
                .append("&SDK=").append(Build.VERSION.SDK_INT);
        String xua = sb.toString();
        return encrypt ? Base64.encodeToString(xua.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE) : xua;
    }

    /** Values may not break the key=value&... form. */
    private static String clean(String value) {
        return value == null ? "" : value.replace('&', '_').replace('=', '_');
    }
}
