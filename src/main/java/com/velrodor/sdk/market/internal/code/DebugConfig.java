/*
 * Reads and writes the local SQLite code table through one process-wide instance. getConfig and
 * setConfig handle key/value rows such as the code version, while query and queryByCode map
 * code_entity rows into RawStockInfo objects. updateCodes writes a batch in one transaction.
 * updateCodes and isAddressUsable share writeLock, and the volatile updating flag lets
 * isAddressUsable refuse at once while a batch is being written. toValues derives the pinyin
 * initials and joined pinyin columns from the first reading of each entry's pinyin.
 */
package com.velrodor.sdk.market.internal.code;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velrodor.sdk.market.internal.convert.TextUtil;
import com.velrodor.sdk.market.internal.model.RawStockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 码表 (up_sdk_market_code.db) 的读写: config 表保存码表版本, code_entity 表保存代码.
 * 码表更新时整批写入一个事务; 更新进行中不能清除码表.
 */
public final class DebugConfig {
    /**
     * Volatile for the double-checked locking in getInstance, so a thread that sees a non-null
     * instance also sees its constructed helper.
     */
    private static volatile DebugConfig instance;

    private final CodeDatabaseHelper helper;
    /**
     * Held by updateCodes and isAddressUsable, so a clear cannot run in the middle of a batch
     * write.
     */
    private final Object writeLock = new Object();
    /**
     * True only while updateCodes holds the lock. isAddressUsable reads it without taking the
     * lock.
     */
    private volatile boolean updating = false;

