/*
 * Records upgrade-prompt times in ChatRoomVisibilityState and hands a downloaded APK to the system
 * installer.
 */
package com.velrodor.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.taf.util.FileProvider;

import java.io.File;

/**
 * 升级弹窗的记录与安装包安装。
 */
public final class UpgradeHelper {

    private UpgradeHelper() {
    }

    /**
     * 升级弹窗显示时记录显示时间
     */
    public static void onActivityCreate(Activity activity) {
        ChatRoomVisibilityState.setUpgradeShowTime(activity, System.currentTimeMillis());
    }

    /**
     * 用户取消升级时记录取消时间,UpgradeSkipHelper 据此跳过同一版本的提示
     */
    public static void onUpgradeCanceled(Context context) {
        // UpgradeSkipHelper.shouldSkip treats any stored time above 0 as a cancel for the current
        // version.
        ChatRoomVisibilityState.setUpgradeDelayTime(context, System.currentTimeMillis());
    }

    /**
     * 调起系统安装器安装下载好的安装包,文件不存在时不做任何事
     */
    public static void installApk(Context context, File apk) {
        if (context == null || apk == null || !apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the context may not be an Activity; a failure to start, such as no
        // installer found, is only printed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
