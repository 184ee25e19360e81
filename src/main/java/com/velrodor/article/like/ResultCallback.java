/*
 * Single callback through which CircleApi delivers each CircleResponse, run on the UI thread by
 * dispatchResult.
 */
package com.velrodor.article.like;

/**
 * 统一回调接口
 */
public interface ResultCallback {
    void onResult(CircleResponse response);
}
