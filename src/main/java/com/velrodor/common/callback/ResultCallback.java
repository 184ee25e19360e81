package com.velrodor.common.callback;

/**
 * 结果回调
 */
public interface ResultCallback<T> {
    /**
     * 结果回调
     *
     * @param result 返回数据结果
     */
    void onResult(T result);
}
