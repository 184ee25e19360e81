/*
 * Pairs one stock at tag 1 with its HUserMsg array at tag 2. readFrom builds them from the static
 * samples cache_stStock and cache_vMsg. writeTo skips either field while it is null.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股及其消息列表
 */
public final class HStockSortMsg extends JceStruct {
    public HStock stStock = null;

    public HStockSortMsg() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The cast is needed because the reader returns the nested struct through its general
        // type, built from the cache_stStock sample.
        stStock = (HStock) _is.read(cache_stStock, 1, false);
        vMsg = _is.read(cache_vMsg, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    static HStock cache_stStock = new HStock();
    static HUserMsg[] cache_vMsg = new HUserMsg[1];
    static {
        HUserMsg element = new HUserMsg();
        cache_vMsg[0] = element;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (stStock != null) {
            _os.write(stStock, 1);
        }
        if (vMsg != null) {
            // Each HUserMsg in vMsg carries its own stStock as well, so this outer stock and the
            // inner ones are encoded separately.
            _os.write(vMsg, 2);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _pre) {
    }

    /**
     * Both references are stored as they are, with no copy and no check that they match.
     */
    public HStockSortMsg(HStock stStock, HUserMsg[] vMsg) {
        this.stStock = stStock;
        this.vMsg = vMsg;
    }

    public HUserMsg[] vMsg = null;
}
