/*
 * Pairs a market number with a byte buffer, a short compression field and an MD5 string, under
 * tags 0 to 3. shtMarket and shtCompress are always written, while the buffer and the string are
 * written only when non-null. The buffer is carried as opaque bytes, and nothing here decompresses
 * it or checks it against sMD5.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMarketBaseBuf extends JceStruct {
    static byte[] cache_vBuf;
    public short shtMarket = 0;
    public byte[] vBuf = null;
    public short shtCompress = 0;
    public String sMD5 = "";

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.write(this.shtMarket, 0);
        byte[] vBuf = this.vBuf;
        // A null buffer drops tag 1, and an empty one is written as a zero-length array.
        if (vBuf != null) {
            jceOutputStream.write(vBuf, 1);
        }
        jceOutputStream.write(this.shtCompress, 2);
        String sMD5 = this.sMD5;
        if (sMD5 != null) {
            jceOutputStream.write(sMD5, 3);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.shtMarket = jceInputStream.read(this.shtMarket, 0, false);
        // The one-byte template marks the element type only; the decoded buffer has the length
        // that was sent.
        this.vBuf = jceInputStream.read(cache_vBuf, 1, false);
        this.shtCompress = jceInputStream.read(this.shtCompress, 2, false);
        this.sMD5 = jceInputStream.readString(3, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    static {
        // Builds the template used at tag 1 in readFrom; its single zero byte exists only to give
        // the array a type.
        byte[] bufTemplate = new byte[1];
        cache_vBuf = bufTemplate;
        bufTemplate[0] = 0;
    }

    public HMarketBaseBuf() {
    }

    /**
     * Stores the buffer reference directly, so the caller must not change the array before writeTo
     * if the sent bytes must match.
     */
    public HMarketBaseBuf(short shtMarket, byte[] vBuf, short shtCompress, String sMD5) {
        this.shtMarket = shtMarket;
        this.vBuf = vBuf;
        this.shtCompress = shtCompress;
        this.sMD5 = sMD5;
    }
}
