/*
 * Holds three long counters and two string arrays and moves them through the tagged JceStruct
 * stream, using tags 1 to 5 in the same order for reading and writing. The counters are always
 * written, and the arrays only when non-null.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorStatisInfoRsp extends JceStruct {
    public long totCount = 0L;
    public long nanCount = 0L;
    public long zeroCount = 0L;
    public String[] nanSymbols = null;
    public String[] zeroSymbols = null;

    public FactorStatisInfoRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        this.totCount = jceinputstream.read(this.totCount, 1, false);
        this.nanCount = jceinputstream.read(this.nanCount, 2, false);
        this.zeroCount = jceinputstream.read(this.zeroCount, 3, false);
        // The static sample arrays tell the stream to decode string arrays; their single
        // placeholder element only fixes the element type.
        this.nanSymbols = jceinputstream.read(cache_nanSymbols, 4, false);
        this.zeroSymbols = jceinputstream.read(cache_zeroSymbols, 5, false);
        this._jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.setDoublePrecision(this._jce_double_precision_);
        jceoutputstream.write(this.totCount, 1);
        jceoutputstream.write(this.nanCount, 2);
        jceoutputstream.write(this.zeroCount, 3);
        if (this.nanSymbols != null) {
            jceoutputstream.write(this.nanSymbols, 4);
        }
        if (this.zeroSymbols != null) {
            jceoutputstream.write(this.zeroSymbols, 5);
        }
        jceoutputstream.endWrite();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    /**
     * The given arrays are stored by reference, not copied, so later changes the caller makes to
     * them also show up in this response.
     */
    public FactorStatisInfoRsp(long totCount, long nanCount, long zeroCount, String[] nanSymbols, String[] zeroSymbols) {
        this.totCount = totCount;
        this.nanCount = nanCount;
        this.zeroCount = zeroCount;
        this.nanSymbols = nanSymbols;
        this.zeroSymbols = zeroSymbols;
    }

    /**
     * Although these are declared after the methods, they are filled when the class is
     * initialized, which happens before any instance can call readFrom.
     */
    static String[] cache_nanSymbols;
    static String[] cache_zeroSymbols;
    static {
        cache_nanSymbols = new String[1];
        cache_nanSymbols[0] = "";

        cache_zeroSymbols = new String[1];
        cache_zeroSymbols[0] = "";
    }
}
