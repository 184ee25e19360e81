/*
 * Static, process-wide caches for the market SDK. They hold stock base records keyed by a hash of
 * market plus code, per-market quote snapshots, trading periods, expiry deadlines, versions,
 * server address lists, category info, trade calendars and a set of special codes. Most maps lock
 * on themselves, while the server lists and lastSetAddress lock on the class. Server lists load
 * lazily from LocalStorage and fall back to MarketConfig defaults. A version change drops
 * snapshots and base records, and fillMissingCodes merges cached records into callers' objects.
 * findAddress chains debug, user-set, current, previous and default servers. A server passed to
 * setAddress is skipped by the next findBest only.
 */
package com.velrodor.sdk.market.internal;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;

import com.velrodor.core.util.NetworkUtils;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.address.AddressStore;
import com.velrodor.sdk.market.data.QuoteSnapshot;
import com.velrodor.sdk.market.data.ServerConfig;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.sdk.market.internal.code.LocalStorage;
import com.velrodor.sdk.market.internal.convert.MarketDataMapper;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.sdk.market.internal.model.StockBaseRecord;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.hash.MurmurHash32;
import com.velrodor.taf.protocol.HQSys.TradeCale;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 缓存
 */
public final class UPMarketDataCache {
    // 缓存1500个股票基本资料
    private static final LruCache<Integer, StockBaseRecord> infoCache = new LruCache<>(1500);

    /**
     * 股票报价快照缓存
     * Key：市场代码
     * Value：key:code，value:股票报价实体类
     */
    private static final SparseArray<Map<String, QuoteSnapshot>> stockMaps = new SparseArray<>();

    /**
     * 交易时间段缓存
     * Key：市场，或市场与类别组合的键
     */
    private static final SparseArray<short[][]> periodCache = new SparseArray<>();

    /**
     * 按市场和类别缓存的交易时间段
     */
    private static final Map<String, short[][]> addressPeriodCache = new HashMap<>();

    /**
     * 过期时间缓存
     * Key:market
     * Value: 时间
     */
    private static final SparseArray<Long> expireTimes = new SparseArray<>();

    /**
     * 版本缓存
     */
    private static final SparseArray<Long> versions = new SparseArray<>();

    // 服务器列表（当前服务器列表）
    private static List<ServerConfig> allList = null;
    // 上一份服务器列表
    private static List<ServerConfig> previousList = new ArrayList<>();
    // 指数服务器列表（当前服务器列表）
    private static List<ServerConfig> indexList = null;

    // 按服务器类型保存的信息
    private static final SparseArray<SymbolInfo> categories = new SparseArray<>();

    /**
     * The hasher keeps internal state between reset and hash, so keyOf must hold its lock;
     * otherwise concurrent calls would mix their inputs.
     */
    private static final MurmurHash32 hasher = MurmurHash32.newInstance();

    /**
     * Maps market to (date to TradeDay). putTradeCalendar replaces a market's whole calendar at
     * once.
     */
    private static final SparseArray<SparseArray<TradeDay>> tradeCalendar = new SparseArray<>();

    /**
     * Written by setAddress, and read then cleared by findBest, so it influences only the next
     * server selection.
     */
    private static ServerConfig lastSetAddress = null;

    /**
     * Seeded from the literal below and extended at runtime by addSpecialCodes; queried by
     * isSpecialCode.
     */
    private static final HashSet<String> specialCodes = new HashSet<String>() {
        {
            String temp = "430047_430090_430198_430418_430489_430510_" +
                    "830799_830832_830839_830946_830964_831010_831039_" +
                    "831370_831445_831726_831768_831856_831961_832000_" +
                    "832225_832278_832317_832566_832735_832885_833266_833427_" +
                    "833509_833523_833819_833874_833994_834021_834415_834475_" +
                    "834599_834682_834765_835174_835184_835185_835305_835368_" +
                    "835508_835640_835670_836077_836149_836239_836263_836433_" +
                    "836675_836826_837212_837242_837344_838030_838163_838275_" +
                    "839167_839729_839946_871396_871553_871642_872925_836892_838924_831305";
            // Splitting on "_" yields one code per entry; repeated codes collapse because this is
            // a set.
            addAll(Arrays.asList(temp.split("_")));
        }
    };

