/*
 * Reads and writes single values in a named private SharedPreferences file. The typed getter or
 * setter is chosen from the runtime class of the value passed in, and only String, Long, Integer,
 * Float and Boolean are handled.
 */
package com.velrodor.market.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置文件存取辅助类
 */
public class PreferenceHelper {
    public static <T> T getPreference(Context context, String name, String key, T defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // An absent key returns the default without calling any typed getter.
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        // A null default, or one of another class, falls through and returns the default even when
        // the key exists. A stored value of a different type makes the typed getter throw
        // ClassCastException.
        if (defaultValue instanceof String) {
            return (T) preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(preferences.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(preferences.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(preferences.getFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
        }
        return defaultValue;
    }

    public static <T> void putPreference(Context context, String name, String key, T value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        // Values of other types, and null, put nothing, yet commit still runs and writes
        // synchronously.
        editor.commit();
    }
}
