/*
 * Holds a short market number and a short array of type numbers at tags 0 and 1; HJPJLReq sends an
 * array of these at its tag 3. The market is always written, and the array only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMarketTypeFilt extends JceStruct {
    /**
     * One-element template that makes the reader decode tag 1 as a short array; its slot is set to
     * 0 in the static block.
     */
    static short[] cache_vecType = new short[1];
    public short shtMarket = 0;
    public short[] vecType = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.write(this.shtMarket, 0);
        short[] vecType = this.vecType;
        if (vecType != null) {
            // A null array omits tag 1, while an empty one is still sent.
            jceOutputStream.write(vecType, 1);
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
        // The template only fixes the element type; the decoded array takes the length that was
        // sent.
        this.vecType = jceInputStream.read(cache_vecType, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    static {
        cache_vecType[0] = 0;
    }

    public HMarketTypeFilt() {
    }

    /**
     * The array is stored by reference, so it stays shared with the caller.
     */
    public HMarketTypeFilt(short shtMarket, short[] vecType) {
        this.shtMarket = shtMarket;
        this.vecType = vecType;
    }
}
