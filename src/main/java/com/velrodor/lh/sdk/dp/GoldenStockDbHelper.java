/*
 * Opens goldenStock.db at version 1 and creates its single all_stock table of stock codes, names
 * and an integer overall value.
 */
package com.velrodor.lh.sdk.dp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class GoldenStockDbHelper extends SQLiteOpenHelper {

    GoldenStockDbHelper(Context context) {
        super(context, "goldenStock.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS all_stock (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "stockCode TEXT," +
                "innerCode TEXT," +
                "stockName TEXT," +
                "overall INTEGER" +
                ")";
        db.execSQL(sql);
    }

    /**
     * Overridden with an empty body so that opening a file with a newer version does not throw, as
     * the SQLiteOpenHelper default does.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * Empty, since the schema has only version 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
