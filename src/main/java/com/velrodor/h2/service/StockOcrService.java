/*
 * Keeps the payment environment choice: setPayTestEnv sets the static payTestEnv flag in memory
 * and also writes it as "pay_test_env" to private preferences.
 */
package com.velrodor.h2.service;

import android.content.Context;

/**
 * 服务环境设置：支付使用测试环境还是生产环境(调试页面切换)
 */
public class StockOcrService {
    private static final String PREFS_NAME = "up_service_env";

    // true: 支付测试环境; false: 生产环境
    public static boolean payTestEnv;

    public static void setPayTestEnv(Context context, boolean testEnv) {
        payTestEnv = testEnv;
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("pay_test_env", testEnv).apply();
    }
}
