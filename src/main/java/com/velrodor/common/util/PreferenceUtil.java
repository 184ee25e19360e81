package com.velrodor.common.util;

/**
 * 应用设置读取，存储同{@link SpHelper}
 */
public final class PreferenceUtil {

    private PreferenceUtil() {
    }

    /**
     * 没有保存过时为0
     */
    public static int getInt(String key) {
        return SpHelper.getInt(key);
    }
}
