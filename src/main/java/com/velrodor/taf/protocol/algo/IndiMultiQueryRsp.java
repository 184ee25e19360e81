/*
 * Carries an int mode, a byte array and an error string through the tagged JceStruct stream with
 * tags 1 to 3. mode is always written, and the two reference fields only when non-null.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndiMultiQueryRsp extends JceStruct {
    /**
     * Private default, so mode starts at 0 when the no-argument constructor is used.
     */
    private static final int MODE_VALUE = 0;

    public int mode = MODE_VALUE;
    public byte[] data = null;
    public String errMsg = "";

    public IndiMultiQueryRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        this.mode = jceinputstream.read(this.mode, 1, false);
        // cache_data is a one-byte sample array that tells read to decode a byte array for data.
        this.data = jceinputstream.read(cache_data, 2, false);
        this.errMsg = jceinputstream.readString(3, false);
        this._jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.setDoublePrecision(this._jce_double_precision_);
        jceoutputstream.write(this.mode, 1);
        if (this.data != null) {
            jceoutputstream.write(this.data, 2);
        }
        if (this.errMsg != null) {
            jceoutputstream.write(this.errMsg, 3);
        }
        jceoutputstream.endWrite();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    /**
     * data is kept by reference, not copied.
     */
    public IndiMultiQueryRsp(int mode, byte[] data, String errMsg) {
        this.mode = mode;
        this.data = data;
        this.errMsg = errMsg;
    }

    static int cache_mode;
    static byte[] cache_data;
    static {
        cache_data = new byte[1];
        cache_data[0] = 0;
    }
}
