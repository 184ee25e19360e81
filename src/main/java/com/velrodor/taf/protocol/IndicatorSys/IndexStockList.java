/*
 * Encodes an array of SIndexDataNew at tag 0 as a JCE struct, leaving the tag out when the array
 * is null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 指标选股 (股池) 的一组股票: 每只股票一条 SIndexDataNew (市场, 代码, 名称, 数据日期, 指标字段).
 */
public final class IndexStockList extends JceStruct {
    /**
     * One-element template shared by every instance, giving the reader the element type for tag 0.
     */
    static SIndexDataNew[] cache_vStock = new SIndexDataNew[]{new SIndexDataNew()};

    public SIndexDataNew[] vStock = null;

    public IndexStockList() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vStock = _is.read(cache_vStock, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vStock != null) {
            _os.write(this.vStock, 0);
        }
        _os.endWrite();
    }
}
