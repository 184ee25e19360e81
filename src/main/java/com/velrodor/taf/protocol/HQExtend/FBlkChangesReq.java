/*
 * Builds a request from seven primitive fields at tags 1 through 7, which are read and written in
 * the same order. Nothing can be null, so writeTo emits every tag on each call. By default
 * iBlkLeadStockNum is 2 and every other field is 0, which equals _E_BLOCK_NORMAL for
 * blockCategory.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 板块异动
 */
public final class FBlkChangesReq extends JceStruct {
    static int cache_blockCategory;
    static int cache_eType;

    public int iDate = 0;

    public FBlkChangesReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        iDate = _is.read(iDate, 1, false);
        eType = _is.read(eType, 2, false);
        iBlkLeadStockNum = _is.read(iBlkLeadStockNum, 3, false);
        iWantNum = _is.read(iWantNum, 4, false);
        // The read overload is picked by the type of the default passed in, so the long offsetKey
        // uses a different overload from the int fields around it. Changing its type means
        // changing this call and the write call together.
        offsetKey = _is.read(offsetKey, 5, false);
        blockCategory = _is.read(blockCategory, 6, false);
        direction = _is.read(direction, 7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(iDate, 1);
        _os.write(eType, 2);
        _os.write(iBlkLeadStockNum, 3);
        _os.write(iWantNum, 4);
        _os.write(offsetKey, 5);
        _os.write(blockCategory, 6);
        _os.write(direction, 7);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _pre) {
    }

    /**
     * Assigns all seven fields as given, with no range checks. The no-argument constructor keeps
     * the field defaults instead.
     */
    public FBlkChangesReq(int iDate, int eType, int iBlkLeadStockNum, int iWantNum, long offsetKey, int blockCategory, int direction) {
        this.iDate = iDate;
        this.eType = eType;
        this.iBlkLeadStockNum = iBlkLeadStockNum;
        this.iWantNum = iWantNum;
        this.offsetKey = offsetKey;
        this.blockCategory = blockCategory;
        this.direction = direction;
    }

    public int eType = 0;

    public int iBlkLeadStockNum = 2;

    public int iWantNum = 0;

    public long offsetKey = 0;

    public int blockCategory = 0;

    public int direction = 0;
}
