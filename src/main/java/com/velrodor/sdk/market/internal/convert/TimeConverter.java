package com.velrodor.sdk.market.internal.convert;

/**
 * 时间转换
 */
public class TimeConverter {

    /**
     * 时间转换为分钟
     *
     * @param intTime HHMMSS
     * @param nextDay 是否次日
     * @return 分钟
     */
    public static short toMinutes(int intTime, boolean nextDay) {
        int hours = intTime / 10000;
        // Seconds are discarded: 93015 gives 9 * 60 + 30 = 570. nextDay adds 1440, and the maximum
        // 2879 still fits in a short.
        int minutes = 60 * hours + (intTime - 10000 * hours) / 100;
        if (nextDay) {
            minutes += 24 * 60;
        }
        return (short) minutes;
    }

}
