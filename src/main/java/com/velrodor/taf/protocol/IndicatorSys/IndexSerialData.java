/*
 * Carries one series record as a JCE struct: type and date ints, a mode with a byte payload, a
 * reset flag, a data flag, a period type, a serial type and a reset index under tags 1 to 10.
 * readFrom and writeTo walk the tags in the same ascending order. Only data is optional on output;
 * every other field is a primitive that is always written. The double-precision setting from
 * endRead is passed back to the output stream first.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexSerialData extends JceStruct {
    public int eBusType;
    public int iType;
    public int iDate;
    public int mode;
    public byte[] data;
    public boolean bReset;
    public int iDataFlag;
    public int ePeriodType;
    public int iSerialType;
    public int nResetIndex;

    /**
     * Several defaults are non-zero: mode 1, iDataFlag -1, ePeriodType 7 and nResetIndex -1. Since
     * readFrom passes the current value as the fallback, a fresh instance reading a stream that
     * has only tags 1 to 3 ends with exactly these values.
     */
    public IndexSerialData() {
        this.eBusType = 0;
        this.iType = 0;
        this.iDate = 0;
        this.mode = 1;
        this.data = null;
        this.bReset = false;
        this.iDataFlag = -1;
        this.ePeriodType = 7;
        this.iSerialType = 0;
        this.nResetIndex = -1;
    }

    public IndexSerialData(int eBusType, int iType, int iDate, int mode, byte[] data, boolean bReset, int iDataFlag, int ePeriodType, int iSerialType, int nResetIndex) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.iDate = iDate;
        this.mode = mode;
        this.data = data;
        this.bReset = bReset;
        this.iDataFlag = iDataFlag;
        this.ePeriodType = ePeriodType;
        this.iSerialType = iSerialType;
        this.nResetIndex = nResetIndex;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {

    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.eBusType = jceInputStream.read(this.eBusType, 1, false);
        this.iType = jceInputStream.read(this.iType, 2, false);
        this.iDate = jceInputStream.read(this.iDate, 3, false);
        this.mode = jceInputStream.read(this.mode, 4, false);
        // cache_data is a one-byte prototype for the type of tag 5; data receives the decoded
        // bytes.
        this.data = jceInputStream.read(cache_data, 5, false);
        this.bReset = jceInputStream.read(this.bReset, 6, false);
        this.iDataFlag = jceInputStream.read(this.iDataFlag, 7, false);
        this.ePeriodType = jceInputStream.read(this.ePeriodType, 8, false);
        this.iSerialType = jceInputStream.read(this.iSerialType, 9, false);
        this.nResetIndex = jceInputStream.read(this.nResetIndex, 10, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.eBusType, 1);
        jceOutputStream.write(this.iType, 2);
        jceOutputStream.write(this.iDate, 3);
        jceOutputStream.write(this.mode, 4);
        // Null data drops tag 5 entirely, while an empty array is still written.
        if (this.data != null) {
            jceOutputStream.write(this.data, 5);
        }
        jceOutputStream.write(this.bReset, 6);
        jceOutputStream.write(this.iDataFlag, 7);
        jceOutputStream.write(this.ePeriodType, 8);
        jceOutputStream.write(this.iSerialType, 9);
        jceOutputStream.write(this.nResetIndex, 10);
        jceOutputStream.endWrite();
    }

    static int cache_eBusType;
    static int cache_ePeriodType;
    static int cache_iSerialType;
    static int cache_mode;
    static byte[] cache_data;
    static {
        cache_data = new byte[1];
        cache_data[0] = 0;
    }
}