    /**
     * 缓存基本资料
     *
     * @param info 基本资料
     */
    static void cacheInfo(StockBaseRecord info) {
        // A null record is ignored, so the cache never holds null values.
        if (info == null) {
            return;
        }
        synchronized (infoCache) {
            // A record with the same setCode and code replaces the earlier one under the same hash
            // key.
            infoCache.put(keyOf(info.setCode, info.code), info);
        }
    }

    /**
     * 根据market,code获取一个唯一的key
     *
     * @param setCode
     * @param stockCode
     * @return
     */
    public static int keyOf(int setCode, String stockCode) {
        // All null codes share key 0.
        if (stockCode == null) return 0;
        // 由市场和代码计算哈希值
        synchronized (hasher) {
            // The setCode is fed before the code, so the same pair always hashes the same way,
            // whichever thread calls.
            hasher.reset();
            hasher.putInt(setCode);
            hasher.putString(stockCode);
            return hasher.hash().asInt();
        }
    }

    static long expireRemaining(int category) {
        synchronized (expireTimes) {
            Long expire = expireTimes.get(category);
            // Deadlines are on the elapsedRealtime clock, so wall-clock changes do not affect
            // them. For example, setExpire(c, 60000) followed by a call 10000 ms later returns
            // 50000. An unknown category returns 0.
            return expire != null ? (expire - SystemClock.elapsedRealtime()) : 0;
        }
    }

    /**
     * 缓存：报价游标缓存集合
     *
     * @param market
     * @return Map<String, QuoteSnapshot> key:股票代码,value:服务器报价快照
     */
    static Map<String, QuoteSnapshot> getStockMap(int market) {
        synchronized (stockMaps) {
            // Returns the stored map itself. putStockMaps installs a new map rather than editing
            // this one, so a reference held by a caller does not see later merges.
            return stockMaps.get(market);
        }
    }

    private static short[][] getCachedPeriod(int key) {
        // Takes no lock itself; getPeriodOrDefault calls it while holding periodCache. A cache
        // miss falls through to MarketConfig.
        short[][] result = periodCache.get(key);
        return result != null ? result : MarketConfig.getTradeTimes(key);
    }

    public static void clearCategories(int category) {
        synchronized (categories) {
            // 7 clears everything. Any other value removes one key per matching bit test, plus the
            // value itself. For example, 3 removes 1, 2, 6 and 3, and 4 removes 4 and 6. This
            // covers the extra keys 2 and 4 that putCategory files for setCode 6.
            if (category == 7) {
                categories.clear();
            } else {
                if ((category & 1) != 0) categories.remove(1);
                if ((category & 2) != 0) categories.remove(2);
                if ((category & 4) != 0) categories.remove(4);
                if ((category & 6) != 0) categories.remove(6);
                categories.remove(category);
            }
        }
    }

    /**
     * 获取基本资料（取自缓存）
     *
     * @param setCode
     * @param code
     * @return
     */
    private static StockBaseRecord getInfo(int setCode, String code) {
        synchronized (infoCache) {
            // Uses the same hash key as cacheInfo, so a lookup hits only for an identical setCode
            // and code.
            return infoCache.get(keyOf(setCode, code));
        }
    }

    public static void addSpecialCodes(String codes) {
        // A null argument is ignored. Input is comma-separated, and empty pieces are skipped.
        if (codes == null) return;
        synchronized (UPMarketDataCache.specialCodes) {
            String[] codesSplit = codes.split(",");
            for (int i = 0; i < codesSplit.length; i++) {
                if (!TextUtils.isEmpty(codesSplit[i]) && !specialCodes.contains(codesSplit[i])) {
                    specialCodes.add(codesSplit[i]);
                }
            }
        }
    }

