/*
 * Gives each manager an application context, a worker Handler whose messages arrive at
 * handleMessage, and a main-thread Handler used by post. Unless isPrivate is set, every instance
 * shares one static worker thread, so work from different managers runs one message at a time in
 * queue order. getHelper lazily builds one ServiceHelper that all instances share.
 */
package com.velrodor.sdk.service.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.velrodor.taf.helper.ServiceHelper;
import com.velrodor.taf.util.AppUtils;

public class BaseManager implements Handler.Callback {
    @SuppressLint("StaticFieldLeak")
    private static volatile ServiceHelper sHelper;
    /**
     * Started in the static block so that its Looper exists before any constructor asks for it.
     */
    private static final HandlerThread sWorkerThread = new HandlerThread("UPBaseManager");

    static {
        sWorkerThread.start();
    }

    protected final Context context;
    /**
     * 异步线程的Handler
     */
    protected final Handler workHandler;
    /**
     * 主线程的Handler
     */
    private final Handler mainHandler;

    public BaseManager(Context context) {
        this(context, false);
    }

    public BaseManager(Context context, boolean isPrivate) {
        this.context = AppUtils.getAppContext(context);
        if (isPrivate) {
            HandlerThread thread = new HandlerThread("UPService#" + getClass().getName());
            thread.start();
            workHandler = new Handler(thread.getLooper(), this);
        } else {
            workHandler = new Handler(sWorkerThread.getLooper(), this);
        }
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 返回所有BaseManager共用的Helper对象
     *
     * @return Helper对象
     */
    public ServiceHelper getHelper() {
        // Double-checked locking: the volatile field lets other threads see the finished helper
        // without taking the lock, and the inner check stops two threads from each building one.
        if (sHelper == null) {
            synchronized (BaseManager.class) {
                if (sHelper == null) {
                    sHelper = ServiceHelper.create(context, 4, "BaseManager");
                }
            }
        }
        return sHelper;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true for every message without acting on it.
        return true;
    }

    public void post(Runnable r) {
        if (r != null) {
            mainHandler.post(r);
        }
    }
}
