package com.velrodor.common.util;

import android.content.Context;

/**
 * 打开个股页
 */
public final class StockNavigator {

    private StockNavigator() {
    }

    public static void gotoStockDetail(Context context, int setCode, String code) {
        RouterUtil.openStockByCode(context, setCode, code);
    }
}
