/*
 * Holds two RangeItem values, first and second, each null until assigned; RangeItem keeps start
 * and end as longs and low and high as doubles.
 */
package com.velrodor.sdk.market.data;

public class RangeData {

    public RangeItem first;
    public RangeItem second;

    public static final class RangeItem {
        public int iDate;
        public int iTime;
        public double fTotal;
        public double fBalance;
        public long start;
        public long end;
        public double low;
        public double high;
    }
}
