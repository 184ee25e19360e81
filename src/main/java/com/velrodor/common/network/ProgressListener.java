package com.velrodor.common.network;

/**
 * 进度事件监听
 */
public interface ProgressListener {

    /**
     * 进度变化回调
     *
     * @param current 当前进度
     * @param total   总数
     */
    void onProgress(int current, int total);
}
