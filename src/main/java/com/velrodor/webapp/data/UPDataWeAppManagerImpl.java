/*
 * Runs the web-app data requests on one shared two-thread pool. Each request method queues a task
 * that builds the protocol request and calls execute() synchronously on a pool thread. The task
 * wraps the response in a DataResult, which gets error -1 on any failure, and hands it to
 * notifyResult, which posts the callback to the UI thread. A single lazily created instance owns
 * the service clients. The pool, its bounded queue and the rejection policy are static and shared
 * by every request.
 */
package com.velrodor.webapp.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrodor.base.thread.UiThread;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.DataCenter.DataCenterService;
import com.velrodor.taf.protocol.FuPan.FBlkFengkouListReq;
import com.velrodor.taf.protocol.FuPan.FBlkStormListRsp;
import com.velrodor.taf.protocol.FuPan.FuPanService;
import com.velrodor.taf.protocol.News.RasingReasonFactory;
import com.velrodor.taf.protocol.News.RasingReasonReq;
import com.velrodor.taf.protocol.News.RasingReasonRes;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * WebApp数据请求Manager类
 */
class UPDataWeAppManagerImpl {

    private FuPanService mFuPanService;
    private RasingReasonFactory mNewsService;
    /**
     * Set once under the class lock in getInstance. It is volatile so that other threads see a
     * fully built instance after the unsynchronized null check.
     */
    private static volatile UPDataWeAppManagerImpl sDataManager;
    /**
     * Holds at most 256 waiting tasks; once it is full, new submissions go through rejectHandler.
     */
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>(256);
    /**
     * Names the workers UPDataCenterManager-thread-1, -2 and so on, counting from 1.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // 线程名字计数器
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "UPDataCenterManager-thread-" + threadCounter.getAndIncrement());
        }
    };

    private static final RejectedExecutionHandler rejectHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Drops the oldest waiting task to make room. Under overload the newest requests run,
            // and the dropped task's callback is never called.
            executor.getQueue().poll();
            // execute queues the task again, and if another task took the freed slot first, it
            // comes back here and drops the next oldest instead of throwing.
            executor.execute(r);
        }
    };

    /**
     * Core and maximum size are both 2 and core timeout is not enabled, so the two threads stay
     * alive and the 10 second keep-alive has no effect.
     */
    private static final Executor executor = new ThreadPoolExecutor(2, 2, 10L, TimeUnit.SECONDS,
            taskQueue, threadFactory, rejectHandler);

    public UPDataWeAppManagerImpl(Context context) {
        new DataCenterService(context, "DNLhbLogicServer");
        mFuPanService = new FuPanService(context, "hq_fupan");
        mNewsService = new RasingReasonFactory(context, "crawlerDataInterface");
    }

    /**
     * Only the first caller's context builds the service clients; contexts passed to later calls
     * are ignored.
     */
    static UPDataWeAppManagerImpl getInstance(Context context) {
        if (sDataManager == null) {
            synchronized (UPDataWeAppManagerImpl.class) {
                if (sDataManager == null) {
                    sDataManager = new UPDataWeAppManagerImpl(context);
                }
            }
        }
        return sDataManager;
    }

    /**
     * Sends date, reqFengkou, offset 0, want-number 20 and isLz as 1 or 0. The result carries
     * blkStormList, or error -1 if the call failed or the list is missing.
     */
    public void requestBlkFengkou(int date, int reqFengkou, boolean isLz, final DataCallback callback) {
        executor.execute(() -> {
            FBlkFengkouListReq req = new FBlkFengkouListReq();
            req.iReqFengkou = reqFengkou;
            req.iDate = date;
            req.iOffset = 0;
            req.iWantNum = 20;
            req.iLianzhang = isLz ? 1 : 0;
            TafResponse<FuPanService.BlkStormResult> rsp = mFuPanService.request(req).execute();
            final DataResult result = new DataResult();
            if (rsp != null && rsp.isSuccess()) {
                FuPanService.BlkStormResult data = rsp.result;
                if (data != null && data.blkStormList != null) {
                    result.setBlkStormList(data.blkStormList);
                } else {
                    result.setErrorCode(-1);
                }
            } else {
                result.setErrorCode(-1);
            }
            notifyResult(callback, result);
        });
    }

    /**
     * Sends the codes and day with isLoadAllData off. Success needs both a successful response and
     * a non-null response body; otherwise the result gets error -1.
     */
    public void requestRisingReason(String[] stockCodes, int date, final DataCallback callback) {
        executor.execute(() -> {
            RasingReasonReq request = new RasingReasonReq();
            request.day = date;
            request.vStockList = stockCodes;
            request.isLoadAllData = false;
            TafResponse<RasingReasonFactory.RasingReasonResult> rsp = mNewsService.createRasingReasonCall(request).execute();
            final DataResult result = new DataResult();
            if (rsp != null && rsp.isSuccess()) {
                RasingReasonFactory.RasingReasonResult data = rsp.result;
                if (data != null && data.response != null) {
                    result.setRisingReason(data.response);
                } else {
                    result.setErrorCode(-1);
                }
            } else {
                result.setErrorCode(-1);
            }
            notifyResult(callback, result);
        });
    }

    /**
     * With a null callback the request still runs and its result is discarded. Otherwise onResult
     * runs on the UI thread, so callers may touch views directly.
     */
    private void notifyResult(final DataCallback callback, final DataResult result) {
        if (callback != null) {
            UiThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result);
                }
            });
        }
    }
}