    /**
     * 用缓存的基本资料填充，缓存中没有的代码组成新的请求对象
     *
     * @param keys
     * @param request
     * @return 缓存中缺少基本资料时返回新请求，否则返回null
     */
    public static <T extends StockBase> QuoteRequest2 fillMissingCodes(List<T> keys, QuoteRequest2 request) {
        // Cached keys are filled in place through applyInfo, and keys with an empty code are
        // skipped. The result is null when keys is null or empty, or when every code was cached.
        // request is read only when some code is missing, and the new request copies its filter
        // settings. For example, with A cached and B not, A is filled and the result holds only B.
        QuoteRequest2 filtered = null;
        if (keys != null && !keys.isEmpty()) {
            for (T k : keys) {
                if (TextUtils.isEmpty(k.code)) continue;
                // 取自基本资料
                StockBaseRecord info = getInfo(k.setCode, k.code);
                if (info != null) {
                    applyInfo(k, info);
                } else {
                    if (filtered == null) {
                        filtered = new QuoteRequest2();
                        filtered.setFilter(request.isFiltered(), request.getFilterExpr());
                    }
                    filtered.addKey(k.setCode, k.code);
                }
            }
        }
        return filtered;
    }

    /**
     * 期权 (category 23) 的合约资料 (合约单位, 行权价, 剩余天数, 认购/认沽) 取自缓存的类型 77 应答
     *
     * @return 缓存中缺少合约资料时返回这些合约的请求，否则返回null
     */
    static QuoteRequest2 fillOptionInfo(List<StockQuote> quotes) {
        // Only category 23 quotes get a tradeInfo, looked up under "setCode_code" in their
        // market's snapshot map; for example, setCode 1 and code X gives key "1_X". Quotes of any
        // other category have tradeInfo set to null. Category 23 quotes without a snapshot are
        // collected into the returned request.
        QuoteRequest2 missing = null;
        for (int i = 0; quotes != null && i < quotes.size(); i++) {
            StockQuote quote = quotes.get(i);
            Map<String, QuoteSnapshot> infos = quote.category == 23 ? getStockMap(quote.setCode) : null;
            quote.tradeInfo = infos == null ? null : infos.get(quote.setCode + "_" + quote.code);
            if (quote.category == 23 && quote.tradeInfo == null) {
                if (missing == null) missing = new QuoteRequest2();
                missing.addKey(quote.setCode, quote.code);
            }
        }
        return missing;
    }

    static short[][] getPeriodOrDefault(int setCode, int category) {
        // The lock covers both getCachedPeriod calls, which read periodCache unsynchronised.
        synchronized (periodCache) {
            // A non-zero category tries the combined key first, then falls back to setCode alone.
            short[][] period = getCachedPeriod(category != 0 ? MarketDataMapper.combineKey(setCode, category) : setCode);
            return period != null ? period : getCachedPeriod(setCode);
        }
    }

    public static void updateVersion(int category, long version) {
        synchronized (versions) {
            // The first version seen is stored without clearing anything, and a repeated version
            // does nothing. A different version is stored and clears that market's snapshots plus
            // all base records. For example, 5 then 5 clears nothing, while 5 then 6 clears.
            if (versions.get(category) == null) {
                versions.put(category, Long.valueOf(version));
            } else if (version != versions.get(category).longValue()) {
                versions.put(category, version);
                clearStockCache(category);
            }
        }
    }

