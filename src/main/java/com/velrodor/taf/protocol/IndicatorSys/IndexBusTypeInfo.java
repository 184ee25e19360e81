/*
 * Encodes three ints, eBusType, iType and ePeriodType, as JCE tags 1, 2 and 3. All three are
 * primitives, so writeTo always emits every tag, and readFrom reads them back in the same order.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexBusTypeInfo extends JceStruct {
    static int cache_eBusType;
    static int cache_ePeriodType;
    public int eBusType;
    public int iType;
    public int ePeriodType;

    public IndexBusTypeInfo() {
        this.eBusType = 0;
        this.iType = 0;
        // Non-zero default: readFrom passes the current value as the fallback, so a new instance
        // reading a stream that lacks tag 3 ends with ePeriodType 7, not 0.
        this.ePeriodType = 7;
    }

    public IndexBusTypeInfo(int eBusType, int iType, int ePeriodType) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.ePeriodType = ePeriodType;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {

    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.eBusType = jceInputStream.read(this.eBusType, 1, false);
        this.iType = jceInputStream.read(this.iType, 2, false);
        this.ePeriodType = jceInputStream.read(this.ePeriodType, 3, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.eBusType, 1);
        jceOutputStream.write(this.iType, 2);
        jceOutputStream.write(this.ePeriodType, 3);
        jceOutputStream.endWrite();
    }
}
