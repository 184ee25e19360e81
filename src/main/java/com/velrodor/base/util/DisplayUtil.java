package com.velrodor.base.util;

/**
 * 旧名，方法同{@link DisplayUtils}
 */
public final class DisplayUtil extends DisplayUtils {

    private DisplayUtil() {
    }
}
