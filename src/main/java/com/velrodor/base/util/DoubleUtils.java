package com.velrodor.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 浮点数比较与有效性判断。
 * <p>
 * 行情数据中NaN、无穷大和0表示没有数据（无效值）；两数之差小于{@link #EPSILON}视为相等。
 */
public class DoubleUtils {

    public static final double EPSILON = 1e-6;

    protected DoubleUtils() {
    }

    /**
     * 单个值是否无效：NaN、无穷大或0
     */
    private static boolean invalid(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) || Math.abs(value) < EPSILON;
    }

    /**
     * 任一值无效即为无效
     */
    public static boolean isInvalid(double... values) {
        if (values == null || values.length == 0) {
            return true;
        }
        for (double v : values) {
            if (invalid(v)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValid(double value) {
        return !invalid(value);
    }

    /**
     * 全部值都无效才算空
     */
    public static boolean isEmptyValues(double... values) {
        if (values != null) {
            for (double v : values) {
                if (!invalid(v)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 全部值都等于0（NaN不算0）
     */
    public static boolean isZero(double... values) {
        if (values == null || values.length == 0) {
            return false;
        }
        for (double v : values) {
            if (Double.isNaN(v) || Math.abs(v) >= EPSILON) {
                return false;
            }
        }
        return true;
    }

    /**
     * 带容差的比较：相差小于EPSILON返回0，否则按大小返回1或-1
     */
    public static int compare(double a, double b) {
        if (Math.abs(a - b) < EPSILON) {
            return 0;
        }
        return Double.compare(a, b);
    }

    public static boolean isEqual(double a, double b) {
        return compare(a, b) == 0;
    }

    /**
     * 按precise位小数四舍五入后是否相等，如价格精度2时10.001与10.004相等
     */
    public static boolean isEqual(double a, double b, int precise) {
        if (Double.isNaN(a) || Double.isNaN(b) || Double.isInfinite(a) || Double.isInfinite(b)) {
            return Double.compare(a, b) == 0;
        }
        int scale = Math.max(0, precise);
        return round(a, scale).compareTo(round(b, scale)) == 0;
    }

    private static BigDecimal round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * 最大值，NaN不参与
     */
    public static double max(double first, double... others) {
        double result = first;
        for (double v : others) {
            if (Double.isNaN(result) || (!Double.isNaN(v) && v > result)) {
                result = v;
            }
        }
        return result;
    }

    public static long max(long first, long... others) {
        long result = first;
        for (long v : others) {
            result = Math.max(result, v);
        }
        return result;
    }

    public static long min(long first, long... others) {
        long result = first;
        for (long v : others) {
            result = Math.min(result, v);
        }
        return result;
    }

    /**
     * 最小值，NaN不参与
     */
    public static double min(double first, double... others) {
        double result = first;
        for (double v : others) {
            if (Double.isNaN(result) || (!Double.isNaN(v) && v < result)) {
                result = v;
            }
        }
        return result;
    }

    /**
     * a相对b的比值，b为0时返回0
     */
    public static double ratio(double a, double b) {
        return Math.abs(b) < EPSILON ? 0 : a / b;
    }

    /**
     * 涨停价：昨收×(1+涨停比例)，保留两位小数，如10和0.1得11.00
     */
    public static double upperLimit(double yClosePrice, double limitRatio) {
        return round(yClosePrice * (1 + limitRatio), 2).doubleValue();
    }

    /**
     * 跌停价：昨收×(1-跌停比例)，保留两位小数，如10和0.1得9.00
     */
    public static double lowerLimit(double yClosePrice, double limitRatio) {
        return round(yClosePrice * (1 - limitRatio), 2).doubleValue();
    }
}
