/*
 * Response struct holding nDate on tag 0 and an array of FUltraShorttermStkSimpleIf on tag 1.
 * readFrom decodes the array by using a one-element static sample array as its type template.
 * writeTo always writes nDate and writes the array only when it is non-null. The precision flag
 * from endRead is passed back to the output stream before writing.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FUltraShortStkPoolLYBRsp extends JceStruct {
    /**
     * Sample array whose single slot is filled in the static block, so read knows which struct
     * type to decode for each element of tag 1.
     */
    static FUltraShorttermStkSimpleIf[] cache_vecStk = new FUltraShorttermStkSimpleIf[1];
    public int nDate = 0;
    public FUltraShorttermStkSimpleIf[] vecStk = null;

    public FUltraShortStkPoolLYBRsp() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.nDate = jceInputStream.read(this.nDate, 0, false);
        this.vecStk = jceInputStream.read(cache_vecStk, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.nDate, 0);
        // A null vecStk is left out, so the receiver finds tag 1 absent rather than an empty
        // array.
        FUltraShorttermStkSimpleIf[] vecStk = this.vecStk;
        if (vecStk != null) {
            jceOutputStream.write(vecStk, 1);
        }
        jceOutputStream.endWrite();
    }

    public FUltraShortStkPoolLYBRsp(int nDate, FUltraShorttermStkSimpleIf[] vecStk) {
        this.nDate = nDate;
        this.vecStk = vecStk;
    }

    static {
        cache_vecStk[0] = new FUltraShorttermStkSimpleIf();
    }

}
