/*
 * Carries a request of two strings, an XUA under tag 0 and a GUID under tag 1, which the
 * two-argument constructor sets in one call; writeTo skips either one when it is null.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GGLReq extends JceStruct {
    public String sXua = "";
    public String sGuid = "";

    public GGLReq() {
    }

    /**
     * Stores the arguments as given, so passing null makes writeTo leave that tag out.
     */
    public GGLReq(String sXua, String sGuid) {
        this.sXua = sXua;
        this.sGuid = sGuid;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sXua = _is.readString(0, false);
        this.sGuid = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sXua != null) {
            _os.write(this.sXua, 0);
        }
        if (this.sGuid != null) {
            _os.write(this.sGuid, 1);
        }
        _os.endWrite();
    }
}
