package com.velrodor.common.util;

import com.velrodor.base.util.NumberFormatUtil;

/**
 * 盘口价格与量的格式化，方法同{@link NumberFormatUtil}
 */
public final class FormatUtil extends NumberFormatUtil {

    private FormatUtil() {
    }
}
