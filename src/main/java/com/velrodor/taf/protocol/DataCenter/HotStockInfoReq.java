/*
 * Holds the three string fields of a hot-stock request under JCE tags 0, 1 and 2 in both readFrom
 * and writeTo. readFrom records endRead's precision in the inherited field, which writeTo sets on
 * the output stream before any field.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HotStockInfoReq extends JceStruct {

    public String sGuid = "";
    public String sXua = "";
    public String sUid = "";

    public HotStockInfoReq() {
    }

    public HotStockInfoReq(String sGuid, String sXua, String sUid) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sGuid = _is.readString(0, false);
        this.sXua = _is.readString(1, false);
        this.sUid = _is.readString(2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A field set to null, for example through the constructor, is skipped, so its tag is
        // simply absent from the output.
        if (this.sGuid != null) {
            _os.write(this.sGuid, 0);
        }
        if (this.sXua != null) {
            _os.write(this.sXua, 1);
        }
        if (this.sUid != null) {
            _os.write(this.sUid, 2);
        }
        _os.endWrite();
    }

}
