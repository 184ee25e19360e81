/*
 * Reads and writes simple values and Gson-serialized objects in one private SharedPreferences
 * file, named by prefsName. Every call looks the file up again through AppContextHolder's context.
 * Each write makes its own editor and commits with apply, which writes in the background.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velrodor.common.AppContextHolder;

/**
 * @desc SharePreference工具类
 */
public class SpHelper {

    private static final Gson gson = new Gson();

    private static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public static SharedPreferences getPrefs() {
        return AppContextHolder.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Read on each getPrefs call, so changing it switches the file for all later reads and writes;
     * volatile makes the change visible across threads.
     */
    static volatile String prefsName = "UPSPHelper";


    public static String getString2(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString2(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public static String getStringValue(String key) {
        // A missing key reads as an empty string.
        return getPrefs().getString(key, "");
    }

    public static int getInt(String key) {
        // A missing key reads as 0, which looks the same as a stored 0.
        return getPrefs().getInt(key, 0);
    }

    public static void putBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putObject(String key, Object object) {
        // Stored as JSON text under key, so getObject with the same key and a matching class reads
        // it back.
        putString2(key, gson.toJson(object));
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        String content = getStringValue(key);
        T result;
        try {
            // Malformed JSON is logged and gives null instead of throwing; other exceptions still
            // pass through.
            result = gson.fromJson(content, clazz);
        } catch (JsonSyntaxException je) {
            result = null;
            Log.e("SPHelper", "parse obj failed,reason:" + je.getMessage());
        }
        return result;

    }
}
