package com.velrodor.sdk.market.data;

/**
 * 资金流向: 超大/大/中/小单的流入流出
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
}
