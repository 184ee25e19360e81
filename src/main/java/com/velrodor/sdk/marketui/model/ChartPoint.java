/*
 * Plain mutable holder for an index span and its minimum and maximum values.
 */
package com.velrodor.sdk.marketui.model;

public class ChartPoint {

    public int startIndex;
    public int endIndex;
    public double minValue;
    public double maxValue;
}
