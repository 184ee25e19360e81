package com.velrodor.common.util;

/**
 * 分类判断
 */
public final class CategoryUtil {

    private CategoryUtil() {
    }

    /**
     * 分类是否为指数或者板块，同{@link StockUtil#isIndexLike(int, int)}
     */
    public static boolean isCategoryMatched(int category, int origCategory) {
        return StockUtil.isIndexLike(category, origCategory);
    }
}
