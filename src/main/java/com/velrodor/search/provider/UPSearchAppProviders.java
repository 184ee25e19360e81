/*
 * Searches the app's function entries by category name. A two-thread executor runs one SearchTask
 * per request. Each task gets the function list from a cache, or from HomeDataManager when the
 * cache is empty, then keeps the entries whose categoryName contains the query. The constructor
 * starts a load so the cache is usually warm before the first search. Results reach the listener
 * on the main thread through deliverResult.
 */
package com.velrodor.search.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velrodor.base.log.UPLog;
import com.velrodor.common.AppConstants;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.article.HomeDataManager;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.lh.sdk.entity.home.FunctionAllData;
import com.velrodor.lh.sdk.entity.home.FunctionData;
import com.velrodor.search.manager.SearchCompleteListener;
import com.velrodor.search.manager.SearchResult;
import com.velrodor.search.manager.UPSearchRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Desc: 提供app功能的搜索数据
 *
 */
public class UPSearchAppProviders extends SearchProvider {
    /**
     * Written from the loader's callback and read by search tasks on executor threads; volatile
     * makes the new list visible to them.
     */
    private volatile List<Function> appFunctions;

    /**
     * Two fixed threads with an unbounded queue, so at most two searches run at once and the rest
     * wait in order.
     */
    private static ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(2, 2, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    public UPSearchAppProviders(Context context) {
        super(context);
        // A null callback only fills the cache.
        loadFunctions(null);
    }

    @Override
    public void search(@NonNull UPSearchRequest req, @NonNull SearchCompleteListener callback) {
        // Drops searches that are still queued, so only the newest waits behind running ones. The
        // dropped requests' listeners never get a result. Searches already running still deliver.
        EXECUTOR.getQueue().clear();
        EXECUTOR.execute(new SearchTask(req, callback));
    }

    @Override
    public UPSearchRequest.ReqType getType() {
        return UPSearchRequest.ReqType.APP;
    }

    /**
     * Answers at once from a non-empty cache. Otherwise it loads again and replaces the cache.
     * When the load returns nothing, the callback is never called, so that search delivers no
     * result at all.
     */
    private void loadFunctions(ResultCallback<List<Function>> callback) {
        if (CommonUtil.isNotEmptyCollection(appFunctions)) {
            if (callback != null) {
                callback.onResult(appFunctions);
            }
            return;
        }
        // Each load builds its own list. Overlapping loads each replace the cache when they
        // finish, and the last to finish wins.
        final List<Function> loaded = new ArrayList<>();
        HomeDataManager.getInstance().loadAllFunctions(v -> {
            if (CommonUtil.isEmptyCollection(v)) {
                return;
            }
            for (FunctionAllData all : v) {
                // Only the entry whose code equals AppConstants.FUNCTION_CODE is used; the
                // secondNavbars of all its navbar types are joined into one flat list.
                if (TextUtils.equals(AppConstants.FUNCTION_CODE, all.code)) {
                    if (!CommonUtil.isEmptyCollection(all.navbarTypes)) {
                        for (FunctionData data : all.navbarTypes) {
                            if (CommonUtil.isNotEmptyCollection(data.secondNavbars)) {
                                loaded.addAll(data.secondNavbars);
                            }
                        }
                    }
                }

            }
            appFunctions = loaded;
            if (callback != null) {
                callback.onResult(loaded);
            }
        });
    }

    private class SearchTask implements Runnable {

        private SearchCompleteListener callback;
        private UPSearchRequest request;

        private SearchTask(UPSearchRequest request, SearchCompleteListener callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void run() {
            final long begin = System.currentTimeMillis();
            // The callback runs at once from a warm cache, or later from the loader, so the time
            // logged below can end before the result is delivered.
            loadFunctions(all -> {
                List<Function> functions = new ArrayList<>();
                SearchResult searchResult = new SearchResult();
                if (CommonUtil.isNotEmptyCollection(all)) {
                    for (Function function : all) {
                        if (!TextUtils.isEmpty(function.categoryName)) {
                            // The match is a case-sensitive substring test: a category "Stock
                            // Alerts" matches the query "Alert" but not "alert". Entries with an
                            // empty categoryName are never matched.
                            if (function.categoryName.contains(request.query)) {
                                functions.add(function);
                            }
                        }
                    }
                }
                searchResult.addFunctions(functions);
                // complete is true only when at least one function matched. A query with no
                // matches is delivered as incomplete.
                searchResult.complete = CommonUtil.isNotEmptyCollection(functions);
                deliverResult(callback, request, searchResult);
            });

            final long end = System.currentTimeMillis();
            final long delta = end - begin;
            UPLog.debug(context, "UPSearch", "search app query : " + request.query + " take time : " + delta + "ms");
        }
    }
}
