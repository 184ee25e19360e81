/*
 * Receives one DataResult for each finished web-app data request.
 */
package com.velrodor.webapp.data;

/**
 * webapp异步操作回调接口
 */
public interface DataCallback {
    void onResult(DataResult result);
}
