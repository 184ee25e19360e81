/*
 * Request with a string at tag 0 and a nested StkCodeInfo at tag 1. readFrom reads them in order,
 * decoding the struct through a static template, and writeTo writes only the fields that are
 * non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CommStkReq extends JceStruct {
    /**
     * Shared template that names the nested type read at tag 1.
     */
    static StkCodeInfo cache_stStkCodeInfo = new StkCodeInfo();

    public String sBusId = "";
    public StkCodeInfo stStkCodeInfo = null;

    public CommStkReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sBusId = _is.readString(0, false);
        this.stStkCodeInfo = (StkCodeInfo) _is.read(cache_stStkCodeInfo, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sBusId != null) {
            _os.write(this.sBusId, 0);
        }
        // stStkCodeInfo starts null, so it must be set before writeTo for tag 1 to be sent.
        if (this.stStkCodeInfo != null) {
            _os.write(this.stStkCodeInfo, 1);
        }
        _os.endWrite();
    }
}
