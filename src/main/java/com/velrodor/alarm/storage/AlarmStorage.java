/*
 * One shared SQLiteOpenHelper over a two-column table keyed by text. get reads one value, and put
 * inserts it or replaces the existing row, so each key holds at most one value.
 */
package com.velrodor.alarm.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 盯盘本地存储: alarm.db 中的一张键值表
 */
public final class AlarmStorage extends SQLiteOpenHelper {
    private static final String DB_NAME = "alarm.db";
    private static final String TABLE = "alarm_settings";

    private static AlarmStorage instance;

    private AlarmStorage(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized AlarmStorage getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context so the singleton does not hold on to an Activity; only
            // the first caller's context is used.
            instance = new AlarmStorage(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return 保存的值, 没有该键时为 null
     */
    public String get(String key) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"value"}, "key = ?",
                new String[]{key}, null, null, null)) {
            // A key stored with a null value also returns null, so get cannot tell it apart from a
            // missing key.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * @return 是否写入成功
     */
    public boolean put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // CONFLICT_REPLACE overwrites an existing row with the same key; insertWithOnConflict
        // returns -1 on failure.
        return getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }
}
