/*
 * Holds the market SDK's static configuration: trading-session tables that are built the first
 * time they are looked up, and settings read from the up_market_sdk_config.xml asset. loadConfig
 * walks the XML and writes the shared static fields, which the getters then return. In this class
 * loadConfig runs only through getDefaultAddresses, so getters called before that return their
 * field defaults, and several of them fall back to fixed names when the value is empty. The
 * session tables use double-checked locking on the class lock and are published through volatile
 * fields. The use-local-dict flag and the newTBStock text are kept in LocalStorage.
 */
package com.velrodor.sdk.market.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.Xml;

import androidx.annotation.NonNull;

import com.velrodor.sdk.market.data.ServerConfig;
import com.velrodor.sdk.market.internal.code.LocalStorage;
import com.velrodor.sdk.market.internal.convert.MarketDataMapper;
import com.velrodor.sdk.market.internal.convert.MarketLog;
import com.velrodor.sdk.market.internal.convert.TextUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.xmlpull.v1.XmlPullParser;

/**
 * 配置信息
 */
public final class MarketConfig {
    /**
     * Maps a market, or a combined market/category key, to its session segments; stays null until
     * the first getTradeTimes call builds it.
     */
    private static volatile SparseArray<short[][]> tradeTimes;
    /**
     * Maps a category to an array of tradeTimes keys; stays null until the first
     * getExtraTradeTimes call.
     */
    private static volatile SparseArray<short[]> extraTradeTimes;
    /**
     * Built from default-address elements whose addressType is not 1; null until loadConfig meets
     * one, and stays null if the XML has none.
     */
    private static List<ServerConfig> defaultAddresses;
    /**
     * Built from default-address elements with addressType 1; null until loadConfig meets one.
     */
    private static List<ServerConfig> defaultIndexAddresses;
    private static String businessName = "";
    private static String indexServantName = "";
    private static String stockChangeServantName = "";
    private static Boolean disableLocalCode = false;
    /**
     * Stays 500 unless the code-config codeReqNum attribute parses as an integer.
     */
    private static Integer codeReqNum = 500;
    private static String rebuildKey = "";
    private static Boolean supportSearchLocalCode = false;
    /**
     * Built on the first getTradeTimesByKey call, with the same locking as tradeTimes.
     */
    private static volatile Map<String, short[][]> tradeTimesByKey;
    private static Boolean supportIndex = true;
    private static Boolean shySdkEnabled = false;
    private static Boolean shyDebug = false;
    private static Boolean useL1 = false;
    private static String shySdkAppKey = "";
    /**
     * Filled by parseShyReqs, which adds entries and never removes any, so loading the config
     * again can only grow the set.
     */
    private static Set<Integer> shyReqTypes = new HashSet<>();
    /**
     * Null means no value has been set yet in this process, so the first setUseLocalDict call
     * always writes to storage.
     */
    private static Boolean useLocalDict = null;
    private static Boolean smartSettingAddress = false;

    /**
     * 获取交易时间段.
     *
     * @param market 市场
     * @return 交易时间段
     */
    static short[][] getTradeTimes(int market) {
        // The unlocked null test skips the lock once the table exists; the second test inside the
        // lock stops two threads that both saw null from building it twice.
        if (tradeTimes == null) {
            synchronized (MarketConfig.class) {
                if (tradeTimes == null) {
                    initTradeTimes();
                }
            }
        }
        // Returns the table's own arrays, not copies, so callers must not change them; the result
        // is null for a market with no entry.
        return tradeTimes.get(market);
    }

    static short[] getExtraTradeTimes(int category) {
        // Same double-checked locking as getTradeTimes.
        if (extraTradeTimes == null) {
            synchronized (MarketConfig.class) {
                if (extraTradeTimes == null) {
                    initExtraTradeTimes();
                }
            }
        }
        // Null for any category other than 4, 5 and 6.
        return extraTradeTimes.get(category);
    }

