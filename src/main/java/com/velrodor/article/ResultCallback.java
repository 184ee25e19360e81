package com.velrodor.article;

/**
 * Single-method callback that delivers a result string and a flag.
 */
public interface ResultCallback<T> {

    void onResult(String result, boolean yuyueFlag);

}
