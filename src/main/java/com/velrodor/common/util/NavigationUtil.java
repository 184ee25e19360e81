package com.velrodor.common.util;

import android.content.Context;

/**
 * 页面跳转，同{@link RouterUtil}
 */
public final class NavigationUtil {

    private NavigationUtil() {
    }

    public static void openLogin(Context context) {
        RouterUtil.openLogin(context);
    }

    public static void openTopCircleDetail(Context context, long id) {
        RouterUtil.openTopCircleDetail(context, id);
    }
}
