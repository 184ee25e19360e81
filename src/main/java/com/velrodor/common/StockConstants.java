/*
 * Loads switches from the "secret_config" preferences into public static fields and writes them
 * back through setters; testEnv comes from TAFCache instead. init must run first, because it opens
 * the preferences that every setter writes through. Each setter writes the preference before the
 * field, inside a try that ignores failures.
 */
package com.velrodor.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velrodor.taf.TAFCache;

public final class StockConstants {

    public static boolean testEnv;
    
    public static String marketBasicHqServantName = "";
    
    public static boolean advertisementTestEnv;

    public static boolean debugCrhAddress;
    public static boolean showStockStar;

    public static boolean secretConfigEnabled;
    /**
     * Null until init. A setter called before then throws on prefs, the catch swallows it, and
     * neither the preference nor the field changes.
     */
    private static SharedPreferences prefs;

    public StockConstants() {
    }

    public static void init(Context context) {
        // A failure partway through leaves the remaining fields at their previous values, which on
        // the first call are false or "".
        try {

            prefs = context.getSharedPreferences("secret_config", Context.MODE_PRIVATE);
            secretConfigEnabled = prefs.getBoolean("enable_secret_config", false);
            testEnv = TAFCache.isTestEnv(context);
            prefs.getBoolean("is_advisor_test_env", false);
            prefs.getString("advisor_set_host", "");
            prefs.getString("advisor_api_set_host", "");
            
            advertisementTestEnv = prefs.getBoolean("is_advertisement_test_env", false);
            marketBasicHqServantName = prefs.getString("market_basic_hq_servant_name", "");

            debugCrhAddress = prefs.getBoolean("debug_crh_address", false);
            
            showStockStar = prefs.getBoolean("show_stock_star", false);
        } catch (Exception ignored) {
        }
    }
    
    public static void setAdvertisementTestEnv(boolean isAdvertisementTestEnv) {
        try {
            // apply() records the change in memory at once and writes it to disk later.
            prefs.edit().putBoolean("is_advertisement_test_env", isAdvertisementTestEnv).apply();
            advertisementTestEnv = isAdvertisementTestEnv;
        } catch (Exception ignored) {
        }
    }
    
    public static void setDebugCrhAddress(boolean isDebugCrhAddress) {
        try {
            prefs.edit().putBoolean("debug_crh_address", isDebugCrhAddress).apply();
            debugCrhAddress = isDebugCrhAddress;
        } catch (Exception ignored) {
        }
    }
    
    public static void setSecretConfigEnabled(boolean enableSecretConfig) {
        try {
            prefs.edit().putBoolean("enable_secret_config", enableSecretConfig).apply();
            secretConfigEnabled = enableSecretConfig;
        } catch (Exception ignored) {
        }
    }

    public static void setShowStockStar(boolean isShowStar) {
        try {
            prefs.edit().putBoolean("show_stock_star", isShowStar).apply();
            showStockStar = isShowStar;
        } catch (Exception ignored) {
        }
    }
    
    public static void setMarketBasicHqServantName(String servantName) {
        try {
            // Null or "" removes the key rather than storing an empty value, but the field still
            // takes the argument, so it can become null.
            if (!TextUtils.isEmpty(servantName)) {
                prefs.edit().putString("market_basic_hq_servant_name", servantName).apply();
            } else {
                prefs.edit().remove("market_basic_hq_servant_name").apply();
            }
            marketBasicHqServantName = servantName;
        } catch (Exception ignored) {
        }
    }
}
