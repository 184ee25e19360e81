/*
 * Stores and reads search keywords in search_history through one process-wide instance built on
 * SearchDbHelper. Saves go through replace on the uniquely indexed column, so each keyword appears
 * once and a repeated search moves it to the front of getRecentKeywords. Database errors are
 * caught and printed, and become false, a no-op or a short list.
 */
package com.velrodor.search.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.velrodor.base.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryManager {
    private static volatile SearchHistoryManager instance;
    private SearchDbHelper dbHelper;

    private SearchHistoryManager(Context context) {
        // The application context is kept so the long-lived singleton does not hold on to an
        // activity.
        Context appContext = StatusBarUtils.getAppContext(context);
        dbHelper = new SearchDbHelper(appContext);
    }

    public static SearchHistoryManager getInstance(Context context) {
        // Double-checked locking on the volatile field builds the instance once. Only the first
        // caller's context is used, and later arguments are ignored.
        if (instance == null) {
            synchronized (SearchHistoryManager.class) {
                if (instance == null) {
                    instance = new SearchHistoryManager(context);
                }
            }
        }
        return instance;
    }

    public boolean saveKeyword(String key) {
        if (key == null || TextUtils.isEmpty(key)) {
            return false;
        }

        ContentValues values = new ContentValues(1);
        values.put("search_key", key);

        try {
            // replace deletes the row whose search_key clashes and inserts a fresh one. If "abc"
            // has _id 3 and the newest row is 7, saving it again gives it _id 8. On failure
            // replace returns -1, which fails the id > 0 check.
            long id = dbHelper.getWritableDatabase().replace("search_history", null, values);
            return id > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void clearHistory() {
        try {
            dbHelper.getWritableDatabase().delete("search_history", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取历史搜索关键字列表
     *
     * @param limit 返回数据数
     * @return 历史搜索关键字列表
     */
    public List<String> getRecentKeywords(int limit) {
        List<String> result = new ArrayList<>();
        String[] projection = new String[] { "search_key" };
        Cursor cursor = null;
        try {
            // Ordering by _id DESC puts the latest save first. limit becomes the SQL LIMIT text,
            // so a limit of 0 returns no rows.
            cursor = dbHelper.getReadableDatabase().query(
                    "search_history",
                    projection,
                    null, null,
                    null, null,
                    "_id DESC",
                    String.valueOf(limit)
            );
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    result.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The list is never null: it is empty on an empty table, or holds whatever rows were read
        // before an exception.
        return result;
    }
}
