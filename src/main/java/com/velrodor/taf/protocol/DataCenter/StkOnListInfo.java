/*
 * Pairs a trade-date int and a change-ratio double with a nested StkBuySellInfo and serializes
 * them as JCE tags 0, 1 and 2. The child struct's own tags are nested under tag 2. The child is
 * read through the shared cache_stkBuySellInfo template, and the result is cast back to
 * StkBuySellInfo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkOnListInfo extends JceStruct {

    public int iTradeDate = 0;
    public double dChgRatio = 0.0d;
    public StkBuySellInfo stkBuySellInfo = null;

    public StkOnListInfo () {
    }

    public StkOnListInfo (int iTradeDate, double dChgRatio, StkBuySellInfo stkBuySellInfo) {
        this.iTradeDate = iTradeDate;
        this.dChgRatio = dChgRatio;
        this.stkBuySellInfo = stkBuySellInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(iTradeDate, 0);
        _os.write(dChgRatio, 1);
        // Only the nested struct can be skipped. The two primitives are written on every call.
        if (null != stkBuySellInfo) {
            _os.write(stkBuySellInfo, 2);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        iTradeDate = _is.read(iTradeDate, 0, false);
        dChgRatio = _is.read(dChgRatio, 1, false);
        stkBuySellInfo = (StkBuySellInfo) _is.read(cache_stkBuySellInfo, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * This one instance is shared by all StkOnListInfo objects and is only passed to read as the
     * type template for tag 2.
     */
    static StkBuySellInfo cache_stkBuySellInfo = new StkBuySellInfo();
}
