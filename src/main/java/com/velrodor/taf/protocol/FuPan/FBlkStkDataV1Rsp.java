/*
 * Simplified response with an integer date on tag 0 and an HBlockStockSimpleData array on tag 1.
 * readFrom and writeTo mirror each other tag for tag, and a null array is left out of the output.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 板块个股数据响应-精简版
 */
public final class FBlkStkDataV1Rsp extends JceStruct {
    static HBlockStockSimpleData[] cache_vecBlkStk;
    public int iDate = 0;
    public HBlockStockSimpleData[] vecBlkStk = null;

    public FBlkStkDataV1Rsp() {
    }

    public FBlkStkDataV1Rsp(int iDate, HBlockStockSimpleData[] vecBlkStk) {
        this.iDate = iDate;
        this.vecBlkStk = vecBlkStk;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.beginRead();
        this.iDate = in.read(this.iDate, 0, false);
        this.vecBlkStk = in.read(cache_vecBlkStk, 1, false);
        this._jce_double_precision_ = in.endRead();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.setDoublePrecision(this._jce_double_precision_);
        out.write(this.iDate, 0);
        HBlockStockSimpleData[] vecBlkStk = this.vecBlkStk;
        if (vecBlkStk != null) {
            out.write(vecBlkStk, 1);
        }

        out.endWrite();
    }

    static {
        // One default element is enough to give the reader the element struct type; the length of
        // this array says nothing about the length of decoded arrays.
        cache_vecBlkStk = new HBlockStockSimpleData[1];
        HBlockStockSimpleData data = new HBlockStockSimpleData();
        cache_vecBlkStk[0] = data;
    }
}
