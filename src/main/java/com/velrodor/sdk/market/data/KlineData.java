/*
 * Holds two arrays of KlinePoint plus separate first and last points, all starting null and not
 * tied to the arrays here.
 */
package com.velrodor.sdk.market.data;

public final class KlineData {

    public KlinePoint[] points = null;
    public KlinePoint[] extraPoints = null;
    public KlinePoint first = null;
    public KlinePoint last = null;

    public static final class KlinePoint {
        public long bigVolume;
        public double price = 0.0D;
        public long volume = 0L;
        public long amount = 0L;
    }
}
