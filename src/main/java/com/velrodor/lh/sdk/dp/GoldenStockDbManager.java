/*
 * Caches a full list of StockJgBean rows in the all_stock table and looks them up by stock code.
 * One worker HandlerThread runs every save and asynchronous query in posting order, so a query
 * posted after saveAllStocks sees the new rows. Query results are handed back to the main thread
 * through DelayTaskUtil.
 */
package com.velrodor.lh.sdk.dp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.DelayTaskUtil;
import com.velrodor.lh.sdk.entity.StockJgBean;

import java.util.ArrayList;
import java.util.List;

public class GoldenStockDbManager {

    private static volatile GoldenStockDbManager instance;

    /**
     * The context is used only by the first call; later calls return the existing instance
     * whatever they pass.
     */
    public static GoldenStockDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GoldenStockDbManager.class) {
                if (instance == null) {
                    instance = new GoldenStockDbManager(context);
                }
            }
        }
        return instance;
    }

    private final Handler handler;
    private final GoldenStockDbHelper dbHelper;

    private GoldenStockDbManager(Context context) {
        // Holding the application context, when one exists, keeps the long-lived singleton from
        // retaining a shorter-lived context such as an activity.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }
        HandlerThread thread = new HandlerThread("golden_db_thread");
        thread.start();
        handler = new Handler(thread.getLooper());
        dbHelper = new GoldenStockDbHelper(context);
    }

    /**
     * Deletes every row and inserts the new list in one transaction; if any step throws,
     * endTransaction runs without setTransactionSuccessful and rolls back, keeping the old rows,
     * and false is returned. A null list fails this way at the loop.
     */
    private boolean replaceAllStocks(List<StockJgBean> stockJgBeans) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                db.delete("all_stock", null, null);
                for (StockJgBean stockJgBean : stockJgBeans) {
                    ContentValues values = new ContentValues();
                    values.put("stockCode", stockJgBean.stockCode);
                    values.put("innerCode", stockJgBean.innerCode);
                    values.put("stockName", stockJgBean.stockName);
                    values.put("overall", stockJgBean.overall);
                    db.insert("all_stock", null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asynchronous; the boolean result is dropped, so a failed replace is only printed.
     */
    public void saveAllStocks(List<StockJgBean> stockJgBeans) {
        handler.post(() -> {
            replaceAllStocks(stockJgBeans);
        });
    }

    /**
     * The callback always runs on the main thread and receives the first matching row, or null
     * when nothing matches or the query failed and returned an empty list.
     */
    public void queryStockAsync(final String stockCode, final ResultCallback<StockJgBean> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                final List<StockJgBean> list = queryStock(stockCode);
                DelayTaskUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        StockJgBean stockJgBean = CommonUtil.isNotEmptyCollection(list) ? list.get(0) : null;
                        callback.onResult(stockJgBean);
                    }
                });
            }
        });
    }

    /**
     * An empty or null code applies no filter and returns all rows, so queryStockAsync then yields
     * the table's first row.
     */
    private List<StockJgBean> queryStock(String stockCode) {
        List<StockJgBean> list = new ArrayList<>();
        String columns[] = {
                "_id",
                "stockCode",
                "innerCode",
                "stockName",
                "overall"
        };
        String selection = null;
        String selectionArg[] = null;
        if (!TextUtils.isEmpty(stockCode)) {
            selection = "stockCode=?";
            selectionArg = new String[] {stockCode};
        }
        Cursor cursor = null;

        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query("all_stock", columns, selection, selectionArg, null, null, null);
            // Column 0, _id, is selected but not copied into the bean.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    StockJgBean stockInfoResult = new StockJgBean();
                    stockInfoResult.stockCode = cursor.getString(1);
                    stockInfoResult.innerCode = cursor.getString(2);
                    stockInfoResult.stockName = cursor.getString(3);
                    stockInfoResult.overall = cursor.getInt(4);
                    list.add(stockInfoResult);
                } while(cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
