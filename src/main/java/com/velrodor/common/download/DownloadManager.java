/*
 * Downloads a URL into a directory through HttpDownloader, naming the file with the MD5 hex of the
 * URL. startDownload writes to a "_temp" sibling file, and the finished callback renames that file
 * to the final name. An existing target file is reported as success at once, without any network
 * access. The static pendingTasks map, keyed by URL, links startDownload to the HttpDownloader
 * callbacks, which find their task again through httpDownloader.getUrl(). While a URL is pending,
 * later requests for it return with no callback.
 */
package com.velrodor.common.download;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.base.encrypt.CryptoHelper;
import com.velrodor.taf.download.HttpDownloader;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager implements HttpDownloader.Callback {
    /**
     * 下载后结果保存到 File files, 用MD5加密URL作为文件名
     * 下载失败文件不保存， 同时通过onDownloadResult返回是否失败
     * 所有下载保存后不删除，目标文件已存在时不再重复下载。
     * 对于如何保存下载文件，比如放在cache,external, 不同的需求不一样，需要自己实现。
     */

    private static ConcurrentHashMap<String, DownloadTask> pendingTasks =
            new ConcurrentHashMap<>();
    /**
     * volatile makes the double-checked locking in getInstance publish the fully built instance to
     * other threads.
     */
    private static volatile DownloadManager instance;

    private DownloadManager(Context context) {

    }

    /**
     * 通过URL下载文件，最后保存到 File files 中
     * @param context
     * @param url
     * @param files
     */
    public static void download(Context context, String url, File files,
                                DownloadCallback callback){

        getInstance(context).startDownload(url, files, callback);
    }

    private static DownloadManager getInstance(Context context){
        if (instance == null){
            synchronized (DownloadManager.class){
                if (instance == null){
                    instance = new DownloadManager(context);
                }
            }
        }
        return instance;

    }

    /**
     * synchronized makes the pending check and the put act as one step, so two callers cannot both
     * start the same URL.
     */
    private synchronized void startDownload(String url, File path,
                               DownloadCallback callback){
        // An empty URL, a duplicate pending URL or an empty hash returns without calling the
        // callback.
        if (TextUtils.isEmpty(url)){
            return;
        }
        if (pendingTasks.containsKey(url)){
            return;
        }
        String md5 = CryptoHelper.md5Hex(url);
        if (TextUtils.isEmpty(md5)){
            return;
        }

        // path is treated as a directory, and the hashed URL is the file name inside it.
        File targetFile = new File(path, md5);
        if (targetFile.exists()){
            notifyCallback(callback, 0, url, targetFile);
            return;
        }

        File tempFile = new File(path, md5+"_temp");
        // Removes a partial file left by an earlier run before downloading again.
        tempFile.delete();
        HttpDownloader httpDownloader = new HttpDownloader(url, tempFile, this);
        // The task is registered before start so that the finished or failed callback can find it.
        pendingTasks.put(url, new DownloadTask(httpDownloader, targetFile, tempFile,
                callback));
        httpDownloader.start();
    }

    private void notifyCallback(DownloadCallback callback, int code,
                                String url, File targetFile){
        if (callback != null){
            DownloadResult r = new DownloadResult();
            r.setCode(code);
            r.setUrl(url);
            r.setFile(targetFile);
            callback.onDownloadResult(r);
        }
    }


    @Override
    public void onHttpDownloaderProgress(HttpDownloader httpDownloader, int i) {

    }

    @Override
    public void onHttpDownloaderFinished(HttpDownloader httpDownloader) {
        String url = httpDownloader.getUrl();
        DownloadTask task = pendingTasks.get(url);
        if (task != null){
            File targetFile = task.targetFile;
            File tempFile = task.tempFile;
            // The target is deleted first because File.renameTo can fail when the destination
            // already exists on some platforms.
            targetFile.delete();
            boolean success = tempFile.renameTo(targetFile);
            if (success){
                notifyCallback(task.callback, 0, url, targetFile);
            } else {
                // Failure still reports the target path, even though that file may not exist.
                notifyCallback(task.callback, -1, url, targetFile);
            }
        }
        // Removal happens after the callback, so a new request for the same URL made inside that
        // callback is dropped as still pending.
        pendingTasks.remove(url);
    }

    @Override
    public void onHttpDownloaderFailed(HttpDownloader httpDownloader, Exception e) {
        String url = httpDownloader.getUrl();
        DownloadTask task = pendingTasks.get(url);
        if (task != null){
            File targetFile = task.targetFile;
            // Only the partial temp file is deleted; an earlier completed target is left
            // untouched.
            task.tempFile.delete();
            notifyCallback(task.callback, -1, url, targetFile);
        }
        pendingTasks.remove(url);
    }

    private static class DownloadTask {
        File targetFile;
        File tempFile;
        DownloadCallback callback;

        DownloadTask(HttpDownloader httpDownloader, File targetFile,
                     File tempFile, DownloadCallback callback){
            this.targetFile = targetFile;
            this.tempFile = tempFile;
            this.callback = callback;
        }
    }
}
