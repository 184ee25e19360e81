/*
 * Request for statistics on one date: a header at tag 0, an array of business-type entries at tag
 * 1 and an int date at tag 2. readFrom takes tags 0, 1 and 2 in order, using static templates for
 * the header and for the array's element type. writeTo mirrors that order. It omits the header or
 * the array when null, but always writes iDate, which is 0 if never set.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockPoolStatsReq extends JceStruct {

    public GetStockPoolStatsReq() {
    }

    public GetStockPoolStatsReq(IndexHeaderInfo stHeader, IndexBusTypeInfo[] vTypes, int iDate) {
        this.stHeader = stHeader;
        this.vTypes = vTypes;
        this.iDate = iDate;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public IndexHeaderInfo stHeader = null;

    public IndexBusTypeInfo[] vTypes = null;

    public int iDate = 0;

    static IndexHeaderInfo cache_stHeader;
    static IndexBusTypeInfo[] cache_vTypes;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The header uses tag 0 here, unlike GetMultiDayPoolReq, which sends the same header type
        // at tag 1.
        stHeader = (IndexHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        vTypes = jceInputStream.read(cache_vTypes, 1, false);
        iDate = jceInputStream.read(iDate, 2, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        if (vTypes != null) {
            jceOutputStream.write(vTypes, 1);
        }
        jceOutputStream.write(iDate, 2);
        jceOutputStream.endWrite();
    }

    static {
        cache_stHeader = new IndexHeaderInfo();

        // This one-element array's empty entry identifies IndexBusTypeInfo as the element struct
        // for tag 1.
        cache_vTypes = new IndexBusTypeInfo[1];
        cache_vTypes[0] = new IndexBusTypeInfo();
    }
}
