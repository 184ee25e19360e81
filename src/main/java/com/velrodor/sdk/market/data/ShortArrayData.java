/*
 * An int count kept beside a short array, with nothing tying count to values.length.
 */
package com.velrodor.sdk.market.data;

public class ShortArrayData {

    public int count;
    public short[] values;
}
