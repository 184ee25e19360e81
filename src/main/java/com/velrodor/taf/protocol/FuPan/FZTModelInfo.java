/*
 * Nests one FSimpleZTStockInfo on tag 0 and one FZTModelBlkInfo on tag 1. Reading or writing it
 * therefore recurses into those structs' own readFrom and writeTo.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZTModelInfo extends JceStruct {
    static FSimpleZTStockInfo cache_stkInfo = new FSimpleZTStockInfo();
    /**
     * Both templates are static and shared across instances. They serve only to tell the reader
     * which struct class to build for each tag.
     */
    static FZTModelBlkInfo cache_modelInfo = new FZTModelBlkInfo();

    public FSimpleZTStockInfo stkInfo = null;
    public FZTModelBlkInfo modelInfo = null;

    public FZTModelInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stkInfo = (FSimpleZTStockInfo) _is.read(cache_stkInfo, 0, false);
        this.modelInfo = (FZTModelBlkInfo) _is.read(cache_modelInfo, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null member leaves its tag out of the output entirely.
        if (this.stkInfo != null) {
            _os.write(this.stkInfo, 0);
        }
        if (this.modelInfo != null) {
            _os.write(this.modelInfo, 1);
        }
        _os.endWrite();
    }
}