    /**
     * Copies a cached record onto the caller's object. The name and precise fields are filled only
     * when empty or zero; most other fields are overwritten, and the ratios are recomputed from
     * the current price.
     */
    private static void applyInfo(StockBase base, StockBaseRecord info) {
        if (info == null) return;
        // The price base is nowPrice, or yClosePrice when nowPrice is 0. For example, nowPrice 0,
        // yClosePrice 10 and peRatioBase 2 give a peRatio of 5.
        double closePrice = base.nowPrice;
        if (closePrice == 0) {
            closePrice = base.yClosePrice;
        }

        // 合并相关属性
        if (TextUtils.isEmpty(base.name)) {
            base.name = info.name;
        }
        base.longName = info.longName;
        base.category = info.category;
        base.subCategory = info.subCategory;
        base.origCategory = info.origCategory;
        base.origSubCategory = info.origSubCategory;
        if (base.precise == 0) {
            base.precise = info.precise;
        }

        base.netValue = info.netValue;
        base.coinType = info.coinType;

        // A zero divisor leaves peRatio as it was on base.
        if (info.peRatioBase != 0) {
            base.peRatio = closePrice / info.peRatioBase;
        }

        // peRatioStatic is chosen in order: price over peRatioStaticBase, then price over
        // perStockIncome, then the record's stored value.
        if (info.peRatioStaticBase != 0) {
            base.peRatioStatic = closePrice / info.peRatioStaticBase;
        } else if (info.perStockIncome != 0) {
            base.peRatioStatic = closePrice / info.perStockIncome;
        } else {
            base.peRatioStatic = info.peRatioStatic;
        }
        if (info.peRatioTTMBase != 0) {
            base.peRatioTTM = closePrice / info.peRatioTTMBase;
        } else {
            base.peRatioTTM = info.peRatioTTM;
        }
        // For example, price 12 and netValue 4 give a pbRatio of 3; a netValue of 0 leaves pbRatio
        // unchanged.
        if (info.netValue != 0) {
            base.pbRatio = closePrice / info.netValue;
        }
        // The counts are copied onto base and also kept as locals for the market value step below.
        double totalCount = base.totalStocks = info.totalStocks;
        double floatCount = base.circulationStocks = info.circulationStocks;
        base.perStockIncome = info.perStockIncome;
        // Categories 5 to 8 keep their existing market values. For others, for example, 1000
        // circulating shares at price 10 give a circulation value of 10000.
        if (base.category != 5 && base.category != 6 && base.category != 7 && base.category != 8) {
            // 计算市值
            base.circulationMarketValue = floatCount * closePrice;
            base.totalMarketValue = totalCount * closePrice;
        }

        base.hasMarginMark = info.hasMarginMark;
        base.hasSecuritiesMark = info.hasSecuritiesMark;
        base.hasHKMarginMark = info.hasHKMarginMark;

        // tagType becomes the first tag. A null or empty tag array leaves both fields as they
        // were.
        if (info.tagTypes != null && info.tagTypes.length > 0) {
            base.tagType = info.tagTypes[0];
            base.tagTypes = info.tagTypes;
        }
        base.diffRight = info.diffRight;
        base.isCDR = info.isCDR;
        base.isGDR = info.isGDR;
        base.isIpoPrime = info.isIpoPrime;
        base.ipoFlag = info.ipoFlag;
        base.ipoDate = info.ipoDate;
        base.ipoPrice = info.ipoPrice;
        base.ipoStocks = info.ipoStocks;
        base.divideTTM = info.divideTTM;
        base.divideLFY = info.divideLFY;
        base.divideRateTTM = info.divideRateTTM;
        base.divideRateLFY = info.divideRateLFY;

        base.everyHand = info.everyHand;
        base.zdLimit = info.zdLimit;
        base.isDeficit = info.isDeficit;
        base.isProControl = info.isProControl;
        base.isSupportCYBReg = info.isSupportCYBReg;
        base.relationStockList = info.relationStockList;
        base.zczb = info.zczb;
        base.hyBlockCode = info.hyBlockCode;
        base.hyBlockName = info.hyBlockName;
        base.isStFlag = info.isStFlag;
        base.endDate = info.endDate;
        base.relatedBlockId = info.relatedBlockId;

        // Per-share net asset is taken from the same netValue used for pbRatio.
        base.perStockNetAsset = info.netValue;
        base.netAssetPRatio = info.netAssetPRatio;
        base.revenueGrowthRatio3Y = info.revenueGrowthRatio3Y;
        base.netProfitGrowthRatio3Y = info.netProfitGrowthRatio3Y;
        base.hkCAS = info.hkCAS;
        base.hkVCM = info.hkVCM;
        base.hkPOS = info.hkPOS;
        base.hkdOpenHighLimitPrice = info.hkdOpenHighLimitPrice;
        base.hkOpenLowLimitPrice = info.hkOpenLowLimitPrice;

        base.warrantType = info.warrantType;
        base.isTSFlag = info.isTSFlag;

        base.cqcxStatus = info.cqcxStatus;
        base.marketMakeCount = info.marketMakeCount;

        base.isSellBack = info.isSellBack;
        base.isTransferShare = info.isTransferShare;
        base.convStockPrice = info.convStockPrice;
        base.convStockEndDate = info.convStockEndDate;

        base.tradeType = info.tradeType;
        base.sellBackPrice = info.sellBackPrice;
        base.redemptionPrice = info.redemptionPrice;
        base.issueAmount = info.issueAmount;
        base.remainAmount = info.remainAmount;
        base.bondRating = info.bondRating;
        base.isBHStock = info.isBHStock;
        base.isZQXQ = info.isZQXQ;
        // A zero tradePrecise falls back to precise, which may already have been filled from the
        // record above.
        base.tradePrecise = info.tradePrecise == 0 ? base.precise : info.tradePrecise;
        base.sellBackTriggerPrice = info.sellBackTriggerPrice;
        base.forceRedemptionTriggerPrice = info.forceRedemptionTriggerPrice;
        base.isRegistered = info.isRegistered;
        base.minPriceChange = info.minPriceChange;
    }

