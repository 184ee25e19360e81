/*
 * Three-way comparisons for struct field types; the int and long forms return exactly -1, 0 or 1,
 * and the double form defers to Double.compare.
 */
package com.velrodor.taf.wup.jce;

/** Comparison helpers for JCE structs that implement Comparable. */
public final class JceUtil {
    private JceUtil() {
    }

    public static int compareTo(int a, int b) {
        return a < b ? -1 : (a > b ? 1 : 0);
    }

    public static int compareTo(long a, long b) {
        return a < b ? -1 : (a > b ? 1 : 0);
    }

    public static int compareTo(double a, double b) {
        return Double.compare(a, b);
    }

    public static int compareTo(boolean a, boolean b) {
        return (a ? 1 : 0) - (b ? 1 : 0);
    }

    /**
     * Null sorts before any value and two nulls tie; only two non-null values reach
     * a.compareTo(b).
     */
    public static <T extends Comparable<T>> int compareTo(T a, T b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }
}
