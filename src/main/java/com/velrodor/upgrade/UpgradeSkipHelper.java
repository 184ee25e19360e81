/*
 * Decides per version code whether to skip the prompt, keeping the last seen version and its
 * cancel time in ChatRoomVisibilityState.
 */
package com.velrodor.upgrade;

import android.content.Context;

import com.velrodor.common.ChatRoomVisibilityState;

/**
 * 非强制升级的跳过规则:用户取消过某个版本的升级提示后,同一版本不再提示;
 * 服务端给出新版本时重新提示。
 */
public final class UpgradeSkipHelper {

    private UpgradeSkipHelper() {
    }

    /**
     * @return true 表示这个版本已被用户取消过,不再提示
     */
    public static boolean shouldSkip(Context context, long versionCode) {
        // Same version: skip only if a cancel time above 0 was stored. A new code replaces the
        // stored one and resets that time to 0.
        if (ChatRoomVisibilityState.getUpgradeVersionCode(context) == versionCode) {
            return ChatRoomVisibilityState.getUpgradeDelayTime(context) > 0;
        }
        // 新版本:记下版本号,清掉上一个版本的取消记录
        ChatRoomVisibilityState.setUpgradeVersionCode(context, versionCode);
        ChatRoomVisibilityState.setUpgradeDelayTime(context, 0);
        return false;
    }
}
