/*
 * Request with iWantNum at tag 1, eAnomalyType at tag 2 and an int array iTypeList at tag 3. The
 * two ints are always written. iTypeList starts null and is only written once it is set. A
 * default-built request therefore carries just tags 1 and 2, with iWantNum 1 and eAnomalyType 0.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockAnomalyBroadcastReq extends JceStruct {
    static int cache_eAnomalyType;

    public GetStockAnomalyBroadcastReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        iWantNum = _is.read(iWantNum, 1, false);
        eAnomalyType = _is.read(eAnomalyType, 2, false);
        // cache_iTypeList is a one-element int array used only as a type sample. Its 0 entry is
        // not a default value for iTypeList.
        iTypeList = _is.read(cache_iTypeList, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    static int[] cache_iTypeList = new int[1];
    static {
        int element = (0);
        cache_iTypeList[0] = element;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(iWantNum, 1);
        _os.write(eAnomalyType, 2);
        if (iTypeList != null) {
            _os.write(iTypeList, 3);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _pre) {
    }

    /**
     * iTypeList is stored by reference, not copied.
     */
    public GetStockAnomalyBroadcastReq(int iWantNum, int eAnomalyType, int[] iTypeList) {
        this.iWantNum = iWantNum;
        this.eAnomalyType = eAnomalyType;
        this.iTypeList = iTypeList;
    }

    public int iWantNum = 1;

    public int eAnomalyType = 0;

    public int[] iTypeList = null;
}
