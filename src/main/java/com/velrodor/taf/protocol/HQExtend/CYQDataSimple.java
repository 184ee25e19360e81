/*
 * Wraps a single PriceVolume array at JCE tag 1, the type used for the gain and loss blocks of the
 * CYQ records.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CYQDataSimple extends JceStruct {
    /**
     * 筹码详细分布
     */
    public PriceVolume[] vChip = null;

    public CYQDataSimple() {
    }

    public CYQDataSimple(PriceVolume[] vChip) {
        this.vChip = vChip;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The array sits at tag 1, not 0, in both readFrom and writeTo, so data for this struct
        // must use tag 1.
        this.vChip = jceInputStream.read(cache_vChip, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vChip != null) {
            jceOutputStream.write(this.vChip, 1);
        }
        jceOutputStream.endWrite();
    }

    static PriceVolume[] cache_vChip = new PriceVolume[1];

    static {
        cache_vChip[0] = new PriceVolume();
    }
}
