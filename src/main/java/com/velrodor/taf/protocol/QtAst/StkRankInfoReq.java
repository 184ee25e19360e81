/*
 * Requests ranking data for one stock given by market and code, sent as optional JCE tags 0 and 1.
 * These match the tags that StkRankInfo uses for the same two fields.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkRankInfoReq extends JceStruct {
    public short market = 0;
    public String code = "";

    public StkRankInfoReq() {
    }

    public StkRankInfoReq(short market, String code) {
        this.market = market;
        this.code = code;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.market = _is.read(this.market, 0, false);
        this.code = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // market is always written, but code is skipped when null, which leaves only tag 0 in the
        // body.
        _os.write(this.market, 0);
        if (null != this.code) {
            _os.write(this.code, 1);
        }
        _os.endWrite();
    }
}
