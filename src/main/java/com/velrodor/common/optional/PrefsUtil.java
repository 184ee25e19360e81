/*
 * Typed wrappers over a private SharedPreferences file chosen by name; the type of the default or
 * value argument selects which typed getter or putter is used.
 */
package com.velrodor.common.optional;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    /**
     * The stored value is returned only when the key exists and the default is a String, Long,
     * Integer, Float or Boolean. Otherwise, including when the default is null, the default itself
     * is returned. A stored value of a different type makes the typed getter throw
     * ClassCastException.
     */
    public static <T> T getPref(Context context, String prefName, String key, T defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        if (prefs.contains(key)) {
            if (defaultValue instanceof String) {
                return (T) prefs.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Long) {
                return (T) Long.valueOf(prefs.getLong(key, (Long) defaultValue));
            } else if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf(prefs.getInt(key, (Integer) defaultValue));
            } else if (defaultValue instanceof Float) {
                return (T) Float.valueOf(prefs.getFloat(key, (Float) defaultValue));
            } else if (defaultValue instanceof Boolean) {
                return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) defaultValue));
            }
        }

        return defaultValue;
    }

    /**
     * A null value or one of an unsupported type writes nothing, though the editor is still
     * applied.
     */
    public static <T> void putPref(Context context, String prefName, String key, T value) {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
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
        // apply updates the in-memory preferences at once and writes them to disk asynchronously,
        // so a later getPref in the same process sees the new value.
        editor.apply();
    }

    /**
     * Autoboxes value to Integer, so putPref stores it with putInt.
     */
    public static void putInt(Context context, String prefName, String key, int value) {
        putPref(context, prefName, key, value);
    }

    public static void putString(Context context, String prefName, String key, String value) {
        putPref(context, prefName, key, value);
    }

    public static String getString(Context context, String prefName, String key, String defaultValue) {
        return getPref(context, prefName, key, defaultValue);
    }
}
