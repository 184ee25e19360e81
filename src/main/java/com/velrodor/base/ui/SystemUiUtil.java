package com.velrodor.base.ui;

import com.velrodor.base.util.DisplayUtils;

/**
 * 屏幕尺寸，方法同{@link DisplayUtils}
 */
public final class SystemUiUtil extends DisplayUtils {

    private SystemUiUtil() {
    }
}
