/*
 * Persists chart, quote-screen and prompt preferences as strings through ConfigStore and keeps
 * them in static memory for the life of the process. Most preferences have a nullable field that
 * stays null until its getter first reads the store; later reads are then served from memory. A
 * setter returns early when the loaded value already matches, and it updates the field only after
 * putConfig reports success, so a failed write leaves memory and store agreeing. Index-selection
 * numbers go through one string map keyed by config name instead, and the screen-on switch rereads
 * the store on every call.
 */
package com.velrodor.market;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.velrodor.market.config.ConfigStore;

import java.util.HashMap;

/**
 * 指标配置设置
 */
public final class IndexSettings {

    /**
     * Lazily loaded values. Null means the store has not been read yet in this process, which also
     * makes the next setter call write unconditionally.
     */
    private static Integer showAuctionValue = null;
    private static Integer fbPositionValue = null;
    private static Integer xrxdValue = null;
    private static Integer kLineStyleValue = null;
    private static Boolean isShowGap = null;
    private static Boolean isShowPoint = null;
    private static Boolean isShowHoldingCosts = null;
    private static Boolean isShowFastTrade = null;
    private static Integer defaultHomeValue = null;

    // Whether the chip (cost distribution) panel is shown beside the K-line; shared by all K-line
    // pages for the session.
    public static boolean chipShown = true;
    // Set when the landscape stock screen finishes.
    public static boolean landFinished;

    // 屏幕常亮开关
    private static Boolean isAppLight = null;

    /**
     * Null until first read, like the fields above. An absent config entry makes the getter yield
     * true.
     */
    private static Boolean isCanClickSwitchIndex = null;

    /**
     * Flags for one-time prompts plus the credit-trade switch. Each reads as false until the store
     * holds "1".
     */
    private static Boolean globalIndexHqExplained;
    private static Boolean hkStockHqDisclaimed;
    private static Boolean usStockHqExplained;
    private static Boolean stockSlideGuided;
    private static Boolean isCreditTrade;

    /**
     * Raw strings for the index-selection keys. A key is put even when the store returned null, so
     * an absent entry is looked up in ConfigStore only once. That is why containsKey, not a null
     * check, decides whether to go to the store.
     */
    private static final HashMap<String, String> valueCache = new HashMap<>();

    /**
     * Returns how many sub-indicator panels to show, defaulting to 1 when nothing is stored. A
     * stored non-numeric string makes Integer.valueOf throw NumberFormatException.
     */
    public static int getViceIndexNumber(Context context, boolean isKline) {
        String key;
        if (isKline) {
            key = "Kline_vice_index_number";
        } else {
            key = "line_vice_index_number";
        }
        String configIndex;
        if (valueCache.containsKey(key)) {
            configIndex = valueCache.get(key);
        } else {
            configIndex = ConfigStore.getInstance(context).getConfig(key);
            valueCache.put(key, configIndex);
        }
        return TextUtils.isEmpty(configIndex) ? 1 : Integer.valueOf(configIndex);
    }

    public static void setViceIndexNumber(Context context, boolean isKline, int viceIndexNumber) {
        String key;
        if (isKline) {
            key = "Kline_vice_index_number";
        } else {
            key = "line_vice_index_number";
        }
        // The map is updated before the write and whatever its outcome, so a failed putConfig
        // still changes what this process reads.
        valueCache.put(key, String.valueOf(viceIndexNumber));
        ConfigStore.getInstance(context).putConfig(key, String.valueOf(viceIndexNumber));
    }

    /**
     * The key combines the panel kind, the index type and the stock flag. For isMain true,
     * indexType 3 and isStock false it is "main_index_current_id_3_false". The caller's indexId is
     * returned when that key holds nothing.
     */
    public static int getIndexCurrentId(Context context, boolean isMain, int indexType, boolean isStock, int indexId) {
        String key = (isMain ? "main_index_current_id" : "vice_index_current_id") + "_" + indexType + "_" + isStock;
        String configIndex;
        if (valueCache.containsKey(key)) {
            configIndex = valueCache.get(key);
        } else {
            configIndex = ConfigStore.getInstance(context).getConfig(key);
            valueCache.put(key, configIndex);
        }
        return !TextUtils.isEmpty(configIndex) ? Integer.valueOf(configIndex) : indexId;
    }

    public static void setIndexCurrentId(Context context, boolean isMain, int indexType, boolean isStock, int indexId) {
        // Must build the key exactly as getIndexCurrentId does, or the value is stored under a
        // name that is never read back.
        String key = (isMain ? "main_index_current_id" : "vice_index_current_id") + "_" + indexType + "_" + isStock;
        valueCache.put(key, String.valueOf(indexId));
        ConfigStore.getInstance(context).putConfig(key, String.valueOf(indexId));
    }

