/*
 * Turns a URL or Uri into an intent aimed at this app's own package and starts it. String URLs go
 * through openUrl, which fills placeholders, then through buildIntent, which trims, expands macros
 * and checks for WeChat before the Uri form builds the intent. A PendingIntent passed along
 * travels in an extra that sendPendingIntent later fires. Failures while building or starting are
 * caught and printed, so callers get no error back.
 */
package com.velrodor.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.UrlMacroUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.social.api.PayManager;

/**
 * 跳转工具类。
 *
 */
public final class UrlOpener {

    public static void open(Context context, String originUrl) {
        Logger.verbose("UPRouter", "url: " + originUrl);
        openUrl(context, originUrl, null);
    }

    /**
     * Url解析入口。
     */
    public static void open(String originUrl) {
        // Uses the application instance as context, so AppContextHolder.onCreate must have run;
        // the NEW_TASK flag from buildIntent allows starting an activity from it.
        openUrl(AppContextHolder.getInstance(), originUrl, null);
    }

    /**
     * 跳转
     */
    public static void open(Context context, Uri uri) {
        openUri(context, uri, null);
    }

    public static void openLink(String originUrl) {
        open(originUrl);
    }

    public static void sendPendingIntent(Context context, Intent intent) {
        if (intent != null) {
            // Reads the extra that buildIntent(Context, Uri, PendingIntent) stores under the same
            // key; send failures are ignored.
            PendingIntent pendingIntent = intent.getParcelableExtra("UPROUTER_EXTRA_ROUTER_INTENT");
            if (pendingIntent != null) {
                try {
                    pendingIntent.send();
                } catch (Exception e) { }
            }
        }
    }

    public static void openUrl(Context context, String originUrl, PendingIntent pendingIntent) {
        try {
            // Null or "" skips substitution, after which buildIntent returns null and nothing
            // starts.
            if (!TextUtils.isEmpty(originUrl)) {
                if (originUrl.contains("{channel}")) {
                    originUrl = originUrl.replace("{channel}", UserPrivilegeUtil.getServiceId());
                }
                // replace swaps every occurrence, so several "{timestamp}" marks all get the same
                // millisecond value.
                if (originUrl.contains("{timestamp}")) {
                    originUrl = originUrl.replace("{timestamp}", String.valueOf(System.currentTimeMillis()));
                }
                // Only for links containing that news-detail path, every "legacy-host" in the
                // string becomes "current-host".
                if (originUrl.contains("news.legacy-host.example/zxh5/newsdetail")) {
                    originUrl = originUrl.replace("legacy-host", "current-host");
                }
            }
            Intent intent = buildIntent(context, originUrl, pendingIntent);
            if (intent != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openUri(Context context, Uri uri, PendingIntent pendingIntent) {
        try {
            Intent intent = buildIntent(context, uri, pendingIntent);
            if (intent != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Intent buildIntent(Context context, String url, PendingIntent pendingIntent) {
        if (!TextUtils.isEmpty(url)) {
            String originUrl = url.trim();
            originUrl = resolveUrl(context, originUrl);
            // Links to this host need WeChat; without it a toast is shown and null returned, so
            // openUrl starts nothing.
            if (originUrl.contains("work.weixin.qq.com")) {
                if (!PayManager.isWeChatInstalled(context)) {
                    ToastBuilder.makeText(context, "安装微信后才可使用该功能", Toast.LENGTH_SHORT).show();
                    return null;
                }
            }
            return buildIntent(context, Uri.parse(originUrl), pendingIntent);
        }
        return null;
    }

    public static Intent buildIntent(Context context, Uri uri, PendingIntent pendingIntent) {
        // setPackage keeps resolution inside this app, so only its own activities that accept
        // ACTION_MAIN with the default category and this data can be opened.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(context.getPackageName());
        intent.setData(uri);
        if (pendingIntent != null) {
            intent.putExtra("UPROUTER_EXTRA_ROUTER_INTENT", pendingIntent);
        }
        // Needed because callers may pass a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static boolean isSupportedUrl(String url) {
        String originUrl = TextUtils.isEmpty(url) ? "" : url.trim();
        // True for a trimmed, non-empty URL that starts with "velrodor" or contains a macro; null
        // gives false.
        return (!TextUtils.isEmpty(originUrl) && (originUrl.startsWith("velrodor") || UrlMacroUtil.containsMacro(originUrl)));
    }

    public static String resolveUrl(Context context, String originUrl) {
        if (!TextUtils.isEmpty(originUrl) && UrlMacroUtil.containsMacro(originUrl)) {
            // Returned unchanged when empty or without macros.
            return UrlMacroUtil.expandMacros(context, originUrl);
        }
        return originUrl;
    }
}