    /**
     * @param context
     * @param l2Type
     * @return
     */
    public static List<ServerConfig> getSortedList(Context context, int l2Type) {
        // Works on a copy of previousList, the list that was current before the last saveList, so
        // callers never get the stored list. An empty history returns an empty list whatever
        // l2Type is.
        synchronized (UPMarketDataCache.class) {
            // 历史服务器列表拷贝
            List<ServerConfig> sortedList = new ArrayList<>(previousList);
            if (sortedList.size() > 0) {
                // 按服务器设置顺序，升序排序
                Collections.sort(sortedList, new Comparator<ServerConfig>() {
                    @Override
                    public int compare(ServerConfig src, ServerConfig dest) {
                        // Collections.sort is stable, so entries with equal order keep their
                        // relative list order.
                        return src.order < dest.order ? -1 : (src.order > dest.order ? 1 : 0);
                    }
                });

                // 指定服务器类型时过滤
                if (l2Type != 7) {
                    List<ServerConfig> result = new ArrayList<>();
                    for (ServerConfig config : sortedList) {
                        if (config != null && (config.l2Type == l2Type || (config.l2Type & l2Type) != 0)) {
                            result.add(config);
                        }
                    }
                    return result;
                }
            }
            return sortedList;
        }
    }

    /**
     * 更新服务器顺序
     *
     * @param context
     * @param config  被设置的服务器
     * @param order
     */
    public static void updateOrder(Context context, ServerConfig config, int order) {
        // The target list depends on isDefault first, then on activeTime 1. Only the first entry
        // equal to config has its order changed.
        if (config == null) return;
        ServerConfig settingAddress = null;
        synchronized (UPMarketDataCache.class) {
            List<ServerConfig> addresses;
            if (config.isDefault) {
                // 默认服务器列表
                addresses = MarketConfig.getDefaultAddresses(context, config.activeTime);
            } else if (config.activeTime == 1) {// 指数服务器列表
                addresses = indexList;
            } else {// 所有（股票）服务器列表
                addresses = allList;
            }
            if (addresses != null) {
                for (ServerConfig addr : addresses) {
                    // 找到目标服务器
                    if (addr.equals(config)) {
                        // 更新服务器顺序
                        addr.order = order;
                        settingAddress = addr;
                        break;
                    }
                }
            }
        }
        // 保存到本地
        if (settingAddress != null && !config.isDefault) {
            // Persisted outside the lock, and only for non-default servers; default entries change
            // in memory only.
            LocalStorage.getInstance(context).updateAddress(settingAddress);
        }
    }

    /**
     * Plain holder filled by putCategory and looked up by setCode.
     */
    public static final class SymbolInfo {
        public String shortName;

        public String name;

        public String englishName;

        public String flag;
    }

    /**
     * Null when nothing is stored for this setCode.
     */
    public static SymbolInfo getCategory(int setCode) {
        synchronized (categories) {
            return categories.get(setCode);
        }
    }

    /**
     * Exact string match against the seeded codes and those added later.
     */
    public static boolean isSpecialCode(String code) {
        synchronized (UPMarketDataCache.specialCodes) {
            return specialCodes.contains(code);
        }
    }

    /**
     * Null periods are ignored, so a null from periodCache always means a miss.
     */
    public static void putPeriod(int key, short[][] period) {
        if (period == null) return;
        synchronized (periodCache) {
            periodCache.put(key, period);
        }
    }

