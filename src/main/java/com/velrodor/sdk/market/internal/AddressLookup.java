/*
 * Creates one process-wide instance on first use. That first call logs the GUID and login info,
 * initialises connection stats, loads the market config, builds the service manager and request
 * dispatcher, and then starts both. Every static entry point goes through getInstance, so
 * whichever call comes first (init, queryData, findFirst, setLoginInfo) triggers that startup.
 * After that, calls either hand off to the dispatcher or service manager, or read
 * UPMarketDataCache for expiry, trade calendar and trading periods.
 */
package com.velrodor.sdk.market.internal;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.base.utils.TimeFormatUtils;
import com.velrodor.sdk.market.MarketDataCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.data.ServerConfig;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.internal.convert.ConnectStats;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.taf.TAFCache;

import java.util.List;

public class AddressLookup {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a partly built instance.
     */
    private static volatile AddressLookup instance;
    private final Context appContext;
    private final MarketServiceManager serviceManager;
    private final RequestDispatcher dispatcher;

    private AddressLookup(Context context) {
        // Only the first caller's context is ever used; contexts passed on later calls are
        // ignored.
        appContext = StatusBarUtils.getAppContext(context);
        MarketLog.logInfo(appContext, "Start GUID", TAFCache.getGuid(appContext));
        MarketLog.logInfo(appContext, "Start XUA", TAFCache.getLoginInfo(appContext));
        ConnectStats.init(appContext);
        MarketConfig.loadConfig(appContext);
        serviceManager = new MarketServiceManager(appContext);
        dispatcher = new RequestDispatcher(appContext);
        // Both components are fully built before either is started.
        serviceManager.startAll();
        dispatcher.startAll();
    }

    public static AddressLookup getInstance(Context context) {
        if (instance == null) {
            synchronized (AddressLookup.class) {
                if (instance == null) {
                    instance = new AddressLookup(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取过期剩余时间，单位毫秒
     */
    public static long refreshAndGetExpire(Context context, int category) {
        AddressLookup instance = getInstance(context);
        // Forwards the category to the engine first, then reads the cached deadline. The result is
        // 0 when no expiry was ever set and negative once the deadline has passed.
        instance.serviceManager.forwardToEngine(category);
        return UPMarketDataCache.expireRemaining(category);
    }

    /**
     * 判断是否开市
     *
     * @param today 日期，小于等于0时使用当前日期
     */
    public static boolean isOpen(int today, int market) {
        // 交易日
        int tradeDay = today <= 0 ? (int) TimeFormatUtils.getCurrentDate() : today;

        // 获取交易日状态
        UPMarketDataCache.TradeDay td = UPMarketDataCache.getTradeDay(tradeDay, market == 1 ? 0 : market);

        // 交易状态
        return td == null || td.status != 2;
    }


    /**
     * Only forces creation of the singleton and its startup sequence.
     */
    public static void init(Application app) {
        getInstance(app);
    }

    public static ServerConfig findFirst(Context context, int category, int serverType) {
        List<ServerConfig> addresses = getInstance(context).dispatcher.collectAddresses(category);
        if (addresses.isEmpty()) return null;
        // 服务器类型匹配
        for (ServerConfig config : addresses) {
            // A match is either an exact l2Type or any shared bit, so serverType 2 matches l2Type
            // 6 (6 & 2 = 2) but not l2Type 1. When nothing matches, the first address is returned
            // anyway.
            if (serverType == config.l2Type || (config.l2Type & serverType) != 0) {
                return config;
            }
        }
        return addresses.get(0);
    }

    /**
     * Takes the first address without any server-type check, or returns null when the list is
     * empty.
     */
    public static ServerConfig findFirst(Context context, int category) {
        List<ServerConfig> addresses = getInstance(context).dispatcher.collectAddresses(category);
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    public static void setLoginInfo(Context context, String sskey, String ssid, String account, String token, int level, int resCode) {
        getInstance(context).dispatcher.onLoginChanged(sskey, ssid, account, token, level, resCode);
    }

    public static void queryData(Context context, int category, QuoteRequest2 request, MarketDataCallback callback) {
        getInstance(context).dispatcher.sendRequest(category, request, callback);
    }

    static void handleRequest(Context context, MarketRequest request) {
        getInstance(context).dispatcher.postRequest(request);
    }

    public static short[][] getPeriod(Context context, int setCode, String code, int category, int subCategory) {
        MarketLog.logInfo(context, "getPeriod:", "With:" + setCode + "_" + code + "_" + category + "_" + subCategory);
        // Category 0 is replaced by the cached stock's original category and subcategory. A
        // missing code or an uncached stock makes both 0. A non-zero category uses the caller's
        // subCategory as given.
        if (category == 0) {
            if (!TextUtils.isEmpty(code)) {
                // 获取缓存的相应股票
                StockBase base = StockSearch.searchFirst(context, setCode, code);
                if (base != null) {
                    category = base.origCategory;
                    subCategory = base.origSubCategory;
                } else {
                    category = subCategory = 0;
                }
            } else {
                category = subCategory = 0;
            }
        }

        // 从缓存中，取相应的时间段
        short[][] period = UPMarketDataCache.getAddressPeriod(setCode, category, subCategory);
        // Lookup order: the exact setCode/category/subCategory entry (cache, then config), then
        // getPeriodOrDefault, then the fixed two-row table of three shorts per row.
        if (period != null) {
            return period;
        }
        // 取得主分类值对应的时间段
        period = UPMarketDataCache.getPeriodOrDefault(setCode, category);
        // 都没有找到满足条件的时间段，使用默认
        return period != null ? period : new short[][]{{570, 690, 0}, {780, 900, 0}};
    }

    /**
     * Date 0 and dates absent from the calendar come back unchanged. A known day whose status is
     * not 1 returns the date stored by putTradeCalendar. For example, if day 10 has status 1 and
     * day 11 has status 2, then 11 resolves to 10.
     */
    public static int resolveTradeDay(int date, int market) {
        if (date != 0) {
            UPMarketDataCache.TradeDay day = UPMarketDataCache.getTradeDay(date, market);
            if (day != null && day.status != 1) {
                // 如果当天休市，使用最近的开市日
                return day.date;
            }
        }
        return date;
    }

    public MarketServiceManager getServiceManager() {
        return serviceManager;
    }
}
