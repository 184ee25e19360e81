/*
 * Holder only; position i of indexDataList matches input bar i.
 */
package com.dg.index.calc;

import com.velrodor.sdk.market.data.UPMarketIndexData;

import java.util.List;

/**
 * 公式计算的输出: 与输入K线逐根对应的指标数据
 */
public class DGCalcOutput {
    public List<UPMarketIndexData> indexDataList;
}
