/*
 * Persists SDK settings in one private SharedPreferences file through a lazily created,
 * process-wide singleton. Plain string settings go through getString, putString and remove. Server
 * lists are serialized as a JSON array of objects under a key built from the category and the test
 * flag; loadAddresses reads them back, and updateAddress uses it to replace one entry in place.
 * The cross-border list is written as a JSON array of "setCode:code" strings. Every write uses
 * commit, so it blocks until stored and reports success as a boolean.
 */
package com.velrodor.sdk.market.internal.code;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.ServerConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 行情 SDK 的本地存储 (SharedPreferences): 字符串设置, 行情服务器列表, 沪深港通名单.
 * 服务器列表按 category (0 股票, 1 指数) 与是否测试环境分别保存.
 */
public final class LocalStorage {
    private static final String PREF_NAME = "up_sdk_market_storage";
    /**
     * volatile is required by the double-checked locking in getInstance, so that another thread
     * never sees a half-built instance.
     */
    private static volatile LocalStorage instance;

    private final SharedPreferences prefs;

    private LocalStorage(Context context) {
        Context app = context.getApplicationContext();
        // Holding the application context keeps the singleton from pinning an Activity; the given
        // context is used only when getApplicationContext returns null.
        this.prefs = (app != null ? app : context).getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static LocalStorage getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalStorage.class) {
                if (instance == null) {
                    instance = new LocalStorage(context);
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        // Returns null when the key has never been written or was removed.
        return prefs.getString(key, null);
    }

    public boolean putString(String key, String value) {
        // commit writes synchronously on the calling thread and returns false if the write fails.
        return prefs.edit().putString(key, value).commit();
    }

    public boolean remove(String key) {
        return prefs.edit().remove(key).commit();
    }

    private static String addressKey(boolean isTest, int category) {
        // For example, category 1 in the test environment gives "address_list_1_test", and
        // category 0 in production gives "address_list_0".
        return "address_list_" + category + (isTest ? "_test" : "");
    }

    /**
     * A null list is stored as "[]", which loads back as an empty list. If any entry fails to
     * serialize, nothing is written and false is returned.
     */
    public boolean saveAddresses(List<ServerConfig> addresses, boolean isTest, int category) {
        JSONArray array = new JSONArray();
        try {
            if (addresses != null) {
                for (ServerConfig config : addresses) {
                    array.put(toJson(config));
                }
            }
        } catch (JSONException e) {
            return false;
        }
        return putString(addressKey(isTest, category), array.toString());
    }

    public List<ServerConfig> loadAddresses(boolean isTest, int category) {
        List<ServerConfig> list = new ArrayList<>();
        String json = getString(addressKey(isTest, category));
        // An absent key yields an empty list, never null.
        if (json == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // One malformed entry discards the whole list, so callers get either every stored
            // server or none.
            list.clear();
        }
        return list;
    }

    /**
     * 更新已保存列表中与之相同 (equals) 的服务器, 如用户调整的排序. 指数服务器 (activeTime 1) 在
     * category 1 的列表中, 其它在 0 中; 正式与测试环境都查找.
     */
    public boolean updateAddress(ServerConfig config) {
        // Matching uses ServerConfig.equals. activeTime 1 selects category 1, and any other value
        // selects 0.
        int category = config.activeTime == 1 ? 1 : 0;
        boolean updated = false;
        // Both environments are searched. The result is true if at least one save succeeds, and
        // false with nothing written when the server is in neither list.
        for (boolean isTest : new boolean[]{false, true}) {
            List<ServerConfig> list = loadAddresses(isTest, category);
            int index = list.indexOf(config);
            if (index >= 0) {
                list.set(index, config);
                updated |= saveAddresses(list, isTest, category);
            }
        }
        return updated;
    }

    /** 保存沪深港通名单 (type 1 沪股通, 2 深股通), 每项为 "setCode:code" */
    public boolean putHsgtList(int type, List<StockQuote> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (StockQuote quote : list) {
                // For example, setCode 1 and code "600000" become "1:600000", stored under
                // "hsgt_list_1" for type 1.
                array.put(quote.setCode + ":" + quote.code);
            }
        }
        return putString("hsgt_list_" + type, array.toString());
    }

    /**
     * The short keys ("dn", "l2", "at", "st" and so on) must stay identical to those read in
     * fromJson, or stored lists lose fields on load.
     */
    private static JSONObject toJson(ServerConfig config) throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("ip", config.ip);
        obj.put("port", config.port);
        obj.put("sn", config.sn);
        obj.put("dn", config.displayName);
        obj.put("l2", config.l2Type);
        obj.put("at", config.activeTime);
        obj.put("st", config.state);
        obj.put("order", config.order);
        obj.put("l1s", new JSONArray(config.level1Set));
        obj.put("l2s", new JSONArray(config.level2Set));
        return obj;
    }

    private static ServerConfig fromJson(JSONObject obj) throws JSONException {
        // ip and port are mandatory: getString and getInt throw when either is missing, and
        // loadAddresses then drops the whole list. Every other field defaults to "" or 0.
        ServerConfig config = new ServerConfig(obj.getString("ip"), obj.getInt("port"), obj.optString("sn"),
                obj.optInt("l2"), obj.optInt("at"), obj.optInt("st"));
        config.displayName = obj.optString("dn");
        config.order = obj.optInt("order");
        // A missing set comes back as an empty TreeSet, so values are always in ascending order
        // after a reload.
        config.level1Set = toSet(obj.optJSONArray("l1s"));
        config.level2Set = toSet(obj.optJSONArray("l2s"));
        return config;
    }

    private static TreeSet<Integer> toSet(JSONArray array) throws JSONException {
        TreeSet<Integer> set = new TreeSet<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                set.add(array.getInt(i));
            }
        }
        return set;
    }
}
