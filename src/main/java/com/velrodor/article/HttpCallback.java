package com.velrodor.article;

/**
 * Single-method callback that delivers a result string and a flag.
 */
public interface HttpCallback<T> {

    void onResponse(String result, boolean yuyueFlag);

}
