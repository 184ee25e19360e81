/*
 * Holds chart points in an array of ChartPoint, each a set of numeric fields with no logic.
 */
package com.velrodor.sdk.market.data;

public class ChartData {

    public ChartPoint[] points = null;

    public static final class ChartPoint {
        public int iTime;
        public double fSZNet;
        public double fSHNet;
        public double fNetFlow;
        public int time;
        public double value;
        public double high;
        public double low;
    }
}
