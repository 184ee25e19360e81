/*
 * Wraps a Picasso RequestCreator in a chainable builder. A load factory creates the wrapper and
 * its request, error, placeholder and resize adjust that request, and into or getBitmap run it.
 * The first wrapper built in the process installs the global Picasso instance, with an LRU memory
 * cache sized from the device memory class and CacheDownloader for fetching. That setup has to
 * happen before Picasso.with, which each factory calls right after construction.
 */
package com.velrodor.common.image;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velrodor.base.utils.StatusBarUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;

/**
 * 图片加载器
 */
public final class PicassoLoader {
    /**
     * Set by every load factory before the wrapper is returned. The chaining methods call it
     * without a null check.
     */
    private RequestCreator request;

    /**
     * volatile, so a thread that reads true also sees the installed Picasso singleton.
     */
    private static volatile boolean initialized = false;

    private PicassoLoader(Context context) {
        if (!initialized) {
            synchronized (PicassoLoader.class) {
                // Picasso accepts setSingletonInstance only once per process and throws otherwise,
                // so the flag is checked again under the lock.
                if (!initialized) {
                    // The global instance is built on the Application rather than the caller's
                    // context.
                    Application app = StatusBarUtils.getApplication(context);
                    Picasso.Builder builder = new Picasso.Builder(app);
                    builder.memoryCache(new LruCache(memoryCacheSize(context)));
                    builder.downloader(new CacheDownloader(app));
                    Picasso.setSingletonInstance(builder.build());
                    initialized = true;
                }
            }
        }
    }

    /**
     * 根据图片Url构建一个图片加载对象
     *
     * @param context 上下文
     * @param url 图片Url地址
     */
    public static PicassoLoader load(Context context, String url) {
        PicassoLoader loader = new PicassoLoader(context);
        try {
            // Empty strings become null because Picasso rejects a blank path with
            // IllegalArgumentException. A null path gives a request that shows only the
            // placeholder.
            loader.request = Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url);
        } catch (IllegalArgumentException e) {
            // Other rejected strings, such as whitespace only, fall back to the same null request.
            loader.request = Picasso.with(context).load((String)null);
        }
        return loader;
    }

    public static PicassoLoader load(Context context, File file) {
        PicassoLoader loader = new PicassoLoader(context);
        loader.request = Picasso.with(context).load(file);
        return loader;
    }

    /**
     * 根据资源ID构建一个图片加载对象
     *
     * @param context 上下文
     * @param resId 资源ID
     */
    public static PicassoLoader load(Context context, int resId) {
        PicassoLoader loader = new PicassoLoader(context);
        loader.request = Picasso.with(context).load(resId);
        return loader;
    }

    /**
     * 设置未加载成功时显示的图片
     *
     * @param resId 图片资源ID
     */
    public PicassoLoader error(int resId) {
        request.error(resId);
        return this;
    }

    /**
     * 设置未开始加载前或加载中时显示的图片
     *
     * @param resId 图片资源ID
     */
    public PicassoLoader placeholder(int resId) {
        request.placeholder(resId);
        return this;
    }

    /**
     * 将图片加载至{@link ImageView}中
     */
    public PicassoLoader into(ImageView view) {
        return into(view, null);
    }

    /**
     * The LoadCallback is adapted to Picasso's Callback. Without one, the plain into is used.
     */
    public PicassoLoader into(final ImageView view, final LoadCallback callback) {
        if (callback == null) {
            request.into(view);
        } else {
            request.into(view, new Callback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });
        }
        return this;
    }

    /**
     * 获取图片Bitmap
     */
    public Bitmap getBitmap() {
        try {
            // get loads synchronously and blocks, and Picasso refuses to run it on the main
            // thread. An IOException is turned into null.
            return request.get();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 调整图片大小
     */
    public PicassoLoader resize(int targetWidth, int targetHeight) {
        request.resize(targetWidth, targetHeight);
        // centerInside scales the image to fit inside the target size while keeping its aspect
        // ratio, so one side can come out smaller.
        request.centerInside();
        return this;
    }

    // 计算内存缓存容量
    private int memoryCacheSize(Context context) {
        final int minSize = 10 * 1024 * 1024;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Apps that request a large heap are sized from the large memory class. Any failure
            // here falls back to 10 MiB.
            int memoryClass = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) ?
                    am.getLargeMemoryClass() : am.getMemoryClass();
            // This is a seventh of the memory class, computed in long bytes. For example, 256 MB
            // gives about 36.6 MiB, which is kept; 48 MB gives about 6.9 MiB, then the max gives
            // 10 MiB. Because of Math.max, 10 MiB is the floor, not the ceiling.
            int size = (int) (1048576L * memoryClass / 7);
            return Math.max(minSize, size);
        } catch (Exception ignored) {
        }
        return minSize; // 10M
    }
}
