/*
 * Runs each market request on a small static thread pool and reports the outcome to a listener.
 * send passes the request to execute. On a pool thread, execute makes a blocking call through the
 * network client. When the result code is 103 it decodes the payload and parses it again, then
 * calls onSuccess, or onFailure with code -3. The pool, its bounded queue and its rejection policy
 * are static, so every instance shares them; only the context and listener belong to each
 * instance.
 */
package com.velrodor.common.market.fupan.dispatch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrodor.base.log.UPLog;
import com.velrodor.sdk.market.codec.BufferDecoder;
import com.velrodor.taf.net.TafClient;
import com.velrodor.taf.call.TafResponse;
import com.velrodor.taf.wup.WupPacket;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/***
 * 描述：在线程池中执行网络请求
 */
public final class HttpRequestExecutor {

    /**
     * Both callbacks run on a pool worker thread, not the caller's thread, so an implementation
     * that touches thread-bound state must hand the work off itself.
     */
    public interface ResultListener {
        void onSuccess(PendingRequest request, TafResponse response);

        void onFailure(PendingRequest req, int errCode, Throwable error);
    }


    /**
     * Holds at most 256 waiting tasks beyond the two running ones; the 257th waiting submission
     * goes to rejectionHandler.
     */
    private static final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(256);
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Starts at 1, so threads are named ...-thread-1, ...-thread-2 in creation order.
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return new Thread(runnable, "UPMarketFPHttpNetwork-thread-" + counter.getAndIncrement());
        }
    };

    // 队列已满时丢弃最早的请求，再放入新请求
    private static final RejectedExecutionHandler rejectionHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            // The polled task is discarded without running, so the listener of that request never
            // receives onSuccess or onFailure.
            threadPoolExecutor.getQueue().poll();
            threadPoolExecutor.execute(runnable);
        }
    };


    /**
     * Core and maximum size are both 2, so at most two requests are in flight at once; the
     * 10-second keep-alive only governs threads above the core size, and this pool never creates
     * any.
     */
    private static final Executor executor = new ThreadPoolExecutor(2,
            2,
            10,
            TimeUnit.SECONDS,
            queue,
            threadFactory,
            rejectionHandler);

    private final Context context;
    private final ResultListener listener;


    /**
     * 构造函数
     * @param context   context
     * @param listener 结果监听器
     */
    HttpRequestExecutor(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * 发送请求
     * @param request 请求
     */
    void send(final PendingRequest request) {
        execute(context, request, listener);
    }


    /**
     * 执行网络请求.
     *
     * @param request  请求数据
     * @param listener 结果回调监听器
     */
    private static void execute(final Context context, final PendingRequest request, final ResultListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker until the client returns; taf.packet may be null, which skips
                // the 103 branch.
                TafResponse taf = TafClient.getInstance(context).send(request.netRequest);
                WupPacket packet = taf.packet;

                // 结果码 103 时先解码数据，再重新解析响应
                if (packet != null && packet.getResultCode() == 103) {
                    try {
                        byte[] buf = BufferDecoder.decode(packet.getData());
                        packet.setData(buf);
                        // The response is rebuilt from the request's own decode of the decoded
                        // packet; if decoding or parsing throws, the error is only logged and taf
                        // keeps the original response for the success test below.
                        taf = TafResponse.of(request.netRequest.decode(packet), packet);
                    } catch (Exception e) {
                        UPLog.error(context, "UPMarketFPHttpNetwork", e.getMessage());
                    }
                }
                // With no listener the response is dropped after the call completes.
                if (listener != null) {
                    if (taf.isSuccess()) {
                        listener.onSuccess(request, taf);
                    } else {
                        // Every unsuccessful response is reported with the same code -3, and
                        // taf.error may be null.
                        listener.onFailure(request, -3, taf.error);
                    }
                }
            }
        });
    }
}
