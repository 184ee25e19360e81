package com.velrodor.common.market.fupan.data;

import com.velrodor.common.market.request.MarketResult;

/**
 * 复盘数据请求结果回调接口
 */
public interface MarketDataCallback {

    /**
     * @param result 结果, 在主线程回调
     */
    void onResult(MarketResult result);
}
