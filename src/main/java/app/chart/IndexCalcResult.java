package app.chart;

import com.dg.index.calc.DGCalcOutput;

/**
 * 一次本地公式计算的结果; 公式无内容, 编译失败或被回调拒绝时 output 为 null
 */
public class IndexCalcResult {
    public DGCalcOutput output;
}
