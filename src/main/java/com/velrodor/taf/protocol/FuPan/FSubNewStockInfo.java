/*
 * Pairs one FMDaySubNewStockInfo record at tag 0 with an array of FBlockSimpleInfo at tag 1. It is
 * the element type of vecStk in FSubNewStockRsp, and its nested record in turn wraps a StockInfo,
 * giving three levels of nesting under each response element.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSubNewStockInfo extends JceStruct {
    /**
     * Static templates shared by every instance: a default nested record and a one-element array,
     * both passed to read for tags 0 and 1.
     */
    static FMDaySubNewStockInfo cache_stkInfo = new FMDaySubNewStockInfo();
    static FBlockSimpleInfo[] cache_vecBlk = new FBlockSimpleInfo[]{new FBlockSimpleInfo()};

    public FMDaySubNewStockInfo stkInfo = null;
    public FBlockSimpleInfo[] vecBlk = null;

    public FSubNewStockInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stkInfo = (FMDaySubNewStockInfo) _is.read(cache_stkInfo, 0, false);
        this.vecBlk = _is.read(cache_vecBlk, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stkInfo != null) {
            _os.write(this.stkInfo, 0);
        }
        if (this.vecBlk != null) {
            _os.write(this.vecBlk, 1);
        }
        _os.endWrite();
    }
}
