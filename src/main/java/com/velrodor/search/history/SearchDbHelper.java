/*
 * Opens the search module's SQLite file search.db at schema version 1. On first creation it builds
 * a search_history table of keywords with a unique index on the keyword, plus a search_banner
 * table of banner display fields. The upgrade and downgrade callbacks make no schema changes.
 */
package com.velrodor.search.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索模块数据库Helper
 */
final class SearchDbHelper extends SQLiteOpenHelper {
    /**
     * 构造函数
     *
     * @param context 上下文
     */
    SearchDbHelper(Context context) {
        super(context, "search.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                "search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "search_key TEXT" +
                ")");
        // The index is built after the table because it is defined on search_history(search_key).
        createSearchIndex(db);

        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                "search_banner (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "banner_type INTEGER," +
                "materialId TEXT," +
                "name TEXT," +
                "imageUrl TEXT," +
                "imageWidth INTEGER," +
                "imageHeight INTEGER," +
                "title TEXT," +
                "content TEXT," +
                "fontBold TEXT," +
                "fontColor TEXT," +
                "url TEXT," +
                "extra TEXT," +
                "type INTEGER," +
                "browserLinkUrl TEXT," +
                "bigImageUrl TEXT" +
                ")");

    }

    /**
     * The empty override replaces SQLiteOpenHelper's default, which throws when the stored version
     * is newer than 1, so the existing tables are opened unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 创建数据库索引
     *
     * <p><b>注意</b></p>
     * <br/>在已存在相同标识的索引时，则忽略创建索引
     *
     * @param db 数据库实例
     */
    private void createSearchIndex(SQLiteDatabase db) {
        // UNIQUE on search_key lets SearchHistoryManager's replace() drop an older row with the
        // same keyword instead of adding a duplicate. IF NOT EXISTS makes a repeat call harmless.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS search_history_" +
                "setcode_code_name ON search_history (search_key);");

    }
}
