package com.velrodor.sdk.market.data;

public class ChartData {

    public ChartPoint[] points = null;

    public static final class ChartPoint {
        /**
         * No field has an initializer, so each starts at 0.
         */
        public int time;
        public double value;
        public double high;
        public double low;
    }
}
