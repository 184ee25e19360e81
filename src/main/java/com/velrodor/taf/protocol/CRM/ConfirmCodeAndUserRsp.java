/*
 * Holds a result code, a message and an integer state at tags 0 to 2. writeTo mirrors readFrom tag
 * for tag: it always writes both integers and writes the message only when it is non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ConfirmCodeAndUserRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public int sState = 0;

    public ConfirmCodeAndUserRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        // sState is read as an int, with its current value passed as the fallback argument,
        // exactly like iRet at tag 0.
        this.sState = _is.read(this.sState, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (this.sMsg != null) {
            _os.write(this.sMsg, 1);
        }
        _os.write(this.sState, 2);
        _os.endWrite();
    }
}
