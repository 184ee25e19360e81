/*
 * Response carrying an integer date and two arrays of FBlockStormEye202209, vecBlkCoreStorm on tag
 * 1 and vecBlkCommStorm on tag 2. The arrays share one element type but keep separate tags, so
 * swapping the tag numbers in either method would swap the lists on the peer. On write each array
 * is skipped when null, and on read each is optional.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FBlkQipaoRsp extends JceStruct {
    static FBlockStormEye202209[] cache_vecBlkCoreStorm;
    static FBlockStormEye202209[] cache_vecBlkCommStorm;
    public int iDate = 0;
    public FBlockStormEye202209[] vecBlkCoreStorm = null;
    public FBlockStormEye202209[] vecBlkCommStorm = null;

    public FBlkQipaoRsp() {
    }

    public FBlkQipaoRsp(int iDate, FBlockStormEye202209[] vecBlkCoreStorm, FBlockStormEye202209[] vecBlkCommStorm) {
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
        this.vecBlkCoreStorm = in.read(cache_vecBlkCoreStorm, 1, false);
        // Decoded independently of tag 1, so a response may carry either list, both or neither.
        this.vecBlkCommStorm = in.read(cache_vecBlkCommStorm, 2, false);
        this._jce_double_precision_ = in.endRead();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.setDoublePrecision(this._jce_double_precision_);
        out.write(this.iDate, 0);
        FBlockStormEye202209[] vecBlkCoreStorm = this.vecBlkCoreStorm;
        if (vecBlkCoreStorm != null) {
            out.write(vecBlkCoreStorm, 1);
        }

        FBlockStormEye202209[] vecBlkCommStorm = this.vecBlkCommStorm;
        if (vecBlkCommStorm != null) {
            out.write(vecBlkCommStorm, 2);
        }

        out.endWrite();
    }

    static {
        // Each cache gets its own one-element array and its own instance, so the two templates
        // share no objects.
        cache_vecBlkCoreStorm = new FBlockStormEye202209[1];
        FBlockStormEye202209 eye = new FBlockStormEye202209();
        cache_vecBlkCoreStorm[0] = eye;
        cache_vecBlkCommStorm = new FBlockStormEye202209[1];
        FBlockStormEye202209 eye1 = new FBlockStormEye202209();
        cache_vecBlkCommStorm[0] = eye1;
    }
}
