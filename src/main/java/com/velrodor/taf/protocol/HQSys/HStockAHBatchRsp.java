/*
 * Carries a batch of HStockAHRsp entries as one optional list at tag 1, which writeTo encodes and
 * readFrom decodes. The static block puts one default HStockAHRsp into cache_vAHStock so that read
 * has an element template for the list. A null vAHStock is left out of the output entirely.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAHBatchRsp extends JceStruct {
    static HStockAHRsp[] cache_vAHStock = new HStockAHRsp[1];
    public HStockAHRsp[] vAHStock = null;

    public HStockAHBatchRsp() {
    }

    public HStockAHBatchRsp(HStockAHRsp[] vAHStock) {
        this.vAHStock = vAHStock;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        this.vAHStock = inputStream.read(cache_vAHStock, 1, false);
        super._jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(super._jce_double_precision_);
        HStockAHRsp[] vAHStock = this.vAHStock;
        if(vAHStock != null) {
            outputStream.write(vAHStock, 1);
        }

        outputStream.endWrite();
    }

    static {
        cache_vAHStock[0] = new HStockAHRsp();
    }
}
