/*
 * Creates up_user_recently_used.db at version 1 with a single table of recently used widgets. Each
 * row holds a widget's code, name, icon, link, login status, uid and a second icon column. The
 * table is built in onCreate, and onUpgrade adds a USER_ID column for one specific version step.
 */
package com.velrodor.home.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UPRecentUsedDBHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "up_user_recently_used.db";

    public UPRecentUsedDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS user_recently_used_table (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "widget_code TEXT,"
                + "widget_name TEXT,"
                + "widget_icon TEXT,"
                + "widget_link TEXT,"
                + "widget_login_status TEXT,"
                + "widget_uid TEXT,"
                + "widget_icon_black TEXT"
                + ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The column is added only when upgrading from exactly 7 to exactly 8. Any other pair,
        // such as 6 to 8, runs no statement. SQLite accepts the bracketed names as quoted
        // identifiers.
        if (oldVersion == 7 && newVersion == 8) {
            String alerDefaultSQL = "alter table [user_recently_used_table] add [USER_ID] varchar(300)";
            db.execSQL(alerDefaultSQL);
        }
    }
}
