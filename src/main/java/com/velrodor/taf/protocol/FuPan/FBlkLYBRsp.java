/*
 * Response pairing one FBlockClassifyLYB struct on tag 0 with an integer date on tag 1. The struct
 * is optional both ways: writeTo skips a null one, and readFrom uses the static instance built at
 * class load as the template for tag 0.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FBlkLYBRsp extends JceStruct {
    static FBlockClassifyLYB cache_stBlockLYB;
    public FBlockClassifyLYB stBlockLYB = null;
    public int iDate = 0;

    public FBlkLYBRsp() {
    }

    public FBlkLYBRsp(FBlockClassifyLYB stBlockLYB, int iDate) {
        this.stBlockLYB = stBlockLYB;
        this.iDate = iDate;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.beginRead();
        this.stBlockLYB = (FBlockClassifyLYB)in.read(cache_stBlockLYB, 0, false);
        this.iDate = in.read(this.iDate, 1, false);
        this._jce_double_precision_ = in.endRead();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.setDoublePrecision(this._jce_double_precision_);
        FBlockClassifyLYB stBlockLYB = this.stBlockLYB;
        if (stBlockLYB != null) {
            out.write(stBlockLYB, 0);
        }

        // The date is written after the struct so the tags go out in ascending order, the same
        // order readFrom reads them.
        out.write(this.iDate, 1);
        out.endWrite();
    }

    static {
        cache_stBlockLYB = new FBlockClassifyLYB();
    }
}