    /**
     * @return 数据库重建标志
     */
    public static String getRebuildFlag() {
        return "F_REBUILD_DB_V1";
    }

    /**
     * @return 数据库重建的key
     */
    public static String getRebuildKey() {
        // A non-empty rebuildKey from code-config wins; an empty or null value falls back to the
        // fixed key.
        return TextUtils.isEmpty(rebuildKey) ? "REBUILD_DB_V3" : rebuildKey;
    }

    public static int getCodeReqNum() {
        return codeReqNum;
    }

    /**
     * @return 指数的链接名
     */
    static String getIndexServantName() {
        // The fallback is applied at read time, so it also covers a null or empty servantName
        // written by loadConfig.
        if (TextUtils.isEmpty(indexServantName)) {
            indexServantName = "ic_index";
        }
        return indexServantName;
    }

    public static String getShySdkAppKey() {
        // The key is hidden unless the shy-sdk-config enable attribute was "1".
        return shySdkEnabled ? shySdkAppKey : "";
    }

    public static Set<Integer> getShyReqTypes(){
        return shyReqTypes;
    }

    /**
     * @return 异常走势的链接名
     */
    static String getStockChangeServantName() {
        if (TextUtils.isEmpty(stockChangeServantName)) {
            stockChangeServantName = "stock_anomaly";
        }
        return stockChangeServantName;
    }

    /**
     * 初始化扩展的交易时间段
     */
    private static void initExtraTradeTimes() {
        // The table is filled in a local variable and published by one assignment at the end, so a
        // reader never sees it half filled. Each value lists keys that also exist in tradeTimes
        // (90 to 97).
        SparseArray<short[]> extraTradeTimes = new SparseArray<>();
        extraTradeTimes.put(4, new short[]{90, 91, 92, 93});
        extraTradeTimes.put(5, new short[]{94, 95});
        extraTradeTimes.put(6, new short[]{96, 97});
        MarketConfig.extraTradeTimes = extraTradeTimes;
    }

