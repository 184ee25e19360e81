/*
 * Encodes a news id list reply as a JCE struct: return code, last id string, an array of id
 * strings and an array of StockInfo from the FCS package at tags 0 to 3. Arrays are decoded
 * through shared one-element templates, and null references are left out on write.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.protocol.FCS.StockInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsIdListRsp extends JceStruct {
    /**
     * Two shared one-element templates giving the reader the element types for tags 2 and 3.
     */
    static String[] cache_vNewsId = new String[]{""};
    static StockInfo[] cache_vStock = new StockInfo[]{new StockInfo()};

    public int iRet = 0;
    public String sLastId = "";
    public String[] vNewsId = null;
    public StockInfo[] vStock = null;

    public NewsIdListRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iRet = _is.read(this.iRet, 0, false);
        this.sLastId = _is.readString(1, false);
        this.vNewsId = _is.read(cache_vNewsId, 2, false);
        this.vStock = _is.read(cache_vStock, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        // Only the return code is written unconditionally; each of the last id and the two arrays
        // is skipped when null.
        if (this.sLastId != null) {
            _os.write(this.sLastId, 1);
        }
        if (this.vNewsId != null) {
            _os.write(this.vNewsId, 2);
        }
        if (this.vStock != null) {
            _os.write(this.vStock, 3);
        }
        _os.endWrite();
    }
}
