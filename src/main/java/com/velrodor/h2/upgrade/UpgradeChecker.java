package com.velrodor.h2.upgrade;

import android.content.Context;

/**
 * 检查更新工具类
 */
public final class UpgradeChecker {

    /**
     * 检查App更新
     *
     * @param context 上下文
     * @param uid     App用户UID
     */
    public static void checkUpgrade(Context context, String uid, UpgradeListener listener) {
        // Returns without waiting for the server. The result arrives later through the listener.
        UpgradeManager.getInstance(context).requestUpgrade(uid, listener);
    }
}
