/*
 * Each start bumps a generation counter and launches a worker thread tagged with it. The worker
 * goes on only while state is RUNNING and its generation is still current, and it checks this
 * after every read. State changes that race with the worker happen under the object's lock. A
 * download can be started again after it finishes, fails or is cancelled.
 */
package com.velrodor.taf.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into a file on its own thread, reporting progress (0..100), success or
 * failure to its callback on the main thread, where the screens that use it update their views.
 * A failed or cancelled download leaves no file.
 */
public class HttpDownloader {
    public static final int STATE_RUNNING = DownloadState.RUNNING;
    public static final int STATE_FINISHED = DownloadState.SUCCESS;

    public interface Callback {
        void onHttpDownloaderProgress(HttpDownloader downloader, int progress);

        void onHttpDownloaderFailed(HttpDownloader downloader, Exception error);

        void onHttpDownloaderFinished(HttpDownloader downloader);
    }

    private final String url;
    private final File file;
    private final Callback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int state = DownloadState.IDLE;
    /**
     * A worker whose number no longer matches this counter stops and reports nothing, so an old
     * thread cannot overwrite a newer run's state or delete its file.
     */
    private volatile int generation;

    public HttpDownloader(String url, File file, Callback callback) {
        this.url = url;
        this.file = file;
        this.callback = callback;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public int getState() {
        return state;
    }

    public synchronized void start() {
        // A second start while one is running is ignored, so no parallel writer opens the same
        // file.
        if (state == STATE_RUNNING) {
            return;
        }
        state = STATE_RUNNING;
        final int gen = ++generation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(gen);
            }
        }, "HttpDownloader").start();
    }

    /**
     * Only marks the state; the worker notices at its next read, deletes the file and sends no
     * failure callback. Cancelling an idle, finished or failed download does nothing.
     */
    public synchronized void cancel() {
        if (state == STATE_RUNNING) {
            state = DownloadState.INTERRUPTED;
        }
    }

    private void download(final int gen) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            // Any status other than 200 is a failure and ends in the catch below.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // -1 when the server sends no length.
            long total = conn.getContentLengthLong();
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (state != STATE_RUNNING || gen != generation) {
                        throw new IOException("cancelled");
                    }
                    out.write(buf, 0, n);
                    done += n;
                    // For example, 4096 of 16384 bytes gives 25; with an unknown length progress
                    // stays 0. A callback is posted only when the percentage changes, so a run
                    // posts at most 101 of them.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress && callback != null) {
                        lastProgress = progress;
                        final int shown = progress;
                        mainHandler.post(() -> callback.onHttpDownloaderProgress(this, shown));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // Checked again under the lock so that a cancel or restart landing after the last read
            // still wins over success.
            synchronized (this) {
                if (state != STATE_RUNNING || gen != generation) {
                    throw new IOException("cancelled");
                }
                state = STATE_FINISHED;
            }
            if (callback != null) {
                mainHandler.post(() -> callback.onHttpDownloaderFinished(this));
            }
        } catch (Exception e) {
            boolean cancelled;
            synchronized (this) {
                // A restarted download owns the file now, so a stale worker leaves the file, the
                // state and the callbacks alone.
                if (gen != generation) {
                    return;
                }
                // A cancel ends as INTERRUPTED with no callback, and any other error becomes
                // FAILED and is reported; in both cases the partial file is deleted.
                cancelled = state == DownloadState.INTERRUPTED;
                state = cancelled ? DownloadState.INTERRUPTED : DownloadState.FAILED;
                file.delete();
            }
            if (callback != null && !cancelled) {
                mainHandler.post(() -> callback.onHttpDownloaderFailed(this, e));
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
