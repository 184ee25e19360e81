/*
 * Wraps a nested StkInfo and an int count as JCE tags 0 and 1. The child struct is written only
 * when it is set and is read back through the shared cache_stkInfo template. The int is always
 * written, so tag 1 is present even when tag 0 is omitted.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TopOnListDaysStkInfo extends JceStruct {

    public StkInfo stkInfo = null;
    public int iListNum = 0;

    public TopOnListDaysStkInfo () {
    }

    public TopOnListDaysStkInfo (StkInfo stkInfo, int iListNum) {
        this.stkInfo = stkInfo;
        this.iListNum = iListNum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != stkInfo) {
            _os.write(stkInfo, 0);
        }
        _os.write(iListNum, 1);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        stkInfo = (StkInfo) _is.read(cache_stkInfo, 0, false);
        // A missing tag 1 keeps iListNum at its current value.
        iListNum = _is.read(iListNum, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static StkInfo cache_stkInfo = new StkInfo();
}
