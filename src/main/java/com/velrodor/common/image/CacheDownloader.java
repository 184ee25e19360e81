/*
 * Supplies Picasso with image bytes fetched through the shared HttpClient with caching enabled. On
 * the first load it installs a process-wide HttpResponseCache in the app cache directory. Each
 * load reads the whole body into memory and wraps it as a stream.
 */
package com.velrodor.common.image;

import android.content.Context;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.StatFs;

import com.squareup.picasso.Downloader;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

/**
 * 使用HTTP缓存的图片下载器
 */
class CacheDownloader implements Downloader {
    private static HttpResponseCache httpCache;
    private static final Object lock = new Object();

    private final Context context;
    private final HttpClient client;

    CacheDownloader(Context context) {
        this.context = context;
        client = HttpClient.getInstance();
        client.setUseCaches(true);
    }

    private static void installCache(Context context) {
        // The outer null check skips the lock once a cache exists, and the inner one stops a
        // second install. A cache already installed in the process is reused instead of replaced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && httpCache == null) {
            // Any failure while installing is swallowed. httpCache then stays null, so the load
            // goes on without a disk cache and the next load tries again.
            try {
                synchronized (lock) {
                    if (httpCache == null) {
                        File cacheDir = getImageCacheDir(context);
                        httpCache = HttpResponseCache.getInstalled();
                        if (httpCache == null) {
                            httpCache = HttpResponseCache.install(cacheDir, calcCacheSize(cacheDir));

                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public Downloader.Response load(Uri uri, int networkPolicy) throws IOException {
        installCache(context);
        // The full body is held in memory, and its length is passed to Picasso as the content
        // length.
        byte[] data = client.execute(HttpRequest.get(uri.toString())).getBody();
        return new Downloader.Response(new ByteArrayInputStream(data), false, data.length);
    }

    /**
     * The response cache is process-wide, so it stays installed; only its pending writes are
     * flushed.
     */
    @Override
    public void shutdown() {
        if (httpCache != null) {
            httpCache.flush();
        }
    }

    private static File getImageCacheDir(Context context) {
        File cache = new File(context.getApplicationContext().getCacheDir(), "up-image-cache");
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    private static long calcCacheSize(File dir) {
        long size = 5 * 1024 * 1024; // 5M
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // Two percent of the volume's total size, clamped to 5 to 50 MiB. For example, 1 GiB
            // gives about 20.5 MiB, which is kept, and 100 MiB gives 2 MiB, which is raised to 5
            // MiB. If StatFs throws IllegalArgumentException, the 5 MiB default stands.
            long available = ((long) statFs.getBlockCount()) * statFs.getBlockSize() / 50; // 2%
            size = available;
        } catch (IllegalArgumentException ignored) {
        }
        return Math.max(Math.min(size, 50 * 1024 * 1024), 5 * 1024 * 1024); // 5M~50M
    }
}