    /**
     * The string key comes from the same formatKey used by getAddressPeriod, so puts and gets line
     * up.
     */
    public static void putAddressPeriod(int setCode, int category, int subCategory, short[][] period) {
        if (period == null) return;
        synchronized (addressPeriodCache) {
            addressPeriodCache.put(MarketDataMapper.formatKey(setCode, category, subCategory), period);
        }
    }

    static short[][] getAddressPeriod(int setCode, int category, int subCategory) {
        synchronized (addressPeriodCache) {
            return getPeriodByKey(MarketDataMapper.formatKey(setCode, category, subCategory));
        }
    }

    private static short[][] getPeriodByKey(String key) {
        short[][] result = addressPeriodCache.get(key);
        // A cache miss falls back to MarketConfig's table for the same key.
        return result != null ? result : MarketConfig.getTradeTimesByKey(key);
    }

    /**
     * 设置市场过期时间（当前时间+过期时长）
     *
     * @param market          市场代码
     * @param durationInMilli 过期时长(单位毫秒)
     */
    public static void setExpire(int market, long durationInMilli) {
        synchronized (expireTimes) {
            // Stores an absolute deadline, so expireRemaining can subtract the current time.
            expireTimes.put(market, SystemClock.elapsedRealtime() + durationInMilli);
        }
    }

    /**
     * 缓存地址列表（allList），本地保存成功后更新内存列表
     *
     * @param context
     * @param address
     * @return
     */
    public static boolean saveList(Context context, List<ServerConfig> address) {
        // Memory is updated only if saving locally succeeded. The first save after startup, when
        // allList is still null, leaves previousList untouched. Later saves move the current list
        // into previousList; for example, saving A and then B leaves previousList as A and allList
        // as B. A null list empties allList.
        boolean status = LocalStorage.getInstance(context).saveAddresses(address, TAFCache.isTestEnv(context), 0);
        if (status) {
            synchronized (UPMarketDataCache.class) {
                if (allList == null) {
                    allList = new ArrayList<>();
                } else {
                    previousList.clear();
                    previousList.addAll(allList);
                    allList.clear();
                }
                if (address != null) {
                    allList.addAll(address);
                }
            }
        }
        return status;
    }

    /**
     * 缓存指数服务器列表（indexList），本地保存成功后更新内存列表
     *
     * @param context
     * @param address
     * @return
     */
    public static boolean saveIndexList(Context context, ArrayList<ServerConfig> address) {
        // Same pattern as saveList, but the index list keeps no previous copy.
        boolean ret = LocalStorage.getInstance(context).saveAddresses(address, TAFCache.isTestEnv(context), 1);
        if (ret) {
            //更新列表
            synchronized (UPMarketDataCache.class) {
                if (indexList == null) {
                    indexList = new ArrayList<>();
                } else {
                    indexList.clear();
                }
                if (address != null) {
                    indexList.addAll(address);
                }
            }
        }
        return ret;
    }

    /**
     * @param context
     * @return
     */
    public static List<ServerConfig> getAllList(Context context) {
        // Category 0 means the stock servers, and server type 7 means no filtering.
        return getListByMarket(context, 0);
    }

    public static List<ServerConfig> getListByMarket(Context context, int category) {
        return getFilteredList(context, category, 7);
    }

