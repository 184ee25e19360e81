/*
 * Response record with two object arrays at tags 0 and 3 around a long at tag 1 and a short at tag
 * 2. Static one-element templates guide decoding of the two arrays. writeTo skips either array
 * while it is null but always writes the long and the short, after restoring the double precision
 * captured by the last readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegStatusRsp extends JceStruct {

    /**
     * Templates for tags 0 and 3, each given one element by the static block before any decode.
     */
    static HTypeStatusData[] cache_vTypeStatus = new HTypeStatusData[1];
    static HMarketStatusData[] cache_vMktStatus = new HMarketStatusData[1];

    public HTypeStatusData[] vTypeStatus = null;

    public long lMarketTime = 0;

    public short nMarketStatus = 0;

    public HMarketStatusData[] vMktStatus = null;

    public HRegStatusRsp() {
    }

    public HRegStatusRsp(HTypeStatusData[] vTypeStatus, long lMarketTime, short nMarketStatus, HMarketStatusData[] vMktStatus) {
        this.vTypeStatus = vTypeStatus;
        this.lMarketTime = lMarketTime;
        this.nMarketStatus = nMarketStatus;
        this.vMktStatus = vMktStatus;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vTypeStatus = jceInputStream.read(cache_vTypeStatus, 0, false);
        // Primitive fallbacks come from the current field values, so an absent tag 1 keeps
        // lMarketTime as it was, which is 0 for a new instance.
        this.lMarketTime = jceInputStream.read(this.lMarketTime, 1, false);
        this.nMarketStatus = jceInputStream.read(this.nMarketStatus, 2, false);
        this.vMktStatus = jceInputStream.read(cache_vMktStatus, 3, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vTypeStatus != null) {
            jceOutputStream.write(this.vTypeStatus, 0);
        }
        jceOutputStream.write(this.lMarketTime, 1);
        jceOutputStream.write(this.nMarketStatus, 2);
        if (this.vMktStatus != null) {
            jceOutputStream.write(this.vMktStatus, 3);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_vTypeStatus[0] = new HTypeStatusData();
        cache_vMktStatus[0] = new HMarketStatusData();
    }
}
