/*
 * Returns the block records related to a stock as an array under tag 0, with the date they apply
 * to under tag 1. The array is decoded against a static one-element prototype that holds an empty
 * FRelatedBlkLYBOfStkInfo. writeTo drops tag 0 when the array is null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 个股附属板块龙一板数据集合
public final class FRelatedBlkLYBOfStkRsp extends JceStruct {
    public FRelatedBlkLYBOfStkInfo[] vecBlk = null;
    public int iDate;
    static FRelatedBlkLYBOfStkInfo[] cache_vecBlk;

    public FRelatedBlkLYBOfStkRsp() {
        this.iDate = 0;
    }

    public void readFrom(final JceInputStream _ois) {
        _ois.beginRead();
        // The cast to the concrete array type assumes the stream builds arrays of the prototype's
        // element type.
        this.vecBlk = (FRelatedBlkLYBOfStkInfo[]) _ois.read((Object[]) FRelatedBlkLYBOfStkRsp.cache_vecBlk, 0, false);
        this.iDate = _ois.read(this.iDate, 1, false);
        JceStruct._jce_double_precision_ = _ois.endRead();
    }

    public void writeTo(final JceOutputStream _oos) {
        _oos.setDoublePrecision(JceStruct._jce_double_precision_);
        // Null and empty arrays differ on the wire: null omits tag 0, while an empty array is
        // non-null and is still written.
        if (null != this.vecBlk) {
            _oos.write((Object[]) this.vecBlk, 0);
        }
        _oos.write(this.iDate, 1);
        _oos.endWrite();
    }

    public FRelatedBlkLYBOfStkRsp(final FRelatedBlkLYBOfStkInfo[] vecBlk, final int iDate) {
        this.vecBlk = vecBlk;
        this.iDate = iDate;
    }

    public void display(final StringBuilder _os, final int _level) {
    }

    static {
        FRelatedBlkLYBOfStkRsp.cache_vecBlk = new FRelatedBlkLYBOfStkInfo[1];
        final FRelatedBlkLYBOfStkInfo fRelatedBlkLYBOfStkInfo = new FRelatedBlkLYBOfStkInfo();
        FRelatedBlkLYBOfStkRsp.cache_vecBlk[0] = fRelatedBlkLYBOfStkInfo;
    }
}