    private DebugConfig(Context context) {
        // The application context keeps the singleton from holding on to a short-lived context.
        // The passed context is used when none is returned.
        Context app = context.getApplicationContext();
        helper = new CodeDatabaseHelper(app != null ? app : context, null);
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static DebugConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugConfig.class) {
                if (instance == null) {
                    instance = new DebugConfig(context);
                }
            }
        }
        return instance;
    }

    public String getConfig(String key) {
        Cursor cursor = helper.getReadableDatabase().query("config", new String[]{"value"}, "key = ?",
                new String[]{key}, null, null, null);
        try {
            // Only the first matching row is read; a missing key gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void setConfig(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // CONFLICT_REPLACE deletes any row that breaks a unique constraint and inserts the new one
        // instead of failing.
        helper.getWritableDatabase().insertWithOnConflict("config", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** 按市场与代码查找, 拼音不为空时优先取拼音相同的一行 */
    public List<RawStockInfo> queryByCode(int setCode, String code, String pinyin) {
        // Rows whose pinyin matches sort first, then rows with a lower used_name_id. A null pinyin
        // is bound as an empty string because Android rejects null bind arguments.
        return read(helper.getReadableDatabase().rawQuery("SELECT * FROM code_entity WHERE setcode = ? AND code = ?"
                        + " ORDER BY (CASE WHEN pinyin = ? THEN 0 ELSE 1 END), used_name_id ASC",
                new String[]{String.valueOf(setCode), code, pinyin != null ? pinyin : ""}));
    }

    public List<RawStockInfo> query(String selection, String[] selectionArgs, String orderBy, int limit) {
        // Null columns select every column, which read needs. A limit of zero or less means no
        // LIMIT.
        return read(helper.getReadableDatabase().query("code_entity", null, selection, selectionArgs, null, null,
                orderBy, limit > 0 ? String.valueOf(limit) : null));
    }

    /** 写入或替换一批代码, 全部成功才返回 true */
    public boolean updateCodes(List<RawStockInfo> entries) {
        synchronized (writeLock) {
            // Set inside the lock, so isAddressUsable sees it as soon as the batch starts.
            updating = true;
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (RawStockInfo info : entries) {
                    // Each row replaces any existing row that conflicts on a unique constraint, so
                    // re-sending a code overwrites it.
                    db.insertWithOnConflict("code_entity", null, toValues(info), SQLiteDatabase.CONFLICT_REPLACE);
                }
                // Reached only when every insert returned without throwing; otherwise
                // endTransaction rolls back the whole batch. An empty list commits nothing and
                // still returns true.
                db.setTransactionSuccessful();
                return true;
            } catch (RuntimeException e) {
                // Only runtime exceptions become false. Errors still propagate once the finally
                // block has run.
                return false;
            } finally {
                db.endTransaction();
                // Cleared in finally, so a failed batch does not block later clears.
                updating = false;
            }
        }
    }

    /**
     * 清除码表与其版本 (调试页面), 下次更新从头拉取. 码表正在更新时不清除并返回 false.
     */
    public boolean isAddressUsable(Context context) {
        // Refuses at once instead of waiting for the lock.
        if (updating) {
            return false;
        }
        // Still takes the lock, so a batch that starts after the check runs entirely before or
        // entirely after the clear.
        synchronized (writeLock) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.delete("code_entity", null, null);
            // Only these two config keys are deleted; other config rows stay.
            db.delete("config", "key = ? OR key = ?", new String[]{"code_version", "code_version_test"});
            return true;
        }
    }

    private static ContentValues toValues(RawStockInfo info) {
        ContentValues values = new ContentValues();
        values.put("setcode", info.setCode);
        values.put("code", info.code);
        values.put("normalized_code", info.normalizedCode);
        values.put("name", info.name);
        values.put("normalized_name", info.normalizedName);
        values.put("pinyin", info.pinyin);
        // Only the part before the first ☆ is used. For example, "ping an yin hang" gives initials
        // "payh" and joined "pinganyinhang", both before TextUtil.normalize is applied.
        String[] syllables = firstReading(info.pinyin);
        StringBuilder initials = new StringBuilder();
        StringBuilder joined = new StringBuilder();
        for (String syllable : syllables) {
            // Doubled spaces yield empty syllables, which are skipped here so charAt(0) cannot
            // fail.
            if (!syllable.isEmpty()) {
                initials.append(syllable.charAt(0));
                joined.append(syllable);
            }
        }
        values.put("simple_pinyin", TextUtil.normalize(initials.toString()));
        values.put("normalized_pinyin", TextUtil.normalize(joined.toString()));
        values.put("category", info.category);
        values.put("unit", info.everyHand);
        values.put("precise", info.precise);
        values.put("status", info.tradeStatus);
        values.put("weight", info.weight);
        values.put("used_name_id", info.nameFlag);
        values.put("orig_category", info.origCategory);
        values.put("sub_category", info.subCategory);
        values.put("orig_sub_category", info.origSubCategory);
        return values;
    }

    /** 第一种读音的音节 */
    private static String[] firstReading(String pinyin) {
        // Null or empty pinyin gives no syllables, so both derived columns are built from empty
        // builders.
        if (TextUtils.isEmpty(pinyin)) {
            return new String[0];
        }
        // trim drops the spaces around the first reading before it is split.
        return pinyin.split("☆")[0].trim().split(" ");
    }

    private static List<RawStockInfo> read(Cursor cursor) {
        List<RawStockInfo> list = new ArrayList<>();
        try {
            // Each column lookup throws if the cursor lacks that column, so callers must select
            // all of them.
            while (cursor.moveToNext()) {
                RawStockInfo info = new RawStockInfo();
                info.setCode = cursor.getInt(cursor.getColumnIndexOrThrow("setcode"));
                info.code = cursor.getString(cursor.getColumnIndexOrThrow("code"));
                info.normalizedCode = cursor.getString(cursor.getColumnIndexOrThrow("normalized_code"));
                info.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                info.normalizedName = cursor.getString(cursor.getColumnIndexOrThrow("normalized_name"));
                info.pinyin = cursor.getString(cursor.getColumnIndexOrThrow("pinyin"));
                info.category = cursor.getInt(cursor.getColumnIndexOrThrow("category"));
                info.everyHand = cursor.getInt(cursor.getColumnIndexOrThrow("unit"));
                info.precise = cursor.getInt(cursor.getColumnIndexOrThrow("precise"));
                info.tradeStatus = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                info.weight = cursor.getInt(cursor.getColumnIndexOrThrow("weight"));
                info.nameFlag = cursor.getInt(cursor.getColumnIndexOrThrow("used_name_id"));
                info.origCategory = cursor.getInt(cursor.getColumnIndexOrThrow("orig_category"));
                info.subCategory = cursor.getInt(cursor.getColumnIndexOrThrow("sub_category"));
                info.origSubCategory = cursor.getInt(cursor.getColumnIndexOrThrow("orig_sub_category"));
                list.add(info);
            }
        } finally {
            // The cursor is closed even when a lookup throws.
            cursor.close();
        }
        return list;
    }
}
