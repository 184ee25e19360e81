/*
 * Base for search providers, which do the search in search() and hand results back through
 * deliverResult. deliverResult uses a Handler bound to the main looper, so listeners always run on
 * the main thread whatever thread the provider searched on.
 */
package com.velrodor.search.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.velrodor.lh.sdk.entity.home.Function;

import com.velrodor.search.manager.SearchCompleteListener;
import com.velrodor.search.manager.SearchResult;
import com.velrodor.search.manager.UPSearchRequest;

import java.util.List;

/**
 * Desc: 搜索数据提供者基类, 结果在主线程回调
 *
 */
public abstract class SearchProvider {

    protected Context context;
    private Handler handler;

    /**
     * Package-private, so only providers in this package can extend the class.
     */
    SearchProvider(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    public abstract void search(@NonNull UPSearchRequest req, @NonNull SearchCompleteListener callback);

    /**
     * Queues the call instead of running it, so the listener runs after the current main-thread
     * task even when search was called on the main thread.
     */
    void deliverResult(final SearchCompleteListener callback, final UPSearchRequest request, final SearchResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSearchComplete(request, result);
            }
        });
    }

    /**
     * A request of type ALL is accepted by every provider; any other type only by the provider
     * that returns it from getType.
     */
    public boolean supports(UPSearchRequest.ReqType req) {
        return req == UPSearchRequest.ReqType.ALL || req == getType();
    }

    public abstract UPSearchRequest.ReqType getType();

    /**
     * Functions this provider holds beside its search results; the manager adds them to every
     * merged result. A provider without such functions gives null.
     */
    public List<Function> getFunctions() {
        return null;
    }
}
