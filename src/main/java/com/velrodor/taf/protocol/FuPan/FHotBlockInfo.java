/*
 * Wraps one FBlockSimpleInfo under tag 0, read with a shared sample and written only when not
 * null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FHotBlockInfo extends JceStruct {
    /**
     * Class-wide sample passed to the read of tag 0 so the stream builds an FBlockSimpleInfo.
     */
    static FBlockSimpleInfo cache_block = new FBlockSimpleInfo();

    public FBlockSimpleInfo block = null;

    public FHotBlockInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.block = (FBlockSimpleInfo) _is.read(cache_block, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.block != null) {
            _os.write(this.block, 0);
        }
        _os.endWrite();
    }
}
