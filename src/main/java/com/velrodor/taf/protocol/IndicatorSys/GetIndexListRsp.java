/*
 * Carries two optional arrays through the JCE tag stream: drawline configs under tag 1 and formula
 * ids under tag 2. readFrom decodes each tag by handing the stream a static one-element array that
 * shows it the element type. writeTo emits only the arrays that are non-null, in the same
 * ascending tag order readFrom consumes them.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetIndexListRsp extends JceStruct {
    public IndexDrawlineConfig[] vData = null;
    public int[] vFormulaID = null;

    public GetIndexListRsp() {
    }

    public GetIndexListRsp(IndexDrawlineConfig[] vData, int[] vFormulaID) {
        this.vData = vData;
        this.vFormulaID = vFormulaID;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    /**
     * These prototype arrays are built once in the static block and shared by every instance. They
     * only tell the reader which element type to decode, so they hold no per-message data.
     */
    static IndexDrawlineConfig[] cache_vData;
    static int[] cache_vFormulaID;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        vData = jceInputStream.read(cache_vData, 1, false);
        vFormulaID = jceInputStream.read(cache_vFormulaID, 2, false);
        // The value endRead returns is kept so that writeTo can hand the same double-precision
        // setting back to the output stream. A decoded struct therefore re-encodes with the
        // setting it was read with.
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (vData != null) {
            jceOutputStream.write(vData, 1);
        }
        if (vFormulaID != null) {
            jceOutputStream.write(vFormulaID, 2);
        }
        jceOutputStream.endWrite();
    }

    static {
        cache_vData = new IndexDrawlineConfig[1];
        cache_vData[0] = new IndexDrawlineConfig();

        cache_vFormulaID = new int[1];
        cache_vFormulaID[0] = 0;
    }
}
