/*
 * Reply carrying one optional HAHStock array under tag 0; a null array is not written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HAHListRsp extends JceStruct {
    /**
     * The one element of this template array gives the reader the element type; all instances
     * share it.
     */
    static HAHStock[] cache_vAHStock = new HAHStock[]{new HAHStock()};

    public HAHStock[] vAHStock = null;

    public HAHListRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vAHStock = _is.read(cache_vAHStock, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vAHStock != null) {
            _os.write(this.vAHStock, 0);
        }
        _os.endWrite();
    }
}
