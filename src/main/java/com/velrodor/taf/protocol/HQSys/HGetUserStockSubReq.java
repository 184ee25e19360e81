/*
 * Bundles an HClientInfo struct at tag 0, a string at tag 1 and an HStockInfo struct at tag 2.
 * Each is read through a static prototype or readString and written only when non-null. A fresh
 * instance has both structs null, so it writes only tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HClientInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetUserStockSubReq extends JceStruct {
    /**
     * Both prototypes are static and shared by every instance. They only supply the struct types
     * to the reader.
     */
    static HClientInfo cache_stClient = new HClientInfo();
    static HStockInfo cache_stStock = new HStockInfo();

    public HClientInfo stClient = null;
    public String sUid = "";
    public HStockInfo stStock = null;

    public HGetUserStockSubReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The stream's struct read returns the base type, so each result is cast to its concrete
        // class.
        this.stClient = (HClientInfo) _is.read(cache_stClient, 0, false);
        this.sUid = _is.readString(1, false);
        this.stStock = (HStockInfo) _is.read(cache_stStock, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // All three fields are guarded, so every tag in this struct can be absent.
        if (this.stClient != null) {
            _os.write(this.stClient, 0);
        }
        if (this.sUid != null) {
            _os.write(this.sUid, 1);
        }
        if (this.stStock != null) {
            _os.write(this.stStock, 2);
        }
        _os.endWrite();
    }
}
