/*
 * Receives the outcome of a DownloadManager download.
 */
package com.velrodor.common.download;

public interface DownloadCallback {
    /**
     * 下载结果回调
     * @param result
     */
    void onDownloadResult(DownloadResult result);
}
