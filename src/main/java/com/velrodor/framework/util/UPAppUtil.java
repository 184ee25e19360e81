/*
 * Finds the name of the calling process. On API 28 and later it asks Application.getProcessName
 * directly; on earlier versions it scans the running app processes for the entry whose pid equals
 * Process.myPid.
 */
package com.velrodor.framework.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * 应用进程信息。
 */
public final class UPAppUtil {

    private UPAppUtil() {
    }

    /**
     * 当前进程名,取不到时返回 null
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null manager, a null process list or a list with no matching pid all fall through to
        // the final return of null.
        List<ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
