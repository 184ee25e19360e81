/*
 * Runs searches and history work on a background HandlerThread, with message code 1 for a search,
 * 2 for loading history and 3 for clearing it. search debounces: it drops any queued search and
 * sends the new one 200 ms later, so only the last request in a quick burst runs. A search goes to
 * each provider that supports its type, and every provider completion merges into one shared
 * result and calls the listener again with it. History results go back through a handler on the
 * thread that built the manager, and quit stops the worker.
 */
package com.velrodor.search.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.velrodor.base.log.UPLog;
import com.velrodor.search.history.SearchHistoryManager;
import com.velrodor.search.provider.SearchProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UPSearchManager implements Handler.Callback {

    private Context context;
    private Handler workHandler;

    private Handler mainHandler;

    private List<SearchProvider> providers;

    public UPSearchManager(Context c) {
        context = c;
        HandlerThread worker = new HandlerThread("work_search");
        worker.start();
        workHandler = new Handler(worker.getLooper(), this);
        // Uses the looper of the thread calling the constructor; postResult delivers history
        // results on that thread.
        mainHandler = new Handler();
        providers = new ArrayList<>();
    }

    public void setProviders(@NonNull SearchProvider... searchProviders) {
        providers.clear();
        providers.addAll(Arrays.asList(searchProviders));
    }

    /**
     * 加载历史记录
     */
    public void loadHistory(SearchCompleteListener listener) {
        // A load still queued is dropped, so only the newest listener gets the history.
        workHandler.removeMessages(2);
        Message.obtain(workHandler, 2, listener).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            final PendingSearch pending = (PendingSearch) msg.obj;
            UPLog.debug(context, "UPSearch", "do search: " + pending.request);
            final SearchResult result = new SearchResult();
            for (int i = 0; i < providers.size(); i++) {
                final SearchProvider provider = providers.get(i);
                if (provider.supports(pending.request.reqType)) {
                    // Each completion merges into the same result, appends this provider's
                    // functions and calls the listener. With two supporting providers the listener
                    // runs twice, the second time with both merged, on whatever thread each
                    // provider completes on.
                    provider.search(pending.request, new SearchCompleteListener() {
                        @Override
                        public void onSearchComplete(UPSearchRequest request, SearchResult result1) {
                            result.merge(result1);
                            result.addFunctions(provider.getFunctions());
                            pending.listener.onSearchComplete(pending.request, result);
                        }
                    });
                }
            }
        } else if (msg.what == 2) { //加载历史
            SearchResult result = new SearchResult();
            // At most 10 recent keywords are returned.
            result.history = SearchHistoryManager.getInstance(context).getRecentKeywords(10);
            postResult((SearchCompleteListener) msg.obj, result);
        } else if (msg.what == 3) {
            //删除历史
            SearchHistoryManager.getInstance(context).clearHistory();
            // Clearing reports a null result to the listener.
            postResult((SearchCompleteListener) msg.obj, null);
        }
        // Returning false lets the Handler's own handleMessage run too, which adds nothing here.
        return false;
    }

    public void quit() {
        if (workHandler != null) {
            // Ends the worker thread and drops queued messages; clearing the field makes a second
            // quit do nothing.
            workHandler.getLooper().quit();
            workHandler = null;
        }
    }

    /**
     * 执行请求
     * <p>
     * 200ms防抖
     */
    public void search(@NonNull UPSearchRequest request, @NonNull SearchCompleteListener listener) {
        workHandler.removeMessages(1);
        // Typing 6, 60 and 600 less than 200 ms apart cancels the first two, so only 600 is
        // searched; sendMessageDelayed sets workHandler as the message target.
        workHandler.sendMessageDelayed(Message.obtain(null, 1, new PendingSearch(request, listener)), 200);
    }

    public void clearHistory(SearchCompleteListener listener) {
        workHandler.removeMessages(3);
        Message.obtain(workHandler, 3, listener).sendToTarget();
    }

    private void postResult(final SearchCompleteListener listener, final SearchResult result) {
        // A null listener is skipped, and history callbacks always get a null request.
        if (listener != null)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSearchComplete(null, result);
                }
            });
    }

    /**
     * Pairs a request with its listener so the delayed message carries both to the worker.
     */
    private static class PendingSearch {
        UPSearchRequest request;
        SearchCompleteListener listener;

        PendingSearch(@NonNull UPSearchRequest request, @NonNull SearchCompleteListener listener) {
            this.request = request;
            this.listener = listener;
        }
    }
}
