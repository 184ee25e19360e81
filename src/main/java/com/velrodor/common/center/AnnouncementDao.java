/*
 * Stores announcements in the local "center" table and reads them back off the caller's thread.
 * One instance owns one HandlerThread, so saves and loads run one at a time in the order they were
 * posted, and a load posted after a save sees that save's rows. Each save replaces the whole table
 * with the given list.
 */
package com.velrodor.common.center;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;

import com.velrodor.common.notice.model.NoticeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * News数据库管理
 */
public class AnnouncementDao {

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile AnnouncementDao instance = null;

    private final Handler handler;

    private final CenterDbHelper dbHelper;

    private AnnouncementDao(Context context) {
        // The application context is used where available, so the instance does not hold the first
        // caller's activity; the context of the first call is the only one ever used.
        Context app = context.getApplicationContext();
        if (null == app) {
            app = context;
        }

        HandlerThread handlerThread = new HandlerThread("News_db_thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        dbHelper = new CenterDbHelper(app);
    }

    public static AnnouncementDao getInstance(Context context) {
        if (instance == null) {
            synchronized (AnnouncementDao.class) {
                if (instance == null) {
                    instance = new AnnouncementDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once; the write happens later on the database thread.
     */
    public void saveAsync(final List<NoticeItem> items) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                replaceAll(items);
            }
        });
    }

    public void loadAsync(final QueryCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<NoticeItem> items = loadAll();
                // The callback runs on the database thread, not the main thread; it gets an empty
                // list when the table is empty and possibly a partial one if the read failed
                // midway.
                callback.onLoaded(items);
            }
        });
    }

    private boolean replaceAll(List<NoticeItem> items) {
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            try {
            // 先删除所有
            sqLiteDatabase.delete("center", null, null);
            for (NoticeItem item : items) {
                ContentValues values = new ContentValues();
                values.put("title", item.title);
                values.put("summary", item.summary);
                values.put("content", item.content);
                values.put("content_url", item.contentUrl);
                values.put("business_type", item.businessType);
                values.put("begin_time", item.beginTime);
                values.put("end_time", item.endTime);
                sqLiteDatabase.insert("center", null, values);
            }
            // Without this mark endTransaction rolls back, so an exception during the delete or
            // the inserts leaves the previous rows in place and the method returns false.
            sqLiteDatabase.setTransactionSuccessful();
            } finally {
                sqLiteDatabase.endTransaction();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private List<NoticeItem> loadAll() {
        List<NoticeItem> items = new ArrayList<>();
        String[] columns = {"_id", "title", "summary", "content", "content_url", "business_type", "begin_time", "end_time"};
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
            cursor = sqLiteDatabase.query("center", columns, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    NoticeItem item = new NoticeItem();
                    // Indices follow the columns array: 0 is _id, which is queried but not copied
                    // into the item.
                    item.title = cursor.getString(1);
                    item.summary = cursor.getString(2);
                    item.content = cursor.getString(3);
                    item.contentUrl = cursor.getString(4);
                    item.businessType = cursor.getInt(5);
                    item.beginTime = cursor.getLong(6);
                    item.endTime = cursor.getLong(7);
                    items.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    public interface QueryCallback {
        void onLoaded(List<NoticeItem> items);
    }

}
