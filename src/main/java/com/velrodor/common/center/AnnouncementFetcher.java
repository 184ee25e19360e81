/*
 * Requests the announcement list from the server on a small background pool and hands the result
 * to a listener through UiThread.post. One instance holds the AnnouncementManager client, built
 * once from the first context. Each fetch builds a request from the cached login info, executes it
 * synchronously on a pool thread, converts every returned AnnouncementData into a NoticeItem and
 * wraps the list in an AnnouncementResult.
 */
package com.velrodor.common.center;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrodor.common.notice.model.NoticeItem;
import com.velrodor.base.thread.UiThread;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.protocol.CenterManager.AnnouncementData;
import com.velrodor.taf.protocol.CenterManager.AnnouncementManager;
import com.velrodor.taf.protocol.CenterManager.ContextPrimer;
import com.velrodor.taf.protocol.CenterManager.ContextWarmer;
import com.velrodor.taf.protocol.CenterManager.HAnnouncementReq;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 拉取公告信息管理
 */
public class AnnouncementFetcher {

    private static volatile AnnouncementFetcher instance = null;

    private AnnouncementManager client;

    /**
     * Bounded to 256 waiting tasks; beyond that the rejection handler below makes room.
     */
    private static final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(256);

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            // Threads are numbered from 1, e.g. UPCenterManager-thread-1 and
            // UPCenterManager-thread-2.
            return new Thread(runnable, "UPCenterManager-thread-" + counter.getAndIncrement());
        }
    };

    // 队列已满时丢弃最旧的任务，再放入新任务
    private static final RejectedExecutionHandler rejectionHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            threadPoolExecutor.getQueue().poll();
            threadPoolExecutor.execute(runnable);
        }
    };

    /**
     * Two threads always: core and maximum size are equal and core timeout is not enabled, so the
     * 10 second keep-alive never ends a thread.
     */
    private static final Executor executor = new ThreadPoolExecutor(
            2,
            2,
            10L,
            TimeUnit.SECONDS,
            queue,
            threadFactory,
            rejectionHandler);

    private AnnouncementFetcher(Context context) {
        // Two further protocol objects are built from the context and not kept; only the
        // AnnouncementManager is stored.
        new ContextPrimer(context, "cm_sm");
        client = new AnnouncementManager(context, "cm_as");
        new ContextWarmer(context, "cm_proto");
    }


    /**
     * The context of the first call builds the client; later contexts are used by fetch only for
     * the login info.
     */
    static AnnouncementFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (AnnouncementFetcher.class) {
                if (instance == null) {
                    instance = new AnnouncementFetcher(context);
                }
            }
        }
        return instance;
    }

    void fetch(Context context, final ResultListener resultListener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HAnnouncementReq req = new HAnnouncementReq(TAFCache.getLoginInfo(context));
                // The call blocks this pool thread until the response arrives; the caller's thread
                // only queues the task.
                TafResponse tafResponse = client.createRequest(req).execute();
                AnnouncementResult result = new AnnouncementResult();
                // Three checks must pass: transport success, outer ret 0 with a body, and inner
                // ret 0; any failure sets errorCode to -1 and leaves announcements null.
                if (tafResponse.isSuccess()) {
                    AnnouncementManager.AnnouncementResult parseRsp = (AnnouncementManager.AnnouncementResult) tafResponse.result;
                    int tafRet = parseRsp.ret;
                    if (tafRet == 0 && parseRsp.announcementRsp != null) {
                        if (parseRsp.announcementRsp.ret == 0) {
                            AnnouncementData[] news = parseRsp.announcementRsp.vAnnouncementData;
                            // An empty or missing list leaves announcements null while errorCode
                            // stays 0, so the result still counts as success.
                            if (news != null && news.length > 0) {
                                List<NoticeItem> items = new ArrayList<>(news.length);
                                for (int i = 0; i < news.length; i++) {
                                    NoticeItem item = new NoticeItem();
                                    item.title = news[i].sTitle;
                                    item.summary = news[i].sSummary;
                                    item.content = news[i].sContent;
                                    item.contentUrl = news[i].sContentUrl;
                                    item.businessType = news[i].iBusinessType;
                                    item.beginTime = news[i].lBeginTime;
                                    item.endTime = news[i].lEndTime;
                                    items.add(item);
                                }
                                result.announcements = items;
                            }
                        } else {
                            result.errorCode = -1;
                        }
                    } else {
                        result.errorCode = -1;
                    }
                } else {
                    result.errorCode = -1;
                }

                deliver(resultListener, result);
            }
        });
    }

    private void deliver(final ResultListener resultListener, final AnnouncementResult result) {
        // With a null listener the result is dropped, though the request has already run.
        if (resultListener != null) {
            UiThread.post(new Runnable() {
                @Override
                public void run() {
                    resultListener.onResult(result);
                }
            });
        }
    }

}