    /**
     * Uses one fixed key and returns defaultIndex while that key is empty or absent.
     */
    public static int getHisMinViceIndexCurrentId(Context context, int defaultIndex) {
        String configIndex;
        if (valueCache.containsKey("his_min_vice_index_current_id")) {
            configIndex = valueCache.get("his_min_vice_index_current_id");
        } else {
            configIndex = ConfigStore.getInstance(context).getConfig("his_min_vice_index_current_id");
            valueCache.put("his_min_vice_index_current_id", configIndex);
        }
        return !TextUtils.isEmpty(configIndex) ? Integer.valueOf(configIndex) : defaultIndex;
    }

    public static void setHisMinViceIndexCurrentId(Context context, int indexId) {
        valueCache.put("his_min_vice_index_current_id", String.valueOf(indexId));
        ConfigStore.getInstance(context).putConfig("his_min_vice_index_current_id", String.valueOf(indexId));
    }

    /**
     * Unlike the other getters, this reads the store on every call and overwrites the field, so
     * setAppLight compares against whatever was last read. Only "1" counts as on.
     */
    public static boolean isAppLight(Context context) {
        String isAppLightStr = ConfigStore.getInstance(context).getConfig("is_app_light");
        isAppLight = isAppLightStr != null && "1".equals(isAppLightStr);
        return isAppLight;
    }

    public static void setAppLight(Context context, boolean appLight) {
        // isAppLight starts as null, so the first call always writes through and updates the
        // window flag. Later calls skip the write when the value already matches.
        if (isAppLight != null && appLight == isAppLight) {
            return;
        }
        if (ConfigStore.getInstance(context).putConfig("is_app_light", appLight ? "1" : "0")) {
            isAppLight = appLight;
            // The cast requires context to be an Activity. Any other Context throws
            // ClassCastException here, after the value has already been stored.
            setKeepScreenOn(isAppLight, (Activity) context);
        }
    }

    public static boolean isCanClickSwitchIndex(Context context) {
        if (isCanClickSwitchIndex == null) {
            String canClick = ConfigStore.getInstance(context).getConfig("is_can_click_switch_index");
            // Defaults to true when the key was never written. Any stored string other than "1"
            // reads as false.
            isCanClickSwitchIndex = canClick == null || "1".equals(canClick);
        }
        return isCanClickSwitchIndex;
    }

