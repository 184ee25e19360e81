/*
 * Keeps one process-wide StockWinDbManager that owns a HomeDbHelper and records, for each khh key,
 * the show time passed to saveStockWin in the stock_win table. getInstance must be called before
 * saving. Only the context given on the first call is used to build the helper; contexts passed
 * later are ignored.
 */
package com.velrodor.home.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class StockWinDbManager {
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile StockWinDbManager instance;
    private HomeDbHelper dbHelper;

    private StockWinDbManager(Context context) {
        // The application context is preferred so the singleton does not keep an Activity alive;
        // the given context is used only when getApplicationContext returns null.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }
        dbHelper = new HomeDbHelper(context);
    }

    public static StockWinDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StockWinDbManager.class) {
                if (instance == null) {
                    instance = new StockWinDbManager(context);
                }
            }
        }

        return instance;
    }

    public void saveStockWin(String khh, long showTime) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues(2);
            values.put("khh", khh);
            values.put("show_time", showTime);

            // replace removes any row with the same khh and inserts the new one, so saving khh "a"
            // with 100 and then with 200 leaves one row holding 200. Any exception is printed and
            // swallowed, so the caller gets no sign of failure.
            db.replace("stock_win", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
