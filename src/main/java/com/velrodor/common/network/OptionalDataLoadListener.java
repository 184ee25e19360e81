package com.velrodor.common.network;

import com.velrodor.h2.account.model.OptionalStock;

import java.util.List;

/**
 * 自选加载成功监听
 */
public interface OptionalDataLoadListener {

    /**
     * 自选加载成功回调
     *
     * @param stockList 自选股列表
     */
    void onOptionalDataLoaded(List<OptionalStock> stockList);
}
