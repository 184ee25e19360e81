/*
 * Pairs a nested StkBuySellInfo at tag 0 with a double at tag 1 and an int at tag 2. readFrom
 * decodes the nested struct against the static cache_stkBuySellInfo and casts the result back;
 * writeTo omits tag 0 when stkBuySellInfo is null but always writes the two primitives.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LhbStkInfo extends JceStruct {

    public StkBuySellInfo stkBuySellInfo = null;
    public double dLastZTRatio = 0.0d;
    public int iFirstZTime = 0;

    public LhbStkInfo() {
    }

    public LhbStkInfo(StkBuySellInfo stkBuySellInfo, double dLastZTRatio, int iFirstZTime) {
        this.stkBuySellInfo = stkBuySellInfo;
        this.dLastZTRatio = dLastZTRatio;
        this.iFirstZTime = iFirstZTime;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stkBuySellInfo = (StkBuySellInfo) _is.read(cache_stkBuySellInfo, 0, false);
        this.dLastZTRatio = _is.read(this.dLastZTRatio, 1, false);
        this.iFirstZTime = _is.read(this.iFirstZTime, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stkBuySellInfo != null) {
            _os.write(this.stkBuySellInfo, 0);
        }
        _os.write(this.dLastZTRatio, 1);
        _os.write(this.iFirstZTime, 2);
        _os.endWrite();
    }

    /**
     * Sample instance built once at class load; readFrom passes it to the stream instead of the
     * instance field, which starts null.
     */
    static StkBuySellInfo cache_stkBuySellInfo;

    static {
        cache_stkBuySellInfo = new StkBuySellInfo();
    }
}
