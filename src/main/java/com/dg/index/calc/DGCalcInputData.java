/*
 * Plain input holder with no checks; DGCalcOutput's result list lines up with klineDataList bar by
 * bar.
 */
package com.dg.index.calc;

import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.List;

/**
 * 公式计算的输入: 股票, K线周期与K线数据, 分类与流通股本
 */
public class DGCalcInputData {
    public short setCode;
    public String code;
    public int period;
    public int category;
    public double capital;
    public List<UPMarketKLineData> klineDataList;
}
