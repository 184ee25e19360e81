/*
 * Wraps the reply to a hot-stock request: a return code at tag 0, a message at tag 1 and an array
 * of HotStock at tag 2. readFrom decodes the array against the static cache_vHotStockList, and
 * writeTo writes the same tags, skipping a null message or list.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HotStockInfoRsp extends JceStruct {

    public int iRet = 0;
    public String sMsg = "";
    public HotStock[] vHotStockList = null;

    public HotStockInfoRsp() {
    }

    public HotStockInfoRsp(int iRet, String sMsg, HotStock[] vHotStockList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vHotStockList = vHotStockList;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // iRet is the only field read as required, so a reply lacking tag 0 goes to the stream's
        // handling of missing required fields.
        this.iRet = _is.read(this.iRet, 0, true);
        this.sMsg = _is.readString(1, false);
        this.vHotStockList = _is.read(cache_vHotStockList, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (this.sMsg != null) {
            _os.write(this.sMsg, 1);
        }
        if (this.vHotStockList != null) {
            _os.write(this.vHotStockList, 2);
        }
        _os.endWrite();
    }

    /**
     * The lone HotStock element gives the array read a sample of the element type, since
     * vHotStockList itself starts null; it is built once at class load and shared by all
     * instances.
     */
    static HotStock[] cache_vHotStockList;
    static {
        cache_vHotStockList = new HotStock[1];
        cache_vHotStockList[0] = new HotStock();
    }
}
