/*
 * Records the last allowed time per key under the class lock, on elapsedRealtime.
 */
package com.velrodor.common.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 按key限制操作频率
 */
public final class FrequencyUtil {

    private static final Map<String, Long> LAST_TIMES = new HashMap<>();

    private FrequencyUtil() {
    }

    /**
     * 距同一key上次放行不足intervalMillis时返回true（不记录这次）；否则记下本次时间并返回false
     */
    public static synchronized boolean isTooFrequent(String key, long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_TIMES.get(key);
        // With a 1000 ms interval, calls at 0, 600 and 1200 ms return false, true, false, because
        // the refused call at 600 leaves 0 as the recorded time.
        if (last != null && now - last < intervalMillis) {
            return true;
        }
        LAST_TIMES.put(key, now);
        return false;
    }
}
