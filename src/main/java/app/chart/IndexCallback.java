package app.chart;

import com.dg.index.calc.DGCalcInputData;

import java.util.List;

/**
 * 本地公式计算的回调
 */
public interface IndexCallback {

    /**
     * 公式编译后调用 (工作线程), 返回 false 则不计算
     *
     * @param requiredInputFields 公式需要的输入字段
     */
    boolean shouldContinue(List<String> requiredInputFields, DGCalcInputData inputData);

    /** 计算完成, 在主线程回调 */
    void onResult(IndexCalcResult calcResult);
}
