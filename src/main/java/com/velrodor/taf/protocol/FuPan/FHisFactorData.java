/*
 * Bundles two nested structs, FMarketCopyWriter at tag 0 and FDragonHeadGeneStk at tag 1. Each is
 * read with its own shared sample and written only when present.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FHisFactorData extends JceStruct {
    /**
     * Class-wide sample instances, one per nested field, passed to the reads to give the type of
     * tag 0 and of tag 1.
     */
    static FMarketCopyWriter cache_stMarketCopyWriter = new FMarketCopyWriter();
    static FDragonHeadGeneStk cache_stDragonHeadGeneStk = new FDragonHeadGeneStk();

    public FMarketCopyWriter stMarketCopyWriter = null;
    public FDragonHeadGeneStk stDragonHeadGeneStk = null;

    public FHisFactorData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stMarketCopyWriter = (FMarketCopyWriter) _is.read(cache_stMarketCopyWriter, 0, false);
        this.stDragonHeadGeneStk = (FDragonHeadGeneStk) _is.read(cache_stDragonHeadGeneStk, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Each nested struct is checked for null separately, so either one can be missing from the
        // output while the other is written.
        if (this.stMarketCopyWriter != null) {
            _os.write(this.stMarketCopyWriter, 0);
        }
        if (this.stDragonHeadGeneStk != null) {
            _os.write(this.stDragonHeadGeneStk, 1);
        }
        _os.endWrite();
    }
}
