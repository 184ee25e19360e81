/*
 * Carries a QClientInfo at tag 0 and a StockInfoSL array at tag 1, both optional. Each is decoded
 * against a static sample, and each is skipped on write when null.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockHqExtraReq extends JceStruct {
    static QClientInfo cache_stClient;
    static StockInfoSL[] cache_vStock;
    public QClientInfo stClient = null;
    public StockInfoSL[] vStock = null;

    public StockHqExtraReq() {
    }

    public StockHqExtraReq(QClientInfo stClient, StockInfoSL[] vStock) {
        this.stClient = stClient;
        this.vStock = vStock;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stClient = (QClientInfo) _is.read(cache_stClient, 0, false);
        this.vStock = _is.read(cache_vStock, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.stClient) {
            _os.write(this.stClient, 0);
        }
        if (null != this.vStock) {
            _os.write(this.vStock, 1);
        }
        _os.endWrite();
    }

    static {
        cache_stClient = new QClientInfo();
        cache_vStock = new StockInfoSL[1];
        cache_vStock[0] = new StockInfoSL();
    }
}
