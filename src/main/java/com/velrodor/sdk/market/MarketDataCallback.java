package com.velrodor.sdk.market;

/**
 * 行情数据请求结果回调接口
 *
 */
public interface MarketDataCallback {

    /**
     * 行情数据请求结果回调接口
     * @param result 结果
     */
    void onResult(MarketResult result);
}
