package com.velrodor.taf.helper;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A pool of worker threads that asynchronous TAF calls run on, shared by the managers that
 * create it.
 */
public final class ServiceHelper {
    private final Context context;
    private final ExecutorService executor;

    private ServiceHelper(Context context, int threads, final String name) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final AtomicInteger count = new AtomicInteger();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, name + "-" + count.incrementAndGet());
            }
        });
        pool.allowCoreThreadTimeOut(true);
        this.executor = pool;
    }

    public static ServiceHelper create(Context context, int threads, String name) {
        return new ServiceHelper(context, Math.max(1, threads), name);
    }

    public Context getContext() {
        return context;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
