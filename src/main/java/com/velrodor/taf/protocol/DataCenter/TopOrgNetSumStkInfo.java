/*
 * Wraps a nested StkInfo and a double sum as JCE tags 0 and 1. The layout is the same as
 * TopOnListDaysStkInfo except that tag 1 carries a double instead of an int.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TopOrgNetSumStkInfo extends JceStruct {

    public StkInfo stkInfo = null;
    public double dNetSum = 0.0d;

    public TopOrgNetSumStkInfo () {
    }

    public TopOrgNetSumStkInfo (StkInfo stkInfo, double dNetSum) {
        this.stkInfo = stkInfo;
        this.dNetSum = dNetSum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != stkInfo) {
            _os.write(stkInfo, 0);
        }
        _os.write(dNetSum, 1);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The child is built from the cache_stkInfo template and cast back to StkInfo. Because the
        // required flag is false, a missing tag 0 is allowed.
        stkInfo = (StkInfo) _is.read(cache_stkInfo, 0, false);
        dNetSum = _is.read(dNetSum, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static StkInfo cache_stkInfo = new StkInfo();
}
