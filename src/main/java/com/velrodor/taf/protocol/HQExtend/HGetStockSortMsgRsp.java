/*
 * Response carrying an HStockSortMsg array at tag 1 rather than tag 0. readFrom and writeTo both
 * use tag 1, and tag 0 is unused. Each element nests a stock together with its message list.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取个股排序监控信息回包
 */
public final class HGetStockSortMsgRsp extends JceStruct {
    public HStockSortMsg[] vMsg = null;

    public HGetStockSortMsgRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // cache_vMsg supplies the element type. A null vMsg means the tag is skipped on write.
        vMsg = _is.read(cache_vMsg, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    static HStockSortMsg[] cache_vMsg = new HStockSortMsg[1];
    static {
        HStockSortMsg element = new HStockSortMsg();
        cache_vMsg[0] = element;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (vMsg != null) {
            _os.write(vMsg, 1);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _pre) {
    }

    public HGetStockSortMsgRsp(HStockSortMsg[] vMsg) {
        this.vMsg = vMsg;
    }
}