    /**
     * 获取服务列表
     *
     * @param context
     * @param category   服务器数据范围 1:指数服务器，其他:股票服务器
     * @param serverType 服务器类型掩码，7 表示全部
     */
    public static List<ServerConfig> getFilteredList(Context context, int category, int serverType) {
        // The first read of each list loads it from LocalStorage, using the test-environment flag.
        // The caller gets a new list, sorted ascending by order. If the stored list is empty, the
        // defaults are used unsorted. For example, serverType 1 keeps l2Type 1, 3, 5 and 7.
        synchronized (UPMarketDataCache.class) {
            List<ServerConfig> addresses = new ArrayList<>();
            // 指数服务器
            if (category == 1) {
                if (indexList == null) {
                    // 本地数据库读取列表数据,指数
                    indexList = LocalStorage.getInstance(context).loadAddresses(TAFCache.isTestEnv(context), category);
                }
                addresses.addAll(indexList);
            } else {
                if (allList == null) {
                    // 本地数据库读取列表数据,股票
                    allList = LocalStorage.getInstance(context).loadAddresses(TAFCache.isTestEnv(context), category);
                }
                addresses.addAll(allList);
            }
            // 对当前服务列表排序(升序)
            if (addresses.size() > 0) {
                Collections.sort(addresses, new Comparator<ServerConfig>() {
                    @Override
                    public int compare(ServerConfig src, ServerConfig dest) {
                        return src.order < dest.order ? -1 : (src.order > dest.order ? 1 : 0);
                    }
                });
            } else {// 本地服务列表为空
                // 默认服务列表
                List<ServerConfig> defaultList = MarketConfig.getDefaultAddresses(context, category);
                if (defaultList != null) {
                    addresses.addAll(defaultList);
                }
            }
            // 不获取全部服务器列表
            if (serverType != 7) {
                // 使用serverType参数进行过滤
                List<ServerConfig> result = new ArrayList<>();
                for (ServerConfig config : addresses) {
                    if (config != null && (config.l2Type == serverType || (config.l2Type & serverType) != 0)) {
                        result.add(config);
                    }
                }
                return result;
            }
            return addresses;
        }
    }

    /**
     * Selection order: debug address for l2Type, then the user-set server for category if it
     * appears in the current list with the same state, then the current list, then the previous
     * list (filtered with category as the type mask), then the defaults for l2Type. The first
     * findBest that runs over a non-empty list clears lastSetAddress, so any later fallback no
     * longer skips it.
     */
    public static ServerConfig findAddress(Context context, int state, int l2Type, int category) {
        ServerConfig config = AddressStore.getDebugAddress(context, l2Type);
        if (config != null) {
            MarketLog.logInfo(context, "[Address]", "Has debug address:" + config);
            return config;
        }
        ServerConfig settingAddress = AddressStore.getSettingAddress(context, category);
        if (settingAddress != null) {
            List<ServerConfig> addresses = getAllList(context);
            for (ServerConfig temp : addresses) {
                if (temp.equals(settingAddress) && state == temp.state) {
                    return temp;
                }
            }
        }

        // 从对应state的本地服务器列表中查找
        config = findBest(getAllList(context), state);
        if (config != null) {
            return config;
        }

        // 从上一份服务器列表中查找
        config = findBest(getSortedList(context, category), state);
        if (config != null) {
            return config;
        }

        // 都找不到，使用默认服务器列表
        return findBest(MarketConfig.getDefaultAddresses(context, l2Type), state);
    }

    /**
     * Among entries matching state, and excluding lastSetAddress, the lowest order wins, with the
     * first one kept on ties. If none qualifies, lastSetAddress is reused when its state matches.
     * A null or empty list returns early, leaving lastSetAddress set.
     */
    private static ServerConfig findBest(List<ServerConfig> list, int state) {
        if (list == null || list.isEmpty()) return null;
        synchronized (UPMarketDataCache.class) {
            ServerConfig server = null;
            for (ServerConfig config : list) {
                // 状态匹配
                if (config.state == state) {
                    // 不是上次用的
                    if (!config.equals(lastSetAddress)) {
                        if (server == null) {
                            server = config;
                        } else {
                            // 取顺序最靠前的
                            server = config.order < server.order ? config : server;
                        }
                    }
                }
            }
            // 如果没找到则用之前使用的
            if (server == null && lastSetAddress != null) {
                server = lastSetAddress.state == state ? lastSetAddress : null;
            }
            lastSetAddress = null;
            return server;
        }
    }

