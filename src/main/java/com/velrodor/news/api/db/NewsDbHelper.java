/*
 * Opens the SQLite file up_news.db at schema version 1 and creates its two tables on first open:
 * one listing read news ids and one caching news rows per list type. Both use autoincrement _id
 * keys, which NewsDatabase orders by when trimming.
 */
package com.velrodor.news.api.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 新闻模块数据库
 */
public final class NewsDbHelper extends SQLiteOpenHelper {

    private static final String NAME = "up_news.db";
    private static final int VERSION = 1;

    NewsDbHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS is_read (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "news_id TEXT)");
        // timestamp is declared TEXT, so numeric times written here are stored with text affinity
        // and read back through getLong.
        db.execSQL("CREATE TABLE IF NOT EXISTS news (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "list_type INTEGER," +
                "is_banner INTEGER," +
                "news_type INTEGER," +
                "news_id TEXT," +
                "to_url TEXT," +
                "source TEXT," +
                "summary TEXT," +
                "title TEXT," +
                "timestamp TEXT," +
                "image_url TEXT," +
                "tag_list TEXT," +
                "stock_list TEXT," +
                "introduction TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
