/*
 * Same shape as ShortArrayData: count starts at 0 and values starts null.
 */
package com.velrodor.sdk.market.data;

public class ShortArrayInfo {

    public int count;
    public short[] values;
}
