/*
 * Carries an order-count reply, a return code under tag 0 and a total under tag 1; both are ints,
 * so writeTo always writes both, and readFrom reads them in the same order.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserOrderCountRsp extends JceStruct {
    public int iRet = 0;
    public int iTotal = 0;

    public GetUserOrderCountRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        this.iTotal = _is.read(this.iTotal, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Reuses the precision the last readFrom got from endRead, so a decoded reply is written
        // back the same way.
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        _os.write(this.iTotal, 1);
        _os.endWrite();
    }
}
