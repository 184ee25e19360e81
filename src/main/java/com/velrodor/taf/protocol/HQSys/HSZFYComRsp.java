/*
 * Returns an optional array of HSZFYCom entries at tag 0 plus an int iTotalSize at tag 1. The int
 * is written even when vMonit is null and tag 0 is skipped, so a reader can receive a total with
 * no entries.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSZFYComRsp extends JceStruct {
    static HSZFYCom[] cache_vMonit = new HSZFYCom[]{new HSZFYCom()};

    public HSZFYCom[] vMonit = null;
    public int iTotalSize = 0;

    public HSZFYComRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vMonit = _is.read(cache_vMonit, 0, false);
        this.iTotalSize = _is.read(this.iTotalSize, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vMonit != null) {
            _os.write(this.vMonit, 0);
        }
        _os.write(this.iTotalSize, 1);
        _os.endWrite();
    }
}
