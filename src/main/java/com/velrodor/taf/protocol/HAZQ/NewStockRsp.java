/*
 * Response with an array of NewStock on tag 0, an int on tag 1 and a string on tag 2. The array
 * and the string are skipped on write when null, while the int is always written.
 */
package com.velrodor.taf.protocol.HAZQ;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewStockRsp extends JceStruct {
    /**
     * One-element template fixing the element type for reading tag 0. It is static and shared by
     * all instances.
     */
    static NewStock[] cache_vNewStockList = new NewStock[]{new NewStock()};

    public NewStock[] vNewStockList = null;
    public int iRet = 0;
    public String sMsg = "";

    public NewStockRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vNewStockList = _is.read(cache_vNewStockList, 0, false);
        this.iRet = _is.read(this.iRet, 1, false);
        this.sMsg = _is.readString(2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vNewStockList != null) {
            _os.write(this.vNewStockList, 0);
        }
        _os.write(this.iRet, 1);
        if (this.sMsg != null) {
            _os.write(this.sMsg, 2);
        }
        _os.endWrite();
    }
}
