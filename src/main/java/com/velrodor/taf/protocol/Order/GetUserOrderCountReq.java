/*
 * Carries an order-count request of a user name, an int array of statuses and a client type under
 * tags 0 to 2, with readFrom and writeTo using the same tags in the same order; a null name or
 * status array is left out when written.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserOrderCountReq extends JceStruct {
    /**
     * Type template for tag 1: a one-slot int array tells read to return an int array, and its
     * zero value is not used.
     */
    static int[] cache_stStatus = new int[1];

    public String sUserName = "";
    public int[] stStatus = null;
    public int iClientType = 0;

    public GetUserOrderCountReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sUserName = _is.readString(0, false);
        this.stStatus = _is.read(cache_stStatus, 1, false);
        this.iClientType = _is.read(this.iClientType, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sUserName != null) {
            _os.write(this.sUserName, 0);
        }
        if (this.stStatus != null) {
            _os.write(this.stStatus, 1);
        }
        _os.write(this.iClientType, 2);
        _os.endWrite();
    }
}
