/*
 * Keeps each user's stocks, their groups and a per-user version string in three SQLite tables, all
 * behind one helper shared through getInstance. upsertStocks and upsertGroups replace rows by
 * primary key inside a single transaction per call. queryStocks and queryGroups copy cursor
 * columns back into model objects, and the public load methods differ only in their WHERE clause.
 * Group rows reuse RecordInfo fields under other names, so the field-to-column mapping in
 * upsertGroups and in queryGroups must always be changed together.
 */
package com.velrodor.h2.account.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrodor.h2.account.model.OptionalStock;
import com.velrodor.h2.account.model.RecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股与分组的本地存储(SQLite)。每条记录属于一个用户(游客为"")，删除的记录保留(status 0)以便同步到服务器；
 * dirty 的记录是尚未提交到服务器的修改。
 */
public class OptionalDataStore extends SQLiteOpenHelper {
    private static final String DB_NAME = "up_optional.db";
    private static final int DB_VERSION = 1;

    /**
     * A single instance for the process, so all callers share one SQLiteOpenHelper and its
     * database connection.
     */
    private static OptionalDataStore sInstance;

    public static synchronized OptionalDataStore getInstance(Context context) {
        if (sInstance == null) {
            // Keeping the application context means the singleton does not hold on to an Activity
            // that was passed in.
            sInstance = new OptionalDataStore(context.getApplicationContext());
        }
        return sInstance;
    }

