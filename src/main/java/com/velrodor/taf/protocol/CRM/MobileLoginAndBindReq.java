/*
 * Wraps a MobileLoginReq at tag 0 and an OpenInfo at tag 1 in one request. readFrom decodes each
 * nested struct through its static template, and writeTo writes each one only when it is set.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MobileLoginAndBindReq extends JceStruct {
    /**
     * Static templates that name the nested types for tags 0 and 1.
     */
    static MobileLoginReq cache_stMobileLoginReq = new MobileLoginReq();
    static OpenInfo cache_stOpenInfo = new OpenInfo();

    public MobileLoginReq stMobileLoginReq = null;
    public OpenInfo stOpenInfo = null;

    public MobileLoginAndBindReq() {
    }

    /**
     * Stores both references as given, without copying or checking them. Passing null for either
     * makes writeTo leave that tag out.
     */
    public MobileLoginAndBindReq(MobileLoginReq stMobileLoginReq, OpenInfo stOpenInfo) {
        this.stMobileLoginReq = stMobileLoginReq;
        this.stOpenInfo = stOpenInfo;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stMobileLoginReq = (MobileLoginReq) _is.read(cache_stMobileLoginReq, 0, false);
        this.stOpenInfo = (OpenInfo) _is.read(cache_stOpenInfo, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stMobileLoginReq != null) {
            _os.write(this.stMobileLoginReq, 0);
        }
        if (this.stOpenInfo != null) {
            _os.write(this.stOpenInfo, 1);
        }
        _os.endWrite();
    }
}
