/*
 * Wraps an optional array of HStockAuction records at tag 1. The static block creates
 * cache_vStockHq with one default HStockAuction so that readFrom can pass it to read as the
 * element template. writeTo omits tag 1 entirely when vStockHq is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAuctionRsp extends JceStruct {
    static HStockAuction[] cache_vStockHq;
    public HStockAuction[] vStockHq = null;

    public HStockAuctionRsp() {
    }

    public HStockAuctionRsp(HStockAuction[] vStockHq) {
        this.vStockHq = vStockHq;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        // The field takes the array that read returns for tag 1; the template array itself is
        // never assigned to vStockHq.
        this.vStockHq = inputStream.read(cache_vStockHq, 1, false);
        super._jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(super._jce_double_precision_);
        HStockAuction[] vStockHq = this.vStockHq;
        if(vStockHq != null) {
            outputStream.write(vStockHq, 1);
        }

        outputStream.endWrite();
    }

    static {
        cache_vStockHq = new HStockAuction[1];
        cache_vStockHq[0] = new HStockAuction();
    }
}