    /**
     * 初始化默认的交易时间段
     */
    private static void initTradeTimes() {
        // Filled locally and published by the single assignment at the end, for the same reason as
        // in initExtraTradeTimes. Since the values are minutes, {570, 690, 0} runs from 570/60 =
        // 9:30 to 690/60 = 11:30.
        SparseArray<short[][]> tradeTimes = new SparseArray<>();

        // 每段为 {开始分钟, 结束分钟, 标志}
        tradeTimes.put(0, new short[][]{{570, 690, 0}, {780, 900, 0}});
        // A combined key gives one market/category pair its own table; this one repeats market 0's
        // two segments and adds a third one whose flag is 1.
        tradeTimes.put(MarketDataMapper.combineKey(0, 80), new short[][]{{570, 690, 0}, {780, 900, 0}, {905, 930, 1}});
        tradeTimes.put(MarketDataMapper.combineKey(0, 29), new short[][]{{570, 690, 0}, {780, 930, 0}});
        tradeTimes.put(MarketDataMapper.combineKey(0, 37), new short[][]{{570, 720, 0}, {780, 960, 0}});
        tradeTimes.put(1, new short[][]{{570, 690, 0}, {780, 900, 0}});
        tradeTimes.put(MarketDataMapper.combineKey(1, 27), new short[][]{{570, 690, 0}, {780, 900, 0}, {905, 930, 1}});
        tradeTimes.put(MarketDataMapper.combineKey(1, 28), new short[][]{{570, 690, 0}, {780, 930, 0}});
        tradeTimes.put(2, new short[][]{{570, 720, 0}, {780, 960, 0}});
        tradeTimes.put(3, new short[][]{{555, 690, 0}, {780, 915, 0}});
        tradeTimes.put(MarketDataMapper.combineKey(3, 168), new short[][]{{570, 690, 0}, {780, 900, 0}});
        // Segments are not sorted by start: the first runs from 1260 to 1590, which is past the
        // 1440 minutes of a day, so it goes from 21:00 to 02:30 of the next day. It comes before
        // the 540 (09:00) segment.
        tradeTimes.put(4, new short[][]{{1260, 1590, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        tradeTimes.put(5, new short[][]{{1260, 1410, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        tradeTimes.put(6, new short[][]{{1260, 1410, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        tradeTimes.put(7, new short[][]{{570, 690, 0}, {780, 900, 0}});
        tradeTimes.put(8, new short[][]{{1200, 1590, 0}, {540, 690, 0}, {810, 930, 0}});
        // A single segment can span almost a whole day and cross midnight: 360 to 1739 is 06:00 to
        // 04:59 of the next day.
        tradeTimes.put(9, new short[][]{{360, 1739, 0}});
        tradeTimes.put(10, new short[][]{{570, 690, 0}, {780, 900, 0}});
        tradeTimes.put(11, new short[][]{{360, 1710, 0}});
        tradeTimes.put(12, new short[][]{{570, 690, 0}, {780, 900, 0}});
        tradeTimes.put(13, new short[][]{{1290, 1680, 0}});
        tradeTimes.put(14, new short[][]{{1290, 1680, 0}});
        tradeTimes.put(15, new short[][]{{1290, 1680, 0}});
        tradeTimes.put(16, new short[][]{{570, 720, 0}, {780, 960, 0}});
        tradeTimes.put(17, new short[][]{{1290, 1680, 0}});
        tradeTimes.put(18, new short[][]{{480, 630, 0}, {690, 840, 0}});
        tradeTimes.put(19, new short[][]{{480, 840, 0}});
        tradeTimes.put(20, new short[][]{{540, 825, 0}});
        tradeTimes.put(21, new short[][]{{540, 750, 0}, {840, 1020, 0}});
        tradeTimes.put(22, new short[][]{{540, 750, 0}, {870, 1020, 0}});
        tradeTimes.put(23, new short[][]{{660, 810, 0}, {930, 1050, 0}});
        tradeTimes.put(24, new short[][]{{600, 780, 0}, {870, 1020, 0}});
        tradeTimes.put(25, new short[][]{{480, 840, 0}});
        tradeTimes.put(26, new short[][]{{420, 780, 0}});
        tradeTimes.put(27, new short[][]{{690, 1110, 0}});
        tradeTimes.put(28, new short[][]{{1290, 1680, 0}});
        tradeTimes.put(29, new short[][]{{360, 1725, 0}});
        tradeTimes.put(30, new short[][]{{900, 1410, 0}});
        tradeTimes.put(31, new short[][]{{900, 1410, 0}});
        tradeTimes.put(32, new short[][]{{900, 1410, 0}});
        tradeTimes.put(33, new short[][]{{900, 1380, 0}});
        tradeTimes.put(34, new short[][]{{900, 1410, 0}});
        tradeTimes.put(35, new short[][]{{900, 1410, 0}});
        tradeTimes.put(36, new short[][]{{1260, 1710, 0}});
        tradeTimes.put(37, new short[][]{{840, 1365, 0}});
        tradeTimes.put(38, new short[][]{{900, 1410, 0}});
        tradeTimes.put(39, new short[][]{{300, 1739, 0}});
        tradeTimes.put(40, new short[][]{{900, 1410, 0}});
        tradeTimes.put(41, new short[][]{{360, 1755, 0}});
        tradeTimes.put(42, new short[][]{{480, 1560, 0}});
        tradeTimes.put(43, new short[][]{{360, 1755, 0}});
        tradeTimes.put(44, new short[][]{{480, 1245, 0}, {1290, 1575, 0}});
        tradeTimes.put(45, new short[][]{{540, 1740, 0}});
        tradeTimes.put(46, new short[][]{{570, 900, 0}});
        tradeTimes.put(47, new short[][]{{570, 690, 0}, {780, 900, 0}});
        tradeTimes.put(48, new short[][]{{540, 630, 0}});

        // {0, 1439} covers the whole day, from minute 0 up to 23:59.
        tradeTimes.put(51, new short[][]{{0, 1439, 0}});
        tradeTimes.put(52, new short[][]{{0, 1439, 0}});
        tradeTimes.put(53, new short[][]{{0, 1439, 0}});
        tradeTimes.put(53, new short[][]{{0, 1439, 0}});

        tradeTimes.put(64, new short[][]{{570, 720, 0}, {780, 960, 0}});
        tradeTimes.put(69, new short[][]{{570, 720, 0}, {780, 960, 0}});

        // Keys 90 to 97 are the ones that extraTradeTimes lists for categories 4, 5 and 6. They
        // share the daytime segments and differ in the segment starting at 1260, which some of
        // them leave out.
        tradeTimes.put(90, new short[][]{{1260, 1500, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        tradeTimes.put(91, new short[][]{{1260, 1380, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        tradeTimes.put(92, new short[][]{{1260, 1590, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        tradeTimes.put(93, new short[][]{{1260, 1590, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        tradeTimes.put(94, new short[][]{{1260, 1410, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        tradeTimes.put(95, new short[][]{{540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        tradeTimes.put(96, new short[][]{{1260, 1410, 0}, {540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        tradeTimes.put(97, new short[][]{{540, 615, 0}, {630, 690, 0}, {810, 900, 0}});
        MarketConfig.tradeTimes = tradeTimes;

    }

    /**
     * Keys are made with MarketDataMapper.formatKey, so callers of getTradeTimesByKey must build
     * their key the same way; only two keys are defined.
     */
    private static void initTradeTimesByKey() {
        Map<String, short[][]> tradeTimesByKey = new HashMap<>();
        tradeTimesByKey.put(MarketDataMapper.formatKey(0, 8, 6), new short[][]{{570, 690, 0}, {780, 900, 0}});
        tradeTimesByKey.put(MarketDataMapper.formatKey(1, 4, 6), new short[][]{{570, 690, 0}, {780, 900, 0}});
        MarketConfig.tradeTimesByKey = tradeTimesByKey;
    }

    /*
     * 是否开启调试
     */
    public static boolean isShyDebug(){
        return shyDebug;
    }

    public static boolean isSmartSettingAddress(){
        return smartSettingAddress;
    }

    public static boolean isSupportIndex() {
        return supportIndex;
    }

    public static boolean isShySdkEnabled(){
        return shySdkEnabled;
    }

    public static boolean isUseL1(){
        return useL1;
    }

    private static void parseShyReqs(String reqs){
        // A null or empty string adds nothing.
        if(TextUtils.isEmpty(reqs)){
            return;
        }
        // Spaces are removed before splitting on commas, names are matched ignoring case, and
        // unknown names are skipped. For example "stockHq, Tick,foo" adds 6 and 7.
        reqs = reqs.replaceAll(" ", "");
        String[] array = reqs.split(",");
        if(array.length>0){
            for (String t : array){
                if("stockHq".equalsIgnoreCase(t)){
                    shyReqTypes.add(6);
                }else if("trans".equalsIgnoreCase(t)){
                    shyReqTypes.add(8);
                }else if("tick".equalsIgnoreCase(t)){
                    shyReqTypes.add(7);
                }else if("queue".equalsIgnoreCase(t)){
                    shyReqTypes.add(15);
                }else if("thousands".equalsIgnoreCase(t)){
                    shyReqTypes.add(16);
                }
            }
        }
    }

    /**
     * 获取交易时间段.
     *
     * @param key 所请求的标的类型的key
     * @return 交易时间段
     */
    static short[][] getTradeTimesByKey(String key) {
        // Same double-checked locking as getTradeTimes; an unknown key returns null.
        if (tradeTimesByKey == null) {
            synchronized (MarketConfig.class) {
                if (tradeTimesByKey == null) {
                    initTradeTimesByKey();
                }
            }
        }
        return tradeTimesByKey.get(key);
    }

    /**
     * @return 获取业务端
     */
    public static String getBusinessName() {
        // Falls back to "mobile" when loadConfig has not run or the attribute was empty.
        if (TextUtils.isEmpty(businessName)) {
            businessName = "mobile";
        }
        return businessName;
    }

    /**
     * 加载配置.
     *
     * @param context 上下文
     */
    static void loadConfig(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open("up_market_sdk_config.xml");
            // In the pull-parser loop only START_TAG events do work: each known tag name sets its
            // group of fields from its attributes, and every other event just moves on through
            // next().
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(is, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tagName = xmlPullParser.getName();
                        if ("market-config".equals(tagName)) {
                            // When the business attribute is missing, getAttributeValue returns
                            // null, and the check below replaces it with "mobile".
                            businessName = xmlPullParser.getAttributeValue(null, "business");
                            if (TextUtils.isEmpty(businessName)) {
                                businessName = "mobile";
                            }
                            MarketLog.logInfo(context, "UPMarketSDKConfig", "sBusinessName=" + businessName);
                        } else if ("default-address".equals(tagName)) {
                            String ip = xmlPullParser.getAttributeValue(null, "ip");
                            // A missing or non-numeric port throws here. The outer catch then logs
                            // a warning and the whole parse stops, so later elements are not read,
                            // while addresses already added stay in their lists.
                            int port = Integer.parseInt(xmlPullParser.getAttributeValue(null, "port"));
                            String servant = xmlPullParser.getAttributeValue(null, "servantName");
                            String displayName = xmlPullParser.getAttributeValue(null, "displayName");
                            String isL2Str = xmlPullParser.getAttributeValue(null, "isL2");
                            String addressType = xmlPullParser.getAttributeValue(null, "addressType"); // 1:指数
                            String l1MarketsStr = xmlPullParser.getAttributeValue(null, "l1Markets");
                            String l2MarketsStr = xmlPullParser.getAttributeValue(null, "l2Markets");
                            // An addressType of "1" gives an index server (level 0, type 1, key
                            // 0); any other value, including a missing one, gives a market server.
                            if ("1".equals(addressType)) { // 指数
                                ServerConfig indexConfig = new ServerConfig(ip, port, servant, 0, 1, 0);
                                indexConfig.isDefault = true;
                                indexConfig.displayName = displayName;
                                if (defaultIndexAddresses == null) {
                                    defaultIndexAddresses = new ArrayList<>(1);
                                }
                                defaultIndexAddresses.add(indexConfig);
                                MarketLog.logInfo(context, "UPMarketSDKConfig", "sDefaultIndexAddress=" + indexConfig);
                            } else {
                                // isL2 stays 0 when the attribute is missing or is not a number.
                                int isL2 = 0;
                                try {
                                    isL2 = Integer.parseInt(isL2Str);
                                } catch (Exception e) {
                                }
                                TreeSet<Integer> l1Markets = parseIntSet(l1MarketsStr);
                                TreeSet<Integer> l2Markets = parseIntSet(l2MarketsStr);
                                // The key is the isL2 level unless either market set is non-empty;
                                // then TextUtil.keyHash of both sets replaces it. For example,
                                // isL2="1" with no l1Markets or l2Markets keeps key 1.
                                int key = isL2;
                                if (!l1Markets.isEmpty() || !l2Markets.isEmpty()) {
                                    key = TextUtil.keyHash(l1Markets, l2Markets);
                                }
                                ServerConfig config = new ServerConfig(ip, port, servant, isL2, 0, key);
                                config.level1Set = l1Markets;
                                config.level2Set = l2Markets;
                                config.displayName = displayName;
                                config.isDefault = true;
                                if (defaultAddresses == null) {
                                    defaultAddresses = new ArrayList<>(4);
                                }
                                defaultAddresses.add(config);
                                MarketLog.logInfo(context, "UPMarketSDKConfig", "sDefaultAddress=" + config);
                            }
                        } else if ("index-servant".equals(tagName)) {
                            // servantName may be null here, and getIndexServantName then returns
                            // "ic_index". Any supportIndex value other than "0", including a
                            // missing attribute, turns index support on.
                            indexServantName = xmlPullParser.getAttributeValue(null, "servantName");
                            String support = xmlPullParser.getAttributeValue(null, "supportIndex");
                            if("0".equals(support)){
                                supportIndex  = false;
                            }else{
                                supportIndex  =  true;
                            }
                            MarketLog.logInfo(context, "UPMarketSDKConfig", "sIndexServantName=" + indexServantName + ", supportIndex:" + supportIndex);
                        } else if ("stock-change-servant".equals(tagName)) {
                            stockChangeServantName = xmlPullParser.getAttributeValue(null, "servantName");
                            MarketLog.logInfo(context, "UPMarketSDKConfig", "sStockChangeServantName=" + stockChangeServantName);
                        } else if ("code-config".equals(tagName)) {
                            String disableLocalCodeStr = xmlPullParser.getAttributeValue(null, "disableLocalCode");
                            // Like every other flag in this method, only the exact text "1" counts
                            // as true; a missing attribute or any other text sets the field back
                            // to false.
                            if ("1".equals(disableLocalCodeStr)) {
                                disableLocalCode = true;
                            } else {
                                disableLocalCode = false;
                            }
                            String codeReqNumStr = xmlPullParser.getAttributeValue(null, "codeReqNum");
                            try {
                                // If the attribute is missing or bad, codeReqNum keeps its
                                // previous value (500 by default).
                                codeReqNum = Integer.parseInt(codeReqNumStr);
                            } catch (Exception e) {
                            }
                            String key = xmlPullParser.getAttributeValue(null, "rebuildKey");
                            try {
                                // rebuildKey may become null here; getRebuildKey then returns the
                                // fixed fallback.
                                rebuildKey = key;
                            } catch (Exception e) {

                            }

                            String supportSearchLocalCodeStr = xmlPullParser.getAttributeValue(null, "supportSearchLocalCode");
                            if ("1".equals(supportSearchLocalCodeStr)) {
                                supportSearchLocalCode = true;
                            } else {
                                supportSearchLocalCode = false;
                            }
                            MarketLog.logInfo(context, "UPMarketSDKConfig", "sDisableLocalCode=" + disableLocalCode + ", reqNum=" + codeReqNumStr + ",sCodeRebuildKey=" + rebuildKey + ";sSupportSearchLocalCode=" + supportSearchLocalCode);
                        } else if ("shy-sdk-config".equals(tagName)) {
                            String enableShyStr = xmlPullParser.getAttributeValue(null, "enable");
                            if ("1".equals(enableShyStr)) {
                                shySdkEnabled  = true;
                            } else {
                                shySdkEnabled = false;
                            }
                            String debugShyStr = xmlPullParser.getAttributeValue(null, "debug");
                            if ("1".equals(debugShyStr)) {
                                shyDebug = true;
                            } else {
                                shyDebug = false;
                            }
                            String useL1Str = xmlPullParser.getAttributeValue(null, "useL1");
                            if ("1".equals(useL1Str)) {
                                useL1 = true;
                            } else {
                                useL1 = false;
                            }
                            String shyReqs = xmlPullParser.getAttributeValue(null, "reqs");
                            // Adds to shyReqTypes without removing earlier entries.
                            parseShyReqs(shyReqs);
                            String key = xmlPullParser.getAttributeValue(null, "appKey");
                            // A null appKey is stored as "" so that the length() in the log line
                            // below cannot throw. Only that length is logged, never the key
                            // itself.
                            shySdkAppKey = key == null ? "" : key;
                            MarketLog.logInfo(context, "UPMarketSDKConfig", "sSupportSHYSDK:" + shySdkEnabled + ", debug:"
                                    + shyDebug + ", userL1:" + useL1 + ", sSHYSDKAppKey size=" + shySdkAppKey.length()
                                    + ", reqs:" + shyReqs);
                        } else if ("user-config".equals(tagName)) {
                            String smartSettingAddressStr = xmlPullParser.getAttributeValue(null, "smartSettingAddress");
                            if ("1".equals(smartSettingAddressStr)) {
                                smartSettingAddress = true;
                            } else {
                                smartSettingAddress = false;
                            }
                            MarketLog.logInfo(context, "UPMarketSDKConfig", "sSmartSettingAddress:" + smartSettingAddress);
                        }
                        break;
                }
                // Advances to the next event; the loop ends at END_DOCUMENT.
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // A missing asset, malformed XML or a failed parse all land here; fields set before
            // the failure keep their values.
            MarketLog.logWarning(context, "UPMarketSDKConfig", "initConfig error:" + e.getMessage());
        } finally {
            // Runs after both success and failure, so the asset stream is always closed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
        }
    }

    static synchronized List<ServerConfig> getDefaultAddresses(Context context, int module) {
        // The XML is loaded only while both lists are null, so a config with no default-address
        // elements is read again on every call. Module 1 returns the index list and any other
        // module returns the market list; either one can be null.
        if (defaultAddresses == null && defaultIndexAddresses == null) {
            synchronized (MarketConfig.class) {
                if (defaultAddresses == null && defaultIndexAddresses == null) {
                    loadConfig(context);
                }
            }
        }
        if (module == 1) {
            return defaultIndexAddresses;
        } else {
            return defaultAddresses;
        }
    }

    public static void setUseLocalDict(Context context, boolean useLocalDictFlag) {
        // Writes to storage only on the first call in the process or when the flag changes,
        // storing "1" or "0".
        if (useLocalDict == null || useLocalDict != useLocalDictFlag) {
            LocalStorage ls = LocalStorage.getInstance(context);
            ls.putString("use_local_dict", useLocalDictFlag ? "1" : "0");
            useLocalDict = useLocalDictFlag;
            MarketLog.logInfo(context, "SDKConfig", "setUseLocalDict:" + useLocalDictFlag);
        }
    }

    /**
     * 获取本地保存的 newTBStock 数据.
     * 
     * @param context context
     * @return newTBStock 数据
     */
    public static String getNewTbStock(Context context) {
        // Reads back the text saved by setNewTbStock.
        return LocalStorage.getInstance(context).getString("newTBStock");
    }

    /**
     * 保存 newTBStock 数据
     *
     * @param context context
     * @param tbData 要保存的数据
     */
    public static void setNewTbStock(Context context, String tbData) {
        LocalStorage.getInstance(context).putString("newTBStock", tbData);
    }

    /**
     * @return 是否禁用了本地的code.
     */
    public static boolean isDisableLocalCode() {
        return disableLocalCode;
    }

    @NonNull
    private static TreeSet<Integer> parseIntSet(String ids) {
        // Always returns a non-null, sorted set. For example " 3, 5,x,3" becomes {3, 5}: spaces
        // are removed, "x" is skipped and the second 3 is dropped as a duplicate.
        TreeSet<Integer> result = new TreeSet<>();
        if (TextUtils.isEmpty(ids)) {
            return result;
        }
        // 去掉之后还是空
        if (TextUtils.isEmpty(ids.replaceAll(" ", ""))) {
            return result;
        }
        String[] idArr = ids.replaceAll(" ", "").split(",");
        // Input such as "," splits into an empty array, which returns an empty set.
        if (idArr == null || idArr.length == 0) {
            return result;
        }
        for (String id : idArr) {
            try {
                // Empty tokens and non-numbers throw and are skipped.
                result.add(Integer.parseInt(id));
            } catch (Exception e) {
                // Do nothing.
            }
        }
        return result;
    }

}
