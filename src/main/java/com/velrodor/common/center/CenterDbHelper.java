/*
 * Opens the up_center.db database at version 1 and creates the center table that AnnouncementDao
 * replaces and queries.
 */
package com.velrodor.common.center;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CenterDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "up_center.db";
    private static final int DB_VERSION = 1;

    CenterDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // begin_time and end_time are declared LONG, which SQLite gives NUMERIC affinity; whole
        // numbers are still stored as integers.
        String createNewsSQL = "CREATE TABLE IF NOT EXISTS center (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "title TEXT," +
                "summary TEXT," +
                "content TEXT," +
                "content_url TEXT," +
                "business_type INTEGER," +
                "begin_time LONG," +
                "end_time LONG)";
        db.execSQL(createNewsSQL);
    }

    /**
     * Raising DB_VERSION calls this, which leaves the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
