/*
 * Holds two RangeBound references, both null by default; RangeBound has no fields.
 */
package com.velrodor.sdk.market.data;

public class PairRange {

    public RangeBound first;
    public RangeBound second;

    public static class RangeBound {
    }
}
