/*
 * Gives statistics recorders one shared low-priority background thread and a pool of reusable
 * insert tasks. A subclass fills a ProviderTask with a table name and column values and posts it
 * to handler. The task runs on the worker thread, inserts the row through TAFProviderInvoke, then
 * clears itself and goes back into the pool.
 */
package com.velrodor.taf.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.core.util.Pools;

import com.velrodor.taf.TAFProviderInvoke;
import com.velrodor.taf.util.AppUtils;

public class BaseStatistics implements Handler.Callback {
    private final static HandlerThread workerThread;
    final static Pools.SynchronizedPool<ProviderTask> pool;

    static {
        // One worker thread serves every instance, so inserts from all recorders run one at a
        // time, in the order they were posted.
        workerThread = new HandlerThread("TAFStatistics");
        workerThread.setPriority(Thread.MIN_PRIORITY);
        workerThread.start();

        // Keeps at most 64 idle tasks; when the pool is empty, callers create a new task.
        pool = new Pools.SynchronizedPool<>(64);
    }

    final Context context;
    final Handler handler;

    BaseStatistics(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        this.context = AppUtils.getAppContext(context);

        this.handler = new Handler(workerThread.getLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves messages unhandled; work reaches this looper as posted
        // ProviderTask runnables.
        return false;
    }

    static class ProviderTask implements Runnable {
        Context context;
        String table;

        /**
         * The caller's values are copied in, so the caller's ContentValues is not needed after
         * init.
         */
        final ContentValues values = new ContentValues(7);

        public void init(Context context, String table, ContentValues values) {
            this.context = context;
            this.table = table;
            // A null values argument leaves the task with an empty row.
            if (values != null) {
                this.values.putAll(values);
            }
        }

        @Override
        public void run() {
            try {
                TAFProviderInvoke.insertRecord(context, "statistics", table, values);
            } finally {
                reset();
                pool.release(this);
            }
        }

        public void reset() {
            context = null;
            table = null;

            values.clear();
        }
    }
}
