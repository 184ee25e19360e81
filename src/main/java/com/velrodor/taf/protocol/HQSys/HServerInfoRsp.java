/*
 * Reply holding two ints, iMaxConnNum at tag 0 and iConnNum at tag 1, which writeTo always writes.
 * readFrom decodes them in the same tag order, and the next writeTo reuses the precision flag
 * saved from endRead.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HServerInfoRsp extends JceStruct {
    public int iMaxConnNum = 0;
    public int iConnNum = 0;

    public HServerInfoRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iMaxConnNum = _is.read(this.iMaxConnNum, 0, false);
        this.iConnNum = _is.read(this.iConnNum, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iMaxConnNum, 0);
        _os.write(this.iConnNum, 1);
        _os.endWrite();
    }
}
