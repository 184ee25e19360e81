/*
 * Rounds a double half up through its decimal string; a negative scale is treated as 0.
 */
package com.velrodor.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值取舍
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    /**
     * 四舍五入保留scale位小数，如5.234保留2位得5.23；NaN和无穷大原样返回
     */
    public static double round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // Going through Double.toString makes 2.675 round to 2.68 at scale 2.
        return new BigDecimal(Double.toString(value)).setScale(Math.max(0, scale), RoundingMode.HALF_UP).doubleValue();
    }
}
