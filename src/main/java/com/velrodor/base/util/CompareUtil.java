/*
 * Comparison helpers for sorting: longs are compared by value, and doubles go through DoubleUtils.
 */
package com.velrodor.base.util;

/**
 * 排序比较工具，结果与{@link java.util.Comparator#compare}同号
 */
public final class CompareUtil {

    private CompareUtil() {
    }

    public static int compareLong(long a, long b) {
        return Long.compare(a, b);
    }

    /**
     * 相差小于{@link DoubleUtils#EPSILON}视为相等
     */
    public static int compareDouble(double a, double b) {
        return DoubleUtils.compare(a, b);
    }
}
