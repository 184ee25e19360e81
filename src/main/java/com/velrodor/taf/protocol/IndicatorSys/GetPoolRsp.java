/*
 * One result holding an int date at tag 1, a total stock count at tag 2 and an array of
 * SIndexDataNew entries at tag 3. GetIndexPoolBatchRsp nests an array of these, so this readFrom
 * and writeTo run inside the parent's tag 1. The two ints are always written; the array is written
 * only when it is non-null. The array is read through a static one-element template.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetPoolRsp extends JceStruct {

    public GetPoolRsp() {
    }

    public GetPoolRsp(int iDate, int iTotalStkNum, SIndexDataNew[] vPoolData) {
        this.iDate = iDate;
        this.iTotalStkNum = iTotalStkNum;
        this.vPoolData = vPoolData;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public int iDate = 0;

    /**
     * iTotalStkNum is carried separately from vPoolData and is never derived from the array's
     * length here, so the two values can differ.
     */
    public int iTotalStkNum = 0;

    public SIndexDataNew[] vPoolData = null;

    static SIndexDataNew[] cache_vPoolData;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        iDate = jceInputStream.read(iDate, 1, false);
        iTotalStkNum = jceInputStream.read(iTotalStkNum, 2, false);
        vPoolData = jceInputStream.read(cache_vPoolData, 3, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.write(iDate, 1);
        jceOutputStream.write(iTotalStkNum, 2);
        if (vPoolData != null) {
            jceOutputStream.write(vPoolData, 3);
        }
        jceOutputStream.endWrite();
    }

    static {
        cache_vPoolData = new SIndexDataNew[1];
        cache_vPoolData[0] = new SIndexDataNew();
    }
}
