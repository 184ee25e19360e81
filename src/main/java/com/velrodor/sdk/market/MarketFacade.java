/*
 * Static entry points that forward to internal classes and keep no state beyond one static flag.
 * Session setup goes through AddressLookup.setLoginInfo, either with key strings via requestByKey
 * or with only a level and result code via requestByCode, and setMarketUser chooses between the
 * two. Server addresses are saved and cleared in AddressStore, and getSettingAddress falls back to
 * AddressLookup.findFirst when the store returns nothing. Stock lookups go to StockSearch and list
 * and code helpers go to UPMarketDataCache. Every queryTypeN method hands its request and callback
 * to AddressLookup.queryData with the type N.
 */
package com.velrodor.sdk.market;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.velrodor.sdk.market.address.AddressStore;
import com.velrodor.sdk.market.data.ServerConfig;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.internal.AddressLookup;
import com.velrodor.sdk.market.internal.MarketInitLifecycle;
import com.velrodor.sdk.market.internal.StockSearch;
import com.velrodor.sdk.market.internal.UPMarketDataCache;

import java.util.List;

/**
 * 行情类
 *
 */
public final class MarketFacade {

    private static boolean isInitialized = false;

    /**
     * The MarketInitLifecycle instance is obtained from the Application, so callers need an
     * Application rather than any Context; the apiKey is passed to register unchanged.
     */
    public static void initCache(Application application, String apiKey) {
        MarketInitLifecycle.getInstance(application).register(apiKey);
    }

    public static void requestByKey(Context context, String sskey, String ssid, String account, int level) {
        // Passes sskey, ssid and account for the level, with a null token and resCode 0.
        AddressLookup.setLoginInfo(context, sskey, ssid, account, null, level, 0);
    }

    /**
     * The three strings are forwarded by position: writeKey becomes sskey, readKey becomes ssid
     * and prefix becomes account in setLoginInfo.
     */
    public static void setMarketUser(Context context, String writeKey, String readKey, String prefix, boolean enabled) {
        if (enabled) {
            // Both branches use level 1. The disabled branch passes no session strings.
            requestByKey(context, writeKey, readKey, prefix, 1);
        } else {
            requestByCode(context, 1, 0);
        }

    }

    public static boolean isEnabled() {
        return isInitialized;
    }

    /**
     * Used by setMarketUser when it is disabled, and by requestType7Default with level 7 and
     * resCode 0.
     */
    public static void requestByCode(Context context, int level, int resCode) {
        // Only level and resCode are passed; every string field is null.
        AddressLookup.setLoginInfo(context, null, null, null, null, level, resCode);
    }

    public static void requestType7Default(Context context) {
        requestByCode(context, 7, 0);
    }

    public static boolean setDebugAddress(Context context, String keyword) {
        // Stores the keyword as debug address slot 0, the same slot getDebugAddress reads.
        return AddressStore.setDebugAddress(context, keyword, 0);
    }

    /**
     * A null config returns false without calling AddressStore, so false can mean either a null
     * argument or a false result from the store.
     */
    public static boolean setSettingAddress(Context context, ServerConfig config) {
        if (config != null) {
            return AddressStore.setSettingAddress(context, config);
        }
        return false;
    }

    public static boolean alwaysTrue(Context context) {
        return true;
    }

    public static ServerConfig getSettingAddress(Context context, final int appId) {
        ServerConfig config = AddressStore.getSettingAddress(context, appId);
        if (config == null) {
            return findDefaultAddress(context, appId);
        }
        return config;
    }

    /**
     * Removes only the saved setting. Afterwards getSettingAddress takes its findDefaultAddress
     * path whenever the store returns null for this appId.
     */
    public static void clearSettingAddress(Context context, int appId) {
        AddressStore.clearSettingAddress(context, appId);
    }

    @Nullable
    public static StockQuote getQuoteByName(Context context, String name) {
        return getQuote(context, -1, name);
    }

