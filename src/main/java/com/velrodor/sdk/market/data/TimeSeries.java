/*
 * One double value with long start and end times, all zero by default.
 */
package com.velrodor.sdk.market.data;

public class TimeSeries {
    public double value = 0.0D;
    public long startTime = 0;
    public long endTime = 0;
}
