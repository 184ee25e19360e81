package com.velrodor.base.utils;

import com.velrodor.base.util.DoubleUtils;

/**
 * 最值计算，方法同{@link DoubleUtils}
 */
public final class MathUtils extends DoubleUtils {

    private MathUtils() {
    }
}