    @Nullable
    public static StockQuote getQuote(Context context, int appId, String name) {
        return StockSearch.searchFirst(context, appId, name);
    }

    @Nullable
    public static List<StockQuote> listQuotes(Context context, String keyword, boolean includeSuspended, String category) {
        return StockSearch.search(context, new StockFilter(keyword, includeSuspended, category, true, -1));
    }

    @Nullable
    public static List<ServerConfig> getAddressList(Context context, int appId) {
        return UPMarketDataCache.getFilteredList(context, 0, appId);
    }

    /**
     * Only code 47 is checked against UPMarketDataCache, and any other code returns false without
     * reading name. For example, (47, name) gives the cache's answer while (16, name) is false.
     */
    public static boolean isSpecialCode(int code, String name) {
        if (code == 47) {
            return UPMarketDataCache.isSpecialCode(name);
        }

        return false;
    }

    public static short[][] getPeriod(Context context, int setCode, String code, int category, int subCategory) {
        return AddressLookup.getPeriod(context, setCode, code, category, subCategory);
    }

    public static long getExpireRemaining(Context context, int category) {
        return AddressLookup.refreshAndGetExpire(context, category);
    }

    /**
     * resolveTradeDay and isTradeDay take the same (date, market) pair and, unlike most methods
     * here, need no Context.
     */
    public static int resolveTradeDay(int date, int market) {
        return AddressLookup.resolveTradeDay(date, market);
    }

    /**
     * Each queryTypeN method passes the fixed type N, the request and the callback to
     * AddressLookup.queryData and returns nothing, so any result has to come through the
     * callback's onResult. These calls go straight to AddressLookup, not through the
     * MarketRequestScheduler that UPMarketMonitorAgent uses.
     */
    public static void queryType54(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 54, request, callback);
    }

    public static void queryType77(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 77, request, callback);
    }

    public static void queryType6(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 6, request, callback);
    }

    public static void queryType17(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 17, request, callback);
    }

    public static void queryType4(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 4, request, callback);
    }

    public static void queryType56(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 56, request, callback);
    }

    public static void queryType7(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 7, request, callback);
    }

    public static void queryType8(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 8, request, callback);
    }

    public static void queryType74(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 74, request, callback);
    }

    public static void queryType55(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 55, request, callback);
    }

    public static void queryType12(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 12, request, callback);
    }

    public static void queryType60(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 60, request, callback);
    }

    public static void queryType47(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 47, request, callback);
    }

    public static void queryType73(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 73, request, callback);
    }

    public static void queryType45(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 45, request, callback);
    }

    public static boolean isTradeDay(int date, int market) {
        return AddressLookup.isOpen(date, market);
    }

    public static boolean hasSettingAddress(Context context, int appId) {
        // Unlike getSettingAddress, there is no fallback lookup: true only when a saved setting exists.
        return AddressStore.getSettingAddress(context, appId) != null;
    }

    public static void queryType3(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 3, request, callback);
    }

    @Nullable
    public static ServerConfig findDefaultAddress(Context context, int appId) {
        // Type 0, the same lookup that getSettingAddress falls back to.
        return AddressLookup.findFirst(context, 0, appId);
    }

    public static void queryType14(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 14, request, callback);
    }

    @Nullable
    public static <T extends StockBase> QuoteRequest2 fillMissingCodes(List<T> list, QuoteRequest2 request) {
        return UPMarketDataCache.fillMissingCodes(list, request);
    }

    public static void queryType18(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 18, request, callback);
    }

    public static void queryType23(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 23, request, callback);
    }

    public static void queryType48(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 48, request, callback);
    }

    public static void queryType22(Context context, QuoteRequest2 request, MarketDataCallback callback) {
        AddressLookup.queryData(context, 22, request, callback);
    }

    @Nullable
    public static String getDebugAddress(Context context) {
        // Reads slot 0, the slot setDebugAddress writes.
        return AddressStore.getDebugAddressString(context, 0);
    }
}
