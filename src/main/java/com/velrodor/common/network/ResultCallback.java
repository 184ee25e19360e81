package com.velrodor.common.network;

/**
 * API返回接口
 */
public interface ResultCallback {

    /**
     * 结果通知
     *
     * @param status 状态
     */
    void onResult(int status);
}
