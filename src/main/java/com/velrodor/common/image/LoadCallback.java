package com.velrodor.common.image;

/**
 * 图片加载结果回调
 */
public interface LoadCallback {
    /**
     * 图片加载成功
     */
    void onSuccess();

    /**
     * 图片加载失败
     */
    void onError();
}
