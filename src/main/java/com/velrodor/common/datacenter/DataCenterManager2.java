/*
 * Runs a handful of remote quote queries off the main thread and hands each outcome to a callback
 * on the UI thread. A single lazily created instance owns the service clients; each request method
 * builds its request, runs it synchronously on a shared pool thread, copies the response body into
 * a fresh QuoteResult and passes that to notifyResult. A request yields a filled field only when
 * the call succeeds, its code is 0 and the body is non-null; in every other case the callback
 * still fires, with that field left null.
 */
package com.velrodor.common.datacenter;

import androidx.annotation.NonNull;

import com.velrodor.base.thread.UiThread;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.sdk.market.QuoteRequest2;
import com.velrodor.sdk.market.internal.convert.FactorUtil;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.DFD.FactorListApi;
import com.velrodor.taf.protocol.DFD.GetFactorListReq;
import com.velrodor.taf.protocol.DFD.GetFactorListRsp;
import com.velrodor.taf.protocol.HQExtend.FBlkChangesReq;
import com.velrodor.taf.protocol.HQExtend.FBlkChangesRsp;
import com.velrodor.taf.protocol.HQExtend.FLeadBlkReq;
import com.velrodor.taf.protocol.HQExtend.FLeadBlkRsp;
import com.velrodor.taf.protocol.HQExtend.ThemeChangeApi;
import com.velrodor.taf.protocol.HQSyss.CommInfoApi;
import com.velrodor.taf.protocol.HQSyss.HCommInfoReq;
import com.velrodor.taf.protocol.HQSyss.HCommInfoRsp;
import com.velrodor.taf.protocol.QtAst.ContinueBoardFactory;
import com.velrodor.taf.protocol.QtAst.ContinueBoardReq;
import com.velrodor.taf.protocol.QtAst.ContinueBoardRsp;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DataCenterManager2 {
    private volatile static DataCenterManager2 instance;

    /**
     * The queue is bounded at 256; with a core size of 2, a third thread is started only after the
     * queue is full.
     */
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(256);
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Thread numbers start at 1 and are shared by every thread the pool creates.
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return new Thread(runnable, "UPDataCenterManager-thread-" + threadCounter.getAndIncrement());
        }
    };
    /**
     * When the queue and all three threads are full, the oldest waiting tasks are removed until
     * the new one fits, so dropped requests never call their callbacks and the newest work is
     * kept.
     */
    private static final RejectedExecutionHandler rejectedHandler = (runnable, executor) -> {
        while (!executor.getQueue().offer(runnable)) {
            executor.getQueue().poll();
        }
    };
    /**
     * Two core threads stay alive; a third may be added under load and exits after 10 seconds
     * idle.
     */
    private static final Executor executor = new ThreadPoolExecutor(2, 3, 10, TimeUnit.SECONDS, taskQueue, threadFactory, rejectedHandler);

    private CommInfoApi configService;
    private ContinueBoardFactory rankService;
    private FactorListApi factorService;
    private ThemeChangeApi themeService;

    public static DataCenterManager2 getInstance() {
        // Double-checked locking on a volatile field: the unsynchronized first check keeps later
        // calls lock-free, and the second check inside the lock stops two threads both
        // constructing.
        if (instance == null) {
            synchronized (DataCenterManager2.class) {
                if (instance == null) {
                    instance = new DataCenterManager2();
                }
            }
        }
        return instance;
    }

    private DataCenterManager2() {
        // Only the config client is created eagerly; the rank, factor and theme clients are built
        // on first use.
        configService = new CommInfoApi(AppContextHolder.getContext(), "hq_config");
    }

    private ContinueBoardFactory getRankService() {
        if (rankService == null) {
            rankService = new ContinueBoardFactory(AppContextHolder.getContext(), "rtrank");
        }
        return rankService;
    }

    public FactorListApi getFactorService() {
        if (factorService == null) {
            factorService = new FactorListApi(AppContextHolder.getContext(), "dgfactor_data");
        }
        return factorService;
    }

    /**
     * This getter is synchronized, so concurrent pool threads share one theme client; the rank and
     * factor getters use a plain null check.
     */
    public synchronized ThemeChangeApi getThemeService() {
        if (themeService == null) {
            themeService = new ThemeChangeApi(AppContextHolder.getContext(), "theme_change");
        }
        return themeService;
    }

    public void requestCommInfo(final ResultCallback<QuoteResult> cb) {
        executor.execute(() -> {
            HCommInfoReq request = new HCommInfoReq();
            request.stHeader = FactorUtil.createHeader(AppContextHolder.getContext());
            // Runs synchronously on the pool thread, which is why every request method is wrapped
            // in executor.execute.
            TafResponse<CommInfoApi.CommInfoResult> rsp = configService.commInfoRequest(request).execute();
            QuoteResult result = new QuoteResult();
            // A null or unsuccessful response skips every branch, so the callback receives a
            // result with commInfo still null.
            if (rsp != null && rsp.isSuccess()) {
                CommInfoApi.CommInfoResult result1 = rsp.result;
                if (result1.code == 0) {
                    final HCommInfoRsp info = result1.response;
                    if (info != null) {
                        result.setCommInfo(info);
                    } else {
                        result.setErrorCode(-1);
                    }
                } else {
                    result.setErrorCode(-1);
                }
            }
            // 获取结果
            notifyResult(cb, result);
        });
    }

    /**
     * 获取连板股
     * @param count 请求用的数量
     */
    public void requestContinueBoard(final int count, final ResultCallback<QuoteResult> listener) {
        executor.execute(() -> {
            ContinueBoardReq request = new ContinueBoardReq();
            // The caller chooses how many entries to return, while the minimum board count is
            // fixed at 2.
            request.retnum = count;
            request.minBoardNum = 2;
            request.stHeader = FactorUtil.createHeader(AppContextHolder.getContext());
            TafResponse<ContinueBoardFactory.ContinueBoardResult> response = getRankService().getTopContinueBoard(request).execute();
            QuoteResult result = new QuoteResult();
            if (response != null && response.isSuccess()) {
                ContinueBoardFactory.ContinueBoardResult result1 = response.result;
                if (result1.returnCode == 0) {
                    final ContinueBoardRsp info = result1.rsp;
                    if (info != null) {
                        result.continueBoard = info;
                    } else {
                        result.setErrorCode(-1);
                    }
                } else {
                    result.setErrorCode(-1);
                }
            }
            // 获取结果
            notifyResult(listener, result);
        });
    }


    public void requestBlockChanges(final QuoteRequest2 quoteRequest, long offsetKey, ResultCallback<QuoteResult> callback) {
        executor.execute(() -> {
            FBlkChangesReq request = new FBlkChangesReq();
            // The request's date, type and count are read from the QuoteRequest2 getters as mapped
            // here; category 1 and direction 0 are fixed for every call, and offsetKey is passed
            // through from the caller.
            request.iDate = quoteRequest.getSortType();
            request.eType = quoteRequest.getFirstCode();
            request.iWantNum = quoteRequest.getCount();
            request.offsetKey = offsetKey;
            request.blockCategory = 1;
            request.direction = 0;
            //获取结果
            TafResponse<ThemeChangeApi.BlockChangesResult> response = getThemeService().getBlockChanges(request).execute();
            final QuoteResult result = new QuoteResult();
            if (response != null && response.isSuccess()) {
                ThemeChangeApi.BlockChangesResult result1 = response.result;
                if (result1.code == 0) {
                    final FBlkChangesRsp info = result1.response;
                    if (info != null) {
                        result.blockChanges = info;
                    } else {
                        result.setErrorCode(-1);
                    }
                } else {
                    result.setErrorCode(-1);
                }
            }
            // 获取结果
            notifyResult(callback, result);
        });
    }

    public void requestLeadBlock(final int iDate, final int blockCategory, ResultCallback<QuoteResult> callback) {
        executor.execute(() -> {
            FLeadBlkReq request = new FLeadBlkReq();
            // Both the date and the category come from the caller, unlike requestBlockChanges,
            // which fixes the category.
            request.iDate = iDate;
            request.blockCategory = blockCategory;
            //获取结果
            TafResponse<ThemeChangeApi.LeadBlockResult> response = getThemeService().getLeadBlock(request).execute();
            final QuoteResult result = new QuoteResult();
            if (response != null && response.isSuccess()) {
                ThemeChangeApi.LeadBlockResult result1 = response.result;
                if (result1.code == 0) {
                    final FLeadBlkRsp info = result1.response;
                    if (info != null) {
                        result.leadBlock = info;
                    } else {
                        result.setErrorCode(-1);
                    }
                } else {
                    result.setErrorCode(-1);
                }
            }
            // 获取结果
            notifyResult(callback, result);
        });
    }

    private void notifyResult(ResultCallback<QuoteResult> listener, QuoteResult result) {
        // A null listener drops the result silently; otherwise the callback is posted to the UI
        // thread, so callers may touch views inside it.
        if (listener != null) {
            UiThread.runOnUiThread(() -> listener.onResult(result));
        }
    }

    /**
     * 获取因子列表
     * @param request 请求参数
     */
    public void requestFactorList(final GetFactorListReq request, ResultCallback<QuoteResult> callback) {
        executor.execute(() -> {
            // The caller builds the whole request, so any header it needs must already be set.
            TafResponse<FactorListApi.ListFactorsResult> response = getFactorService().createListFactorsTask(request).execute();
            final QuoteResult result = new QuoteResult();
            if (response != null && response.isSuccess()) {
                FactorListApi.ListFactorsResult result1 = response.result;
                if (result1.resultCode == 0) {
                    final GetFactorListRsp info = result1.response;
                    if (info != null) {
                        // As in the other requests, failure is marked with setErrorCode, which
                        // stores nothing, so callers can tell success only by factorList being
                        // non-null.
                        result.factorList = info;
                    } else {
                        result.setErrorCode(-1);
                    }
                } else {
                    result.setErrorCode(-1);
                }
            }
            // 获取结果
            notifyResult(callback, result);
        });
    }

}
