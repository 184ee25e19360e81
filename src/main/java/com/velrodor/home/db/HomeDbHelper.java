/*
 * Opens the home.db SQLite database at schema version 1 and, when it is first created, builds
 * three tables: icon rows, a stock_win table with one show_time per khh key, and banner rows with
 * image, text, font and link fields. Only onCreate does any work. The helper is package-private,
 * so code outside this package reaches it through managers such as StockWinDbManager, which takes
 * writable handles from it.
 */
package com.velrodor.home.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class HomeDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "home.db";
    private static final int DATABASE_VERSION = 1;

    HomeDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets each statement run against a database that already has the table
        // without throwing, so the three creates can be repeated safely.
        String sql = "CREATE TABLE IF NOT EXISTS icon (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "icon_type INTEGER,"
                + "img_url TEXT,"
                + "name TEXT,"
                + "link_url TEXT"
                + ")";
        db.execSQL(sql);

        // khh is the primary key, so the replace in StockWinDbManager.saveStockWin keeps exactly
        // one row per khh instead of piling up history.
        sql = "CREATE TABLE IF NOT EXISTS stock_win (khh TEXT PRIMARY KEY,"
                + "show_time LONG"
                + ")";
        db.execSQL(sql);

        sql = "CREATE TABLE IF NOT EXISTS banner (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "banner_type INTEGER,"
                + "materialId TEXT,"
                + "name TEXT,"
                + "imageUrl TEXT,"
                + "imageWidth INTEGER,"
                + "imageHeight INTEGER,"
                + "title TEXT,"
                + "content TEXT,"
                + "fontBold TEXT,"
                + "fontColor TEXT,"
                + "url TEXT,"
                + "extra TEXT,"
                + "type INTEGER,"
                + "browserLinkUrl TEXT,"
                + "bigImageUrl TEXT"
                + ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
