/*
 * Caches news lists and read-news ids in SQLite through one process-wide instance. Every public
 * method posts its work to a single background HandlerThread, so database calls run one at a time
 * in posting order and off the caller's thread; callbacks are therefore invoked on that thread.
 * Private methods do the actual reads and writes, catch and print any exception, and the posting
 * wrappers drop their boolean results. Cached news rows are grouped by list type and split into
 * banner and normal rows.
 */
package com.velrodor.news.api.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.velrodor.news.api.model.NewsItem;
import com.velrodor.news.api.model.NewsListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻数据库辅助类
 */
public final class NewsDatabase {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile NewsDatabase sInstance;

    private final Handler mHandler;
    private final NewsDbHelper mDbHelper;

    private NewsDatabase(Context context) {
        // Prefers the application context, since the singleton lives for the whole process.
        context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Starting the thread first is required, because getLooper returns null for a thread that
        // is not alive.
        HandlerThread thread = new HandlerThread("News_db_thread");
        thread.start();
        mHandler = new Handler(thread.getLooper());
        mDbHelper = new NewsDbHelper(context);
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static NewsDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NewsDatabase.class) {
                if (sInstance == null) {
                    sInstance = new NewsDatabase(context);
                }
            }
        }
        return sInstance;
    }

    public void markAsReadAsync(final String newIds) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                markAsRead(newIds);
            }
        });
    }

    public void queryReadIds(final ReadIdsCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onIdsLoaded(loadReadIds());
            }
        });
    }

    /**
     * Posted tasks run in order, so a load queued after this save sees the saved rows.
     */
    public void saveNewsList(final int listType, final List<NewsItem> list, final boolean isBanner) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                replaceNewsList(listType, list, isBanner);
            }
        });
    }

    public void loadNewsListAsync(final int listType, final NewsLoadCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(loadNewsList(listType));
            }
        });
    }

    /**
     * Queued behind earlier tasks, so rows from a save posted before this delete are removed by
     * it.
     */
    public void deleteNewsListAsync(final int listType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                deleteNewsList(listType);
            }
        });
    }

    /**
     * 标记已读新闻
     */
    private boolean markAsRead(String newsId) {
        boolean result = false;
        // Null or empty ids are skipped and reported as false.
        if (TextUtils.isEmpty(newsId)) {
            return result;
        }
        try {
            SQLiteDatabase db = mDbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("news_id", newsId);
            // is_read has no unique constraint, so marking the same id twice stores two rows.
            db.insert("is_read", null, contentValues);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 从数据库加载已读的新闻id
     */
    private List<String> loadReadIds() {
        String[] projection = new String[]{"news_id"};
        Cursor cursor = null;
        List<String> list = new ArrayList<>();
        try {
            cursor = mDbHelper.getReadableDatabase().query("is_read", projection, null,
                    null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }

            // Once 600 or more ids are stored, the table is cut back to the newest 500; the
            // returned list still holds every id read before the trim.
            if (cursor.getCount() >= 600) {
                trimReadIds();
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

    /**
     * 从数据库加载显示的新闻列表
     */
    private NewsListResult loadNewsList(int listType) {
        NewsListResult result = new NewsListResult();
        String[] projection = new String[]{
                "news_type",
                "news_id",
                "to_url",
                "source",
                "summary",
                "title",
                "timestamp",
                "image_url",
                "tag_list",
                "stock_list",
                "is_banner",
                "introduction"
        };
        Cursor cursor = null;
        try {
            // Reads only the rows of this list type; with no rows the result is returned without
            // its lists set.
            cursor = mDbHelper.getReadableDatabase().query("news", projection, "list_type=?",
                    new String[]{String.valueOf(listType)}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                List<NewsItem> normalList = new ArrayList<>();
                List<NewsItem> bannerList = new ArrayList<>();
                do {
                    NewsItem newsItem = new NewsItem();
                    newsItem.type = cursor.getInt(0);
                    newsItem.id = cursor.getString(1);
                    newsItem.url = cursor.getString(2);
                    newsItem.source = cursor.getString(3);
                    newsItem.summary = cursor.getString(4);
                    newsItem.title = cursor.getString(5);
                    // timestamp is a TEXT column, so the stored number comes back through
                    // getLong's conversion.
                    newsItem.time = cursor.getLong(6);

                    newsItem.setImageUrl(cursor.getString(7));
                    newsItem.setTagList(cursor.getString(8));
                    newsItem.setStockList(cursor.getString(9));
                    newsItem.introduction = cursor.getString(11);

                    // Columns are read by their index in projection; column 10 is is_banner, where
                    // 1 marks a banner row.
                    boolean isBanner = cursor.getInt(10) == 1;
                    if (isBanner) {
                        bannerList.add(newsItem);
                    } else {
                        normalList.add(newsItem);
                    }
                } while (cursor.moveToNext());
                result.setNewsList(normalList);
                result.setBannerList(bannerList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 把当前缓存的新闻存到数据库
     */
    private boolean replaceNewsList(int listType, List<NewsItem> newsItemList, boolean isBanner) {
        boolean result = false;
        // A null or empty list counts as success but leaves the stored rows untouched.
        if (newsItemList == null || newsItemList.isEmpty()) {
            result = true;
            return result;
        }
        SQLiteDatabase db = null;
        try {
            db = mDbHelper.getWritableDatabase();
            db.beginTransaction();
            // Deletes only rows with the same list type and banner flag, e.g. saving banners for
            // type 2 keeps type 2's normal rows.
            db.delete("news", "list_type=? AND is_banner=? ", new String[]{String.valueOf(listType), isBanner ? "1" : "0"});
            for (NewsItem item : newsItemList) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("list_type", listType);
                contentValues.put("news_type", item.type);
                contentValues.put("news_id", item.id);
                contentValues.put("to_url", item.url);
                contentValues.put("source", item.source);
                contentValues.put("summary", item.summary);
                contentValues.put("title", item.title);
                contentValues.put("timestamp", item.time);

                contentValues.put("image_url", item.getImageUrl());
                contentValues.put("tag_list", item.getTagList());
                contentValues.put("stock_list", item.getStockList());
                contentValues.put("is_banner", isBanner ? 1 : 0);
                contentValues.put("introduction", item.introduction);
                db.insert("news", null, contentValues);
            }
            // Marks success before ending, so the delete and all inserts commit together.
            db.setTransactionSuccessful();
            db.endTransaction();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A transaction is still open here only after an exception; ending it without the
            // success mark rolls back the delete and the inserts.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        }
        return result;
    }

    /**
     * 删除一定数量后多余的读过的id
     */
    private void trimReadIds() {
        try {
            SQLiteDatabase db = mDbHelper.getWritableDatabase();
            // Keeps the 500 rows with the highest _id, which are the most recently inserted; with
            // 600 rows the 100 oldest are deleted.
            String where = "_id NOT IN (SELECT _id from " + "is_read" + " ORDER BY _id DESC LIMIT 500)";
            db.delete("is_read", where, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteNewsList(int listType) {
        try {
            SQLiteDatabase db = mDbHelper.getWritableDatabase();
            String where = "list_type=?";
            String[] args = new String[]{String.valueOf(listType)};
            // Removes banner and normal rows of the list type alike.
            db.delete("news", where, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implementations receive the result on the database thread, so UI work has to be moved to the
     * main thread.
     */
    public interface NewsLoadCallback {
        void onLoaded(NewsListResult result);
    }

    public interface ReadIdsCallback {
        void onIdsLoaded(List<String> idList);
    }
}
