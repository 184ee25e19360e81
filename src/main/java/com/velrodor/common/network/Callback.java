/*
 * Single-method callback that receives the outcome of an operation wrapped in a ResultHolder.
 */
package com.velrodor.common.network;

public interface Callback<T> {

    void onCallback(ResultHolder<T> result);
}
