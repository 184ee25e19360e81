/*
 * Client info in string form: sGuid at tag 0 and sXua at tag 1, whereas ClientInfo sends the guid
 * as bytes. Both strings default to empty, so both tags are written unless a caller sets them to
 * null. The request types in this package nest it at tag 0 through a static sample.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 客户端信息
 */
public final class HClientInfo extends JceStruct {
    public HClientInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        sGuid = _is.readString(0, false);
        sXua = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (sGuid != null) {
            _os.write(sGuid, 0);
        }
        if (sXua != null) {
            _os.write(sXua, 1);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _pre) {
    }

    public HClientInfo(String sGuid, String sXua) {
        this.sGuid = sGuid;
        this.sXua = sXua;
    }

    public String sGuid = "";

    public String sXua = "";
}
