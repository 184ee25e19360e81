/*
 * Flat numeric fields with no logic; bsType and flag are bytes, so they range from -128 to 127.
 */
package com.velrodor.sdk.market.data;

public final class SnapshotData {
    public int time;
    public byte bsType;
    public long sellNo;
    public long buyNo;

    public int code = 0;
    public double price = 0.0D;
    public long volume = 0L;
    public byte flag = 0;
    public long amount = 0L;
    public long turnover = 0L;
}
