/*
 * Request for data over a date range. It holds an optional header struct at tag 1, followed by
 * five ints at tags 2 through 6: eBusType, iType, iStartDate, iEndDate and eDataType. readFrom
 * walks tags 1 to 6 in ascending order, the same order writeTo emits them. On write the header is
 * skipped when null, while the ints are always written. GetStockPoolStatsReq and
 * GetStockTradeRecordReq put the same header type at tag 0 instead, so tags cannot be copied
 * between these classes.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetMultiDayPoolReq extends JceStruct {

    public GetMultiDayPoolReq() {
    }

    public GetMultiDayPoolReq(IndexHeaderInfo stHeader, int eBusType, int iType, int iStartDate, int iEndDate, int eDataType) {
        this.stHeader = stHeader;
        this.eBusType = eBusType;
        this.iType = iType;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.eDataType = eDataType;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public IndexHeaderInfo stHeader = null;

    public int eBusType = 0;

    public int iType = 0;

    public int iStartDate = 0;

    public int iEndDate = 0;

    public int eDataType = 0;

    static IndexHeaderInfo cache_stHeader;
    static int cache_eBusType = 0;
    static int cache_eDataType = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // cache_stHeader only supplies the struct type to the reader. The cast narrows the struct
        // the stream returns to IndexHeaderInfo.
        stHeader = (IndexHeaderInfo) jceInputStream.read(cache_stHeader, 1, false);
        eBusType = jceInputStream.read(eBusType, 2, false);
        iType = jceInputStream.read(iType, 3, false);
        // iStartDate and iEndDate are plain ints. This class does not check that the start comes
        // before the end.
        iStartDate = jceInputStream.read(iStartDate, 4, false);
        iEndDate = jceInputStream.read(iEndDate, 5, false);
        eDataType = jceInputStream.read(eDataType, 6, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 1);
        }
        jceOutputStream.write(eBusType, 2);
        jceOutputStream.write(iType, 3);
        jceOutputStream.write(iStartDate, 4);
        jceOutputStream.write(iEndDate, 5);
        jceOutputStream.write(eDataType, 6);
        jceOutputStream.endWrite();
    }

    static {
        cache_stHeader = new IndexHeaderInfo();
    }
}
