package com.velrodor.common.network;

import com.velrodor.h2.account.model.OptionalStock;

import java.util.List;

/**
 * 自选变更监听
 */
public interface OptionalDataChangeListener {

    /**
     * 自选变更回调
     *
     * @param data 自选股列表
     */
    void onOptionalDataChange(List<OptionalStock> data);
}
