/*
 * Pairs an int mode at tag 1 with a byte payload at tag 2 in a JCE struct. writeTo always writes
 * mode and writes data only when non-null, and readFrom reads both back in order.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexFieldData extends JceStruct {
    public int mode;
    public byte[] data;

    public IndexFieldData() {
        // mode defaults to 1, and readFrom falls back to the current value, so a fresh instance
        // reading a stream without tag 1 keeps mode 1.
        this.mode = 1;
        this.data = null;
    }

    public IndexFieldData(int mode, byte[] data) {
        this.mode = 1;
        this.data = null;
        this.mode = mode;
        this.data = data;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {

    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.mode = jceInputStream.read(this.mode, 1, false);
        this.data = jceInputStream.read(cache_data, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.mode, 1);
        if (this.data != null) {
            jceOutputStream.write(this.data, 2);
        }
        jceOutputStream.endWrite();
    }
    static int cache_mode;
    static byte[] cache_data;
    static {
        // One-byte prototype giving the decoder the type of tag 2.
        cache_data = new byte[1];
        cache_data[0] = 0;
    }
}