    private OptionalDataStore(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key (uid, market, code, group_id) lets the same stock appear once per group
        // per user; the CONFLICT_REPLACE inserts below rely on it to overwrite a row instead of
        // adding a duplicate.
        db.execSQL("CREATE TABLE stocks (uid TEXT NOT NULL, market INTEGER NOT NULL, code TEXT NOT NULL, name TEXT,"
                + " group_id INTEGER NOT NULL, position TEXT, status INTEGER, platform TEXT, create_time INTEGER,"
                + " update_time INTEGER, delete_time INTEGER, dirty INTEGER, PRIMARY KEY (uid, market, code, group_id))");
        db.execSQL("CREATE TABLE stock_groups (uid TEXT NOT NULL, group_id INTEGER NOT NULL, name TEXT, position TEXT,"
                + " status INTEGER, create_time INTEGER, update_time INTEGER, expire_time INTEGER, dirty INTEGER,"
                + " PRIMARY KEY (uid, group_id))");
        // One version string per user; when no row exists, getVersion returns an empty string.
        db.execSQL("CREATE TABLE versions (uid TEXT PRIMARY KEY, version TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** All stock records of a user, deleted ones included. */
    public List<OptionalStock> loadStocks(String uid) {
        return queryStocks("uid = ?", uid);
    }

    /** The stock records of a user that still have to be sent to the server. */
    public List<OptionalStock> loadUnsyncedStocks(String uid) {
        // The upserts store dirty only as 1 or 0, so this test matches exactly the rows written
        // with dirty set.
        return queryStocks("uid = ? AND dirty = 1", uid);
    }

    /** All groups of a user, deleted ones included. */
    public List<RecordInfo> loadGroups(String uid) {
        return queryGroups("uid = ?", uid);
    }

    /** The groups of a user that still have to be sent to the server. */
    public List<RecordInfo> loadUnsyncedGroups(String uid) {
        return queryGroups("uid = ? AND dirty = 1", uid);
    }

    public boolean upsertStocks(List<OptionalStock> stocks) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (OptionalStock s : stocks) {
                ContentValues v = new ContentValues();
                // A null uid is written as an empty string, the same value the queries bind for a
                // null uid, so null and empty uids read and write the same rows.
                v.put("uid", s.uid == null ? "" : s.uid);
                v.put("market", s.marketId);
                v.put("code", s.code);
                v.put("name", s.name);
                v.put("group_id", s.groupId);
                v.put("position", s.position);
                v.put("status", s.status);
                v.put("platform", s.platform);
                v.put("create_time", s.createTime);
                v.put("update_time", s.updateTime);
                v.put("delete_time", s.deleteTime);
                v.put("dirty", s.dirty ? 1 : 0);
                // insertWithOnConflict returns -1 on failure; returning before
                // setTransactionSuccessful makes endTransaction roll back the whole call, so a
                // failure on the third of five stocks leaves none of the five written.
                if (db.insertWithOnConflict("stocks", null, v, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            // Runs on every exit path and commits only if setTransactionSuccessful was reached.
            db.endTransaction();
        }
    }

    public boolean upsertGroups(List<RecordInfo> groups) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (RecordInfo g : groups) {
                ContentValues v = new ContentValues();
                // recordId carries the user id, type the group id, title the name and content the
                // position; queryGroups reads them back along the same mapping.
                v.put("uid", g.recordId == null ? "" : g.recordId);
                v.put("group_id", g.type);
                v.put("name", g.title);
                v.put("position", g.content);
                v.put("status", g.status);
                v.put("create_time", g.createTime);
                v.put("update_time", g.updateTime);
                v.put("expire_time", g.expireTime);
                // RecordInfo.deleted marks a group change not yet sent to the server
                v.put("dirty", g.deleted ? 1 : 0);
                if (db.insertWithOnConflict("stock_groups", null, v, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** Drops a user's stocks and groups, before the server's copy replaces them. */
    public void clearStocks(String uid) {
        SQLiteDatabase db = getWritableDatabase();
        // These deletes remove rows outright, unlike the status-0 rows kept by the upserts; the
        // versions row for the uid is left in place.
        db.delete("stocks", "uid = ?", new String[]{uid});
        db.delete("stock_groups", "uid = ?", new String[]{uid});
    }

    public String getVersion(String uid) {
        // try-with-resources closes the cursor even if moveToFirst or getString throws.
        try (Cursor c = getReadableDatabase().query("versions", new String[]{"version"}, "uid = ?",
                new String[]{uid}, null, null, null)) {
            // Only the first row is read; uid is the primary key of versions, so there is at most
            // one.
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    public void saveVersion(String uid, String version) {
        ContentValues v = new ContentValues();
        v.put("uid", uid);
        v.put("version", version);
        // CONFLICT_REPLACE on the uid primary key overwrites any earlier version saved for that
        // user.
        getWritableDatabase().insertWithOnConflict("versions", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private List<OptionalStock> queryStocks(String where, String uid) {
        List<OptionalStock> list = new ArrayList<>();
        // A null uid is looked up as the empty string, the same value upsertStocks writes for a
        // null uid.
        try (Cursor c = getReadableDatabase().query("stocks", null, where, new String[]{uid == null ? "" : uid},
                null, null, null)) {
            while (c.moveToNext()) {
                OptionalStock s = new OptionalStock();
                // Columns are found by name with getColumnIndexOrThrow, so a renamed column raises
                // IllegalArgumentException rather than reading the wrong index.
                s.uid = c.getString(c.getColumnIndexOrThrow("uid"));
                s.marketId = c.getInt(c.getColumnIndexOrThrow("market"));
                s.code = c.getString(c.getColumnIndexOrThrow("code"));
                s.name = c.getString(c.getColumnIndexOrThrow("name"));
                s.groupId = c.getInt(c.getColumnIndexOrThrow("group_id"));
                s.position = c.getString(c.getColumnIndexOrThrow("position"));
                s.status = c.getInt(c.getColumnIndexOrThrow("status"));
                s.platform = c.getString(c.getColumnIndexOrThrow("platform"));
                s.createTime = c.getLong(c.getColumnIndexOrThrow("create_time"));
                s.updateTime = c.getLong(c.getColumnIndexOrThrow("update_time"));
                s.deleteTime = c.getLong(c.getColumnIndexOrThrow("delete_time"));
                // Any stored value other than 1 is read as not dirty.
                s.dirty = c.getInt(c.getColumnIndexOrThrow("dirty")) == 1;
                list.add(s);
            }
        }
        return list;
    }

    private List<RecordInfo> queryGroups(String where, String uid) {
        List<RecordInfo> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("stock_groups", null, where, new String[]{uid == null ? "" : uid},
                null, null, null)) {
            while (c.moveToNext()) {
                RecordInfo g = new RecordInfo();
                g.recordId = c.getString(c.getColumnIndexOrThrow("uid"));
                g.type = c.getInt(c.getColumnIndexOrThrow("group_id"));
                g.title = c.getString(c.getColumnIndexOrThrow("name"));
                g.content = c.getString(c.getColumnIndexOrThrow("position"));
                g.status = c.getInt(c.getColumnIndexOrThrow("status"));
                g.createTime = c.getLong(c.getColumnIndexOrThrow("create_time"));
                g.updateTime = c.getLong(c.getColumnIndexOrThrow("update_time"));
                g.expireTime = c.getLong(c.getColumnIndexOrThrow("expire_time"));
                // The dirty column is read back into RecordInfo.deleted, mirroring how
                // upsertGroups writes it.
                g.deleted = c.getInt(c.getColumnIndexOrThrow("dirty")) == 1;
                list.add(g);
            }
        }
        return list;
    }
}
