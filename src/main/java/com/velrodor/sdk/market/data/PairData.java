/*
 * Pairs two MoneyFlowData values with a latest one and an int count starting at 0.
 */
package com.velrodor.sdk.market.data;

public final class PairData {
    public int time;

    public MoneyFlowData first;
    public MoneyFlowData second;

    public int count = 0;
    public MoneyFlowData latest = null;
}
