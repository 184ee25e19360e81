/*
 * Turns each double into a BigDecimal through Double.toString, so 0.1 is exactly 0.1, then
 * computes there and converts back to double.
 */
package com.velrodor.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的十进制四则运算，避免double直接运算的误差
 */
public final class ArithUtil {

    private ArithUtil() {
    }

    public static double multiply(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /**
     * a除以b，保留scale位小数并四舍五入；b为0时抛出ArithmeticException
     */
    public static double divide(double a, double b, int scale) {
        // A negative scale is raised to 0; divide(2, 3, 0) gives 1 and divide(1, 3, 2) gives 0.33.
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), Math.max(0, scale), RoundingMode.HALF_UP).doubleValue();
    }
}
