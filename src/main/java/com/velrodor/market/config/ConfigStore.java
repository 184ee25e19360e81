/*
 * Keeps string settings as key–value rows in the "config" table of a SQLite database opened
 * through ConfigOpenHelper, behind one process-wide instance. putConfig writes with replace and
 * getConfig reads the value column of the first matching row; both swallow exceptions and report
 * them as false or null.
 */
package com.velrodor.market.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velrodor.base.utils.StatusBarUtils;

/**
 * 存储系统配置
 *
 */
public final class ConfigStore {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ConfigStore instance;

    private ConfigOpenHelper dbHelper;

    private ConfigStore(Context context) {
        dbHelper = new ConfigOpenHelper(StatusBarUtils.getAppContext(context));
    }

    /**
     * Only the context of the first call builds the store; contexts passed later are ignored.
     */
    public static ConfigStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * 存储配置
     *
     * @param key   key
     * @param value value
     * @return 是否成功
     */
    public boolean putConfig(String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put("key", key);
        cv.put("value", value);
        try {
            // Returns false only when an exception escapes, such as the database failing to open;
            // the row id that replace returns is not checked.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.replace("config", null, cv);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取配置
     *
     * @param key key
     * @return 配置值
     */
    public String getConfig(String key) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Returns null when no row matches or the query throws; the finally block closes the
            // cursor on every path, including the early return.
            cursor = db.query(false, "config", new String[]{"value"}, "key=?", new String[]{key}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

}
