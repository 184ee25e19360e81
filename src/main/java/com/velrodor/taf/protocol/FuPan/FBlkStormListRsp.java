/*
 * Response carrying an integer date and two arrays, vecBlkCoreStorm on tag 1 and vecBlkCommStorm
 * on tag 2, with the same tags, order and null handling as FBlkQipaoRsp. The difference is the
 * element type, FBlockStormList202209 rather than FBlockStormEye202209, so each array is decoded
 * with a different template. Each array is written only when non-null and read as optional.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FBlkStormListRsp extends JceStruct {
    static FBlockStormList202209[] cache_vecBlkCoreStorm;
    static FBlockStormList202209[] cache_vecBlkCommStorm;
    public int iDate = 0;
    public FBlockStormList202209[] vecBlkCoreStorm = null;
    public FBlockStormList202209[] vecBlkCommStorm = null;

    public FBlkStormListRsp() {
    }

    public FBlkStormListRsp(int iDate, FBlockStormList202209[] vecBlkCoreStorm, FBlockStormList202209[] vecBlkCommStorm) {
        this.iDate = iDate;
        this.vecBlkCoreStorm = vecBlkCoreStorm;
        this.vecBlkCommStorm = vecBlkCommStorm;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.beginRead();
        this.iDate = in.read(this.iDate, 0, false);
        // Each list is decoded through its own cache template, so both lists come back even if
        // only one is present.
        this.vecBlkCoreStorm = in.read(cache_vecBlkCoreStorm, 1, false);
        this.vecBlkCommStorm = in.read(cache_vecBlkCommStorm, 2, false);
        this._jce_double_precision_ = in.endRead();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // Restored before the first write so nested structs encode doubles with the captured
        // setting; it must stay ahead of the out.write calls.
        out.setDoublePrecision(this._jce_double_precision_);
        out.write(this.iDate, 0);
        FBlockStormList202209[] vecBlkCoreStorm = this.vecBlkCoreStorm;
        if (vecBlkCoreStorm != null) {
            out.write(vecBlkCoreStorm, 1);
        }

        FBlockStormList202209[] vecBlkCommStorm = this.vecBlkCommStorm;
        if (vecBlkCommStorm != null) {
            out.write(vecBlkCommStorm, 2);
        }

        out.endWrite();
    }

    static {
        // Separate one-element templates per tag; neither holds decoded data.
        cache_vecBlkCoreStorm = new FBlockStormList202209[1];
        FBlockStormList202209 list = new FBlockStormList202209();
        cache_vecBlkCoreStorm[0] = list;
        cache_vecBlkCommStorm = new FBlockStormList202209[1];
        FBlockStormList202209 list1 = new FBlockStormList202209();
        cache_vecBlkCommStorm[0] = list1;
    }
}
