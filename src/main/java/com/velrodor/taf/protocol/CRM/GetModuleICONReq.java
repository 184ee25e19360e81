/*
 * Request carrying two ints and two strings at tags 0 to 3. readFrom reads them in tag order.
 * writeTo always writes iType and iFlag, and writes sXua and sUpId only when they are non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetModuleICONReq extends JceStruct {
    public int iType = 0;
    public String sXua = "";
    public String sUpId = "";
    public int iFlag = 0;

    public GetModuleICONReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iType = _is.read(this.iType, 0, false);
        this.sXua = _is.readString(1, false);
        this.sUpId = _is.readString(2, false);
        this.iFlag = _is.read(this.iFlag, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iType, 0);
        if (this.sXua != null) {
            _os.write(this.sXua, 1);
        }
        if (this.sUpId != null) {
            _os.write(this.sUpId, 2);
        }
        // iFlag closes the tag sequence at 3 and is written even when it is 0.
        _os.write(this.iFlag, 3);
        _os.endWrite();
    }
}