    public static void setCanClickSwitchIndex(Context context, boolean canClickSwitchIndex) {
        if (isCanClickSwitchIndex != null) {
            if (canClickSwitchIndex == isCanClickSwitchIndex) {
                return;
            }
        }
        if (ConfigStore.getInstance(context).putConfig("is_can_click_switch_index", canClickSwitchIndex ? "1" : "0")) {
            isCanClickSwitchIndex = canClickSwitchIndex;
        }
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on this activity's window only. The flag belongs to that
     * window, so other activities need their own call.
     */
    public static void setKeepScreenOn(boolean isAppLight, Activity activity){
        Window window = activity.getWindow();
        if (isAppLight) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static boolean isShowFastTrade(Context context) {
        if (isShowFastTrade == null) {
            String isTrade = ConfigStore.getInstance(context).getConfig("is_show_fast_trade");
            // An absent entry means shown. Only a stored string other than "1" turns it off.
            isShowFastTrade = isTrade == null || "1".equals(isTrade);
        }
        return isShowFastTrade;
    }

    public static void setShowFastTrade(Context context, boolean showFastTrade) {
        if (isShowFastTrade != null) {
            if (showFastTrade == isShowFastTrade) {
                return;
            }
        }
        if (ConfigStore.getInstance(context).putConfig("is_show_fast_trade", showFastTrade ? "1" : "0")) {
            isShowFastTrade = showFastTrade;
        }
    }

    /**
     * Only "0" to "5" are recognised. An absent or any other stored string falls back to 1.
     */
    public static int getDefaultHomeValue(Context context) {
        if (defaultHomeValue == null) {
            String value = ConfigStore.getInstance(context).getConfig("default_home_value");
            if ("0".equals(value)) {
                defaultHomeValue = 0;
            } else if ("1".equals(value)) {
                defaultHomeValue = 1;
            } else if ("2".equals(value)) {
                defaultHomeValue = 2;
            } else if ("3".equals(value)) {
                defaultHomeValue = 3;
            } else if ("4".equals(value)) {
                defaultHomeValue = 4;
            } else if ("5".equals(value)) {
                defaultHomeValue = 5;
            } else {
                defaultHomeValue = 1;
            }
        }
        return defaultHomeValue;
    }

    /**
     * Stores any int without a range check. A value outside 0..5 is returned as-is from the cache,
     * but after a restart it reads back as 1.
     */
    public static void setDefaultHomeValue(Context context, int value) {
        if (defaultHomeValue != null) {
            if (value == defaultHomeValue) {
                return;
            }
        }
        // Written as a decimal string: 3 becomes "3", which getDefaultHomeValue maps back on the
        // next cold read.
        if (ConfigStore.getInstance(context).putConfig("default_home_value", String.valueOf(value))) {
            defaultHomeValue = value;
        }
    }

    public static int getKLineStyleValue(Context context) {
        if (kLineStyleValue == null) {
            String isTrade = ConfigStore.getInstance(context).getConfig("k_line_style_value");
            // Only the stored string "1" selects STYLE_ALTERNATE. Every other string, and null,
            // selects STYLE_DEFAULT.
            if ("1".equals(isTrade)) {
                kLineStyleValue = KLineStyleConstants.STYLE_ALTERNATE;
            } else {
                kLineStyleValue = KLineStyleConstants.STYLE_DEFAULT;
            }
        }
        return kLineStyleValue;
    }

    public static void setKLineStyleValue(Context context, int value) {
        if (kLineStyleValue != null) {
            if (value == kLineStyleValue) {
                return;
            }
        }
        // The int is stored as text, but after a restart the getter recognises only "1". A stored
        // value other than 1 therefore reads back as STYLE_DEFAULT, while this process keeps
        // returning the exact int.
        if (ConfigStore.getInstance(context).putConfig("k_line_style_value", String.valueOf(value))) {
            kLineStyleValue = value;
        }
    }

    public static int getShowAuctionValue(Context context) {
        if (showAuctionValue == null) {
            // Three states: "1" gives 1, "2" gives 2, and anything else, an absent key included,
            // gives 0.
            String value = ConfigStore.getInstance(context).getConfig("show_auction_value");
            if ("1".equals(value)) {
                showAuctionValue = 1;
            } else if ("2".equals(value)) {
                showAuctionValue = 2;
            } else {
                showAuctionValue = 0;
            }
        }
        return showAuctionValue;
    }

    public static void setShowAuctionValue(Context context, int value) {
        if (showAuctionValue != null) {
            if (value == showAuctionValue) {
                return;
            }
        }
        if (ConfigStore.getInstance(context).putConfig("show_auction_value", String.valueOf(value))) {
            showAuctionValue = value;
        }
    }

    public static boolean isShowPoint(Context context) {
        if (isShowPoint == null) {
            // Defaults to false, because only a stored "1" turns it on.
            isShowPoint = "1".equals(ConfigStore.getInstance(context).getConfig("is_show_point"));
        }
        return isShowPoint;
    }

    public static void setShowPoint(Context context, boolean showPoint) {
        if (isShowPoint != null) {
            if (showPoint == isShowPoint) {
                return;
            }
        }
        if (ConfigStore.getInstance(context).putConfig("is_show_point", showPoint ? "1" : "0")) {
            isShowPoint = showPoint;
        }
    }

    public static boolean isShowHoldingCosts(Context context) {
        if (isShowHoldingCosts == null) {
            String config = ConfigStore.getInstance(context).getConfig("is_show_holding_costs");
            // Defaults to true when the key is absent, unlike the point and gap switches.
            isShowHoldingCosts = config == null || "1".equals(config);
        }
        return isShowHoldingCosts;
    }

    public static void setShowHoldingCosts(Context context, boolean showHoldingCosts) {
        if (isShowHoldingCosts != null) {
            if (showHoldingCosts == isShowHoldingCosts) {
                return;
            }
        }
        if (ConfigStore.getInstance(context).putConfig("is_show_holding_costs", showHoldingCosts ? "1" : "0")) {
            isShowHoldingCosts = showHoldingCosts;
        }
    }

    public static boolean isShowGap(Context context) {
        if (isShowGap == null) {
            // A missing key reads as off, as for the point switch.
            isShowGap = "1".equals(ConfigStore.getInstance(context).getConfig("is_show_gap"));
        }
        return isShowGap;
    }

    public static void setShowGap(Context context, boolean showGap) {
        if (isShowGap != null) {
            if (showGap == isShowGap) {
                return;
            }
        }
        if (ConfigStore.getInstance(context).putConfig("is_show_gap", showGap ? "1" : "0")) {
            isShowGap = showGap;
        }
    }

    public static int getXrxdValue(Context context) {
        if (xrxdValue == null) {
            // The recognised states are 0, 1 and 2. A missing or unknown value gives 1.
            String value = ConfigStore.getInstance(context).getConfig("xrxd_value");
            if ("0".equals(value)) {
                xrxdValue = 0;
            } else if ("2".equals(value)) {
                xrxdValue = 2;
            } else {
                xrxdValue = 1;
            }
        }
        return xrxdValue;
    }

    public static void setXrxdValue(Context context, int value) {
        if (xrxdValue != null) {
            if (value == xrxdValue) {
                return;
            }
        }
        if (ConfigStore.getInstance(context).putConfig("xrxd_value", String.valueOf(value))) {
            xrxdValue = value;
        }
    }

    public static int getFbPosition(Context context) {
        if (fbPositionValue == null) {
            // Two states: only "1" gives 1, and everything else gives 0.
            String value = ConfigStore.getInstance(context).getConfig("fb_position_value");
            if ("1".equals(value)) {
                fbPositionValue = 1;
            } else {
                fbPositionValue = 0;
            }
        }
        return fbPositionValue;
    }

    public static void setFbPosition(Context context, int value) {
        if (fbPositionValue != null) {
            if (value == fbPositionValue) {
                return;
            }
        }
        if (ConfigStore.getInstance(context).putConfig("fb_position_value", String.valueOf(value))) {
            fbPositionValue = value;
        }
    }

    /**
     * 指数行情提示状态
     */
    public static void setGlobalIndexHqExplained(Context context, boolean explained) {
        if (globalIndexHqExplained != null) {
            if (explained == globalIndexHqExplained) {
                return;
            }
        }
        // The field changes only when putConfig returns true, so a failed write is retried on the
        // next call with the same value.
        if (ConfigStore.getInstance(context)
                .putConfig("global_index_hq_explained", explained ? "1" : "0")) {
            globalIndexHqExplained = explained;
        }
    }

    public static boolean isGlobalIndexHqExplained(Context context) {
        if (globalIndexHqExplained == null) {
            globalIndexHqExplained = "1"
                    .equals(ConfigStore.getInstance(context).getConfig("global_index_hq_explained"));
        }
        return globalIndexHqExplained;
    }

    /**
     * 港股行情声明
     */
    public static void setHkStockHqDisclaimed(Context context, boolean disclaimed) {
        if (hkStockHqDisclaimed != null) {
            if (disclaimed == hkStockHqDisclaimed) {
                return;
            }
        }
        if (ConfigStore.getInstance(context)
                .putConfig("hk_stock_hq_disclaimed", disclaimed ? "1" : "0")) {
            hkStockHqDisclaimed = disclaimed;
        }
    }

    public static boolean isHkStockHqDisclaimed(Context context) {
        if (hkStockHqDisclaimed == null) {
            hkStockHqDisclaimed = "1"
                    .equals(ConfigStore.getInstance(context).getConfig("hk_stock_hq_disclaimed"));
        }
        return hkStockHqDisclaimed;
    }

    /**
     * 美股行情声明
     */
    public static void setUsStockHqExplained(Context context, boolean explained) {
        if (usStockHqExplained != null) {
            if (explained == usStockHqExplained) {
                return;
            }
        }
        if (ConfigStore.getInstance(context)
                .putConfig("us_stock_hq_explained", explained ? "1" : "0")) {
            usStockHqExplained = explained;
        }
    }

    public static boolean isUsStockHqExplained(Context context) {
        if (usStockHqExplained == null) {
            usStockHqExplained = "1"
                    .equals(ConfigStore.getInstance(context).getConfig("us_stock_hq_explained"));
        }
        return usStockHqExplained;
    }

    /**
     * 股票侧滑引导页提示状态
     */
    public static void setStockSlideGuided(Context context, boolean guided) {
        if (stockSlideGuided != null) {
            if (guided == stockSlideGuided) {
                return;
            }
        }
        if (ConfigStore.getInstance(context).putConfig("stock_slide_guided", guided ? "1" : "0")) {
            stockSlideGuided = guided;
        }
    }

    public static boolean isStockSlideGuided(Context context) {
        if (stockSlideGuided == null) {
            // Stays false until "1" is stored. The result is then served from memory for the rest
            // of the process.
            stockSlideGuided = "1".equals(ConfigStore.getInstance(context).getConfig("stock_slide_guided"));
        }
        return stockSlideGuided;
    }

    public static void setCreditTrade(Context context, boolean trade) {
        if (isCreditTrade != null) {
            if (trade == isCreditTrade)
                return;
        }
        // Uses the same write-through rule as the other setters. isCreditTrade then returns the
        // new value without reading the store again.
        if (ConfigStore.getInstance(context).putConfig("is_credit_trade", trade ? "1" : "0")) {
            isCreditTrade = trade;
        }

    }

    public static boolean isCreditTrade(Context context) {
        if (isCreditTrade == null) {
            isCreditTrade = "1".equals(ConfigStore.getInstance(context).getConfig("is_credit_trade"));
        }
        return isCreditTrade;
    }
}
