/*
 * A static-only holder for startup work; init passes the Context to MarketUiConfig.loadConfig,
 * which is its single step.
 */
package com.velrodor.service.core;

import android.content.Context;

import com.velrodor.sdk.marketui.MarketUiConfig;

/**
 * 应用启动时加载各 SDK 的本地配置。
 */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void init(Context context) {
        // 行情 UI 的日间/夜间颜色和文案(assets/up_market_ui_config.xml)
        MarketUiConfig.loadConfig(context);
    }
}
