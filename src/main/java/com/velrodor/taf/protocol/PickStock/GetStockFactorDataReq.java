/*
 * Request naming a set of stocks, a list of factor names, a date and a list of market codes, at
 * tags 1 to 4. The three arrays are written only when non-null and the date is always written.
 * readFrom decodes each array against a one-element prototype built in the static block.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查询个股数据
 */
public final class GetStockFactorDataReq extends JceStruct {
    static UniqueStock[] cache_vStock = new UniqueStock[1];
    /**
     * The string and short prototypes are created in the static block, each with a single
     * placeholder element that fixes the element type.
     */
    static String[] cache_vFactor;
    static short[] cache_vMarket;
    /**
     *  股票序列
     */
    public UniqueStock[] vStock = null;
    /**
     *  因子
     */
    public String[] vFactor = null;
    /**
     *  时间
     */
    public int iDate;
    /**
     *  市场
     */
    public short[] vMarket = null;

    public GetStockFactorDataReq() {
        this.iDate = 0;
    }

    public GetStockFactorDataReq(UniqueStock[] vStock, String[] vFactor, int iDate, short[] vMarket) {
        this.iDate = 0;
        this.vStock = vStock;
        this.vFactor = vFactor;
        this.iDate = iDate;
        this.vMarket = vMarket;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vStock = jceInputStream.read(cache_vStock, 1, false);
        this.vFactor = jceInputStream.read(cache_vFactor, 2, false);
        // The current iDate is the fallback, so a missing tag 3 keeps 0 on a fresh instance.
        this.iDate = jceInputStream.read(this.iDate, 3, false);
        this.vMarket = jceInputStream.read(cache_vMarket, 4, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vStock != null) {
            jceOutputStream.write(this.vStock, 1);
        }

        if (this.vFactor != null) {
            jceOutputStream.write(this.vFactor, 2);
        }

        // iDate is sent even when it is 0, so the receiver always gets tag 3.
        jceOutputStream.write(this.iDate, 3);
        if (this.vMarket != null) {
            jceOutputStream.write(this.vMarket, 4);
        }

        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_vStock[0] = new UniqueStock();
        cache_vFactor = new String[1];
        cache_vFactor[0] = "";
        cache_vMarket = new short[1];
        cache_vMarket[0] = 0;
    }
}
