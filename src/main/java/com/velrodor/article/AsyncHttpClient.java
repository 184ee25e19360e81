/*
 * Runs OkHttp requests on a pool of five worker threads and hands each result to a callback. One
 * shared client is built when the class loads, with 30-second connect and read timeouts, a TLS
 * context using PinnedTrustManager, and a host check that rejects empty host names before
 * deferring to the platform default verifier. If the TLS setup throws, a default client is used
 * instead. Each request first passes through redirect, and its callback runs on the worker thread.
 */
package com.velrodor.article;

import android.text.TextUtils;

import com.velrodor.common.util.Logger;

import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class AsyncHttpClient {

    /**
     * Called on the pool thread; resp is null when the call threw.
     */
    public interface ResponseCallback {
        void onResponse(Response resp);
    }

    private static final OkHttpClient httpClient = createHttpClient();

    /**
     * Requests beyond five in flight wait in the fixed pool's unbounded task queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(5);

    private static OkHttpClient createHttpClient() {
        SSLContext sslContext;
        final X509TrustManager mTrustManager;
        try {
            mTrustManager = new PinnedTrustManager();
            sslContext = SSLContext.getInstance("TLS");
            // 初始化
            sslContext.init(null, new TrustManager[]{mTrustManager}, new SecureRandom());
        } catch (Exception e) {
            // Any failure while building the TLS context falls back to a default client with no
            // custom timeouts, trust manager or host check.
            return new OkHttpClient();
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).sslSocketFactory(sslContext.getSocketFactory(),
                mTrustManager);
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String url, SSLSession sslSession) {
                return !TextUtils.isEmpty(url)
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(url, sslSession);
            }
        });

        return builder.build();
    }

    /**
     * 系统属性 velrodor.http.host(如 http://127.0.0.1:8080)设置时,所有接口改发到这台主机,路径和参数不变。
     */
    static Request redirect(Request request) {
        String host = System.getProperty("velrodor.http.host");
        HttpUrl target = TextUtils.isEmpty(host) ? null : HttpUrl.parse(host);
        if (target == null) {
            return request;
        }
        // Only scheme, host and port come from the property, so a property on port 8080 sends an
        // https request on the default port to http on 8080.
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return request.newBuilder().url(url).build();
    }

    /**
     * 异步执行请求
     */
    public static void enqueueRequest(final Request request, final ResponseCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Elapsed time covers redirect and the blocking execute and is logged whether or
                // not the call succeeded.
                final long tick = System.currentTimeMillis();

                final Call call = httpClient.newCall(redirect(request));
                Response resp = null;
                try {
                    resp = call.execute();
                } catch (Exception ignored) {
                }

                Logger.debug("http", (Object) (request.url() + " cost: " + (System.currentTimeMillis() - tick)));
                if (callback != null) {
                    callback.onResponse(resp);
                }
            }
        });
    }

}
