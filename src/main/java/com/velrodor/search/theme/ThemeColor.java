/*
 * Looks up the brand colour resource once and caches it in a static field. A stored 0 counts as
 * not loaded, so a colour whose value is 0 is looked up again on every call.
 */
package com.velrodor.search.theme;

import android.content.Context;

import com.velrodor.search.SearchColors;

/**
 * 主题色获取类<br/>
 *
 */
public class ThemeColor {
    private static int brandColor;

    /**
     * 获取品牌色
     *
     * @param context 上下文
     * @return 品牌色
     */
    public static int getBrandColor(Context context) {
        if (brandColor == 0) {
            brandColor = context.getResources().getColor(SearchColors.up_common_brand_color);
        }
        return brandColor;
    }
}
