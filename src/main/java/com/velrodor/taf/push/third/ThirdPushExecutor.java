/*
 * Runs vendor push work off the caller's thread through one shared, lazily created cached thread
 * pool. If creating the pool throws, getExecutor returns null and execute starts a plain thread
 * for that task; the pool is tried again on the next call.
 */
package com.velrodor.taf.push.third;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThirdPushExecutor {
    public static final ThirdPushExecutor INSTANCE = new ThirdPushExecutor();

    private ExecutorService executor;

    private ThirdPushExecutor() {
    }

    public void execute(Runnable runnable) {
        ExecutorService es = getExecutor();
        if (es != null) {
            es.execute(runnable);
        } else {
            Thread thread = new Thread(runnable);
            thread.start();
        }
    }

    private ExecutorService getExecutor() {
        if (executor == null) {
            try {
                executor = Executors.newCachedThreadPool();
            } catch (Exception ignored) {

            }
        }
        return executor;
    }

}
