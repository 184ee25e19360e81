package com.velrodor.sdk.market.data;

/**
 * 资金流向: 超大/大/中/小单的流入流出, 与主力 (超大+大单), 散户 (中+小单), 大单和超大单的净流入
 */
public class MoneyFlowData {
    public double superLargeIn;
    public double superLargeOut;
    public double largeIn;
    public double largeOut;
    public double mediumIn;
    public double mediumOut;
    public double smallIn;
    public double smallOut;
    /**
     * Net flows are buy less sell; a caller may add another stock's flows onto them.
     */
    public double mainNetFlow;
    public double retailNetFlow;
    public double largeNetFlow;
    public double superNetFlow;
}
