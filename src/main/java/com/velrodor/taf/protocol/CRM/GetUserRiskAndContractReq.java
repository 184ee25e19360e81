/*
 * Two-string request with sUserName at tag 0 and platfrom at tag 1. Both are read in that order
 * and written back under the same tags when they are non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserRiskAndContractReq extends JceStruct {
    public String sUserName = "";
    public String platfrom = "";

    public GetUserRiskAndContractReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sUserName = _is.readString(0, false);
        this.platfrom = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The stored precision is restored before writing, so a request that is decoded and then
        // encoded again keeps the setting it was read with.
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sUserName != null) {
            _os.write(this.sUserName, 0);
        }
        if (this.platfrom != null) {
            _os.write(this.platfrom, 1);
        }
        _os.endWrite();
    }
}
