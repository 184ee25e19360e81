/*
 * Holds a typed byte payload with a flag as a JCE struct: iType at tag 1, data at tag 2 and
 * iDataFlag at tag 3. writeTo omits data when null and always writes both ints, and readFrom reads
 * the three tags in the same order.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexSerialDataItem extends JceStruct {
    public int iType;
    public byte[] data;
    public int iDataFlag;

    public IndexSerialDataItem() {
        this.iType = 0;
        this.data = null;
        // iDataFlag defaults to -1, and readFrom keeps the current value when tag 3 is missing, so
        // a fresh instance decoding only tags 1 and 2 reports -1.
        this.iDataFlag = -1;
    }

    public IndexSerialDataItem(int iType, byte[] data, int iDataFlag) {
        this.iType = iType;
        this.data = data;
        this.iDataFlag = iDataFlag;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {

    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.iType = jceInputStream.read(this.iType, 1, false);
        this.data = jceInputStream.read(cache_data, 2, false);
        this.iDataFlag = jceInputStream.read(this.iDataFlag, 3, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.iType, 1);
        if (this.data != null) {
            jceOutputStream.write(this.data, 2);
        }
        jceOutputStream.write(this.iDataFlag, 3);
        jceOutputStream.endWrite();
    }
    static byte[] cache_data;
    static {
        cache_data = new byte[1];
        cache_data[0] = 0;
    }
}