    /**
     * 设置服务器：更新服务顺序，记录最后一次设置服务器
     * 若该服务器是用户设置的服务器，则清除该设置并发送广播
     *
     * @param context
     * @param config
     * @param order
     */
    public static void setAddress(Context context, ServerConfig config, int order) {
        // order is added to the server's current order, so 2 plus 10 gives 12 and moves it later
        // in sorted lists. config must not be null here, because it is dereferenced before
        // updateOrder's null check.
        updateOrder(context, config, config.order + order);
        synchronized (UPMarketDataCache.class) {
            lastSetAddress = config;
        }
        // The user's setting is cleared only when smart setting is on and the network is
        // available; otherwise a failure is attributed to the network. The broadcast is limited to
        // this app's package and carries the l2_type extra.
        if (MarketConfig.isSmartSettingAddress() && NetworkUtils.isNetworkAvailable(context)) {
            ServerConfig settingAddress = AddressStore.getSettingAddress(context, config.l2Type);
            if (settingAddress != null) {
                // 设置的服务器失败，清除设置
                if (settingAddress.equals(config)) {
                    MarketLog.logInfo(context, "[Address]", "Setting Address failed, clear setting:" + config);
                    AddressStore.clearSettingAddress(context, config.l2Type, false);
                    final Intent intent = new Intent("velrodor.sdk.market.ACTION_CLEAR_SETTING_ADDRESS");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("l2_type", config.l2Type);
                    context.sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * 保存此类别下的资料
     *
     * @param setCode
     * @param shortName
     * @param flag
     * @param name
     * @param englishName
     */
    public static void putCategory(int setCode, String shortName, String flag, String name, String englishName) {
        // setCode 6 is also filed under 2 and 4, sharing the same object; clearCategories removes
        // those extra keys.
        synchronized (categories) {
            SymbolInfo info = new SymbolInfo();
            info.shortName = shortName;
            info.flag = flag;
            info.name = name;
            info.englishName = englishName;
            categories.append(setCode, info);
            if (setCode == 6) {
                categories.append(2, info);
                categories.append(4, info);
            }
        }
    }

    /**
     * 保存交易日历
     *
     * @param market
     * @param tradeCales
     */
    public static void putTradeCalendar(short market, TradeCale[] tradeCales) {
        // Days with status 1 record themselves as the last open day. Every other day stores the
        // last status-1 date seen earlier in the array, or 0 if there was none. So the result
        // follows array order: for example, 10 (status 1) then 11 (status 2) gives day 11 the date
        // 10. The market's previous calendar is replaced.
        if (tradeCales == null) return;
        synchronized (tradeCalendar) {
            int lastOpenTradeDay = 0;
            SparseArray<TradeDay> calendar = new SparseArray<>();
            for (TradeCale day : tradeCales) {
                TradeDay td = new TradeDay();
                td.status = day.shtStatus;
                if (day.shtStatus == 1) {
                    lastOpenTradeDay = day.iDate;
                } else {
                    td.date = lastOpenTradeDay;
                }
                calendar.put(day.iDate, td);
            }
            tradeCalendar.put(market, calendar);
        }
    }

    /**
     * 保存报价游标缓存集合
     *
     * @param cache
     */
    static void putStockMaps(SparseArray<Map<String, QuoteSnapshot>> cache) {
        // cache must not be null. Each market's entries join those already kept for it (a new map,
        // so one handed out before stays whole), and other markets stay.
        if (cache.size() == 0) return;
        synchronized (stockMaps) {
            for (int i = 0, count = cache.size(); i < count; i++) {
                // A missing market starts from an empty map. A code present in both keeps the
                // incoming snapshot.
                Map<String, QuoteSnapshot> merged = new HashMap<>(stockMaps.get(cache.keyAt(i), Collections.emptyMap()));
                merged.putAll(cache.valueAt(i));
                stockMaps.put(cache.keyAt(i), merged);
            }
        }
    }

    /**
     * Returns null when the market has no calendar or the date is not in it; AddressLookup.isOpen
     * treats null as open.
     */
    static TradeDay getTradeDay(int iDate, int iMarket) {
        synchronized (tradeCalendar) {
            SparseArray<TradeDay> calendar = tradeCalendar.get(iMarket);
            if (calendar != null) {
                return calendar.get(iDate);
            }
            return null;
        }
    }

    /**
     * 清空报价游标缓存&&股票基本资料
     *
     * @param category
     */
    private static void clearStockCache(int category) {
        // Only this market's snapshots are removed, but base records are evicted for every market.
        synchronized (stockMaps) {
            if (stockMaps.get(category) != null) {
                stockMaps.remove(category);
            }
        }
        synchronized (infoCache) {
            infoCache.evictAll();
        }
    }

    /**
     * status comes from the server calendar. date is set only for days whose status is not 1, and
     * holds the last open day before them.
     */
    public static final class TradeDay {
        short status;
        int date;
    }
}
