package com.velrodor.common.util;

import com.velrodor.base.util.DisplayUtils;

/**
 * 屏幕宽高，方法同{@link DisplayUtils}
 */
public final class ScreenUtil extends DisplayUtils {

    private ScreenUtil() {
    }
}
