/*
 * Reports the outcome of an operation identified by an integer type.
 */
package com.velrodor.market.listener;

public interface OnResultListener {
    void onResult(int type, boolean success);
}
