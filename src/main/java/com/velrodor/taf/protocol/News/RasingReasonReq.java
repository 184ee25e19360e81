/*
 * Carries a request of a day number, an optional list of stock strings and a load-all flag, and
 * turns it to and from the tagged JCE form: readFrom and writeTo walk tags 0 to 2 in the same
 * order, and a null list is left out when written.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RasingReasonReq extends JceStruct {
    /**
     * Type template handed to read for tag 1; its one empty element only tells the stream to build
     * a String array.
     */
    static String[] cache_vStockList = new String[]{""};

    public int day = 0;
    public String[] vStockList = null;
    public boolean isLoadAllData = false;

    public RasingReasonReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.day = _is.read(this.day, 0, false);
        this.vStockList = _is.read(cache_vStockList, 1, false);
        this.isLoadAllData = _is.read(this.isLoadAllData, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.day, 0);
        if (this.vStockList != null) {
            _os.write(this.vStockList, 1);
        }
        _os.write(this.isLoadAllData, 2);
        _os.endWrite();
    }
}
