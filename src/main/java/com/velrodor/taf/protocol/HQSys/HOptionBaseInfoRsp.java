/*
 * Wraps an HOptionBaseInfo array at tag 0. readFrom decodes it against the one-element prototype,
 * and writeTo writes it only when it is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptionBaseInfoRsp extends JceStruct {
    /**
     * The prototype's single default element only supplies the element type.
     */
    static HOptionBaseInfo[] cache_vBaseInfo = new HOptionBaseInfo[]{new HOptionBaseInfo()};

    public HOptionBaseInfo[] vBaseInfo = null;

    public HOptionBaseInfoRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vBaseInfo = _is.read(cache_vBaseInfo, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vBaseInfo != null) {
            _os.write(this.vBaseInfo, 0);
        }
        _os.endWrite();
    }
}
