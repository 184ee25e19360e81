package com.velrodor.common.util;

import java.util.Collection;

/**
 * 集合判断
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * 同{@link CommonUtil#isEmptyCollection(Collection)}
     */
    public static <T> boolean isEmpty(Collection<T> collection) {
        return CommonUtil.isEmptyCollection(collection);
    }
}
