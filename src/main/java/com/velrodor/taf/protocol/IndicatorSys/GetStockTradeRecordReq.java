/*
 * Request shaped like GetMultiDayPoolReq but aimed at one stock. It holds a header at tag 0, ints
 * for business type, type, start date and end date at tags 1 to 4, and an IndexStockInfo at tag 5.
 * readFrom consumes tags 0 through 5 in ascending order, and writeTo emits the same sequence,
 * leaving out the header and the stock when null. Both struct reads rely on templates built once
 * in the static block. The shared fields sit one tag lower than in GetMultiDayPoolReq, so a
 * field's tag cannot be assumed from that class.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockTradeRecordReq extends JceStruct {

    public GetStockTradeRecordReq() {
    }

    public GetStockTradeRecordReq(IndexHeaderInfo stHeader, int eBusType, int iType, int iStartDate, int iEndDate, IndexStockInfo stock) {
        this.stHeader = stHeader;
        this.eBusType = eBusType;
        this.iType = iType;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.stock = stock;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public IndexHeaderInfo stHeader = null;

    public int eBusType = 0;

    public int iType = 0;

    public int iStartDate = 0;

    public int iEndDate = 0;

    public IndexStockInfo stock = null;

    static IndexHeaderInfo cache_stHeader;
    static int cache_eBusType = 0;
    static IndexStockInfo cache_stock;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        stHeader = (IndexHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        eBusType = jceInputStream.read(eBusType, 1, false);
        iType = jceInputStream.read(iType, 2, false);
        iStartDate = jceInputStream.read(iStartDate, 3, false);
        iEndDate = jceInputStream.read(iEndDate, 4, false);
        // cache_stock only supplies the struct type to the reader. The cast narrows the decoded
        // struct to IndexStockInfo.
        stock = (IndexStockInfo) jceInputStream.read(cache_stock, 5, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        jceOutputStream.write(eBusType, 1);
        jceOutputStream.write(iType, 2);
        jceOutputStream.write(iStartDate, 3);
        jceOutputStream.write(iEndDate, 4);
        // A null stock leaves tag 5 absent from the output. Every read in readFrom passes false
        // for required, so the receiving readFrom accepts that.
        if (stock != null) {
            jceOutputStream.write(stock, 5);
        }
        jceOutputStream.endWrite();
    }

    static {
        cache_stHeader = new IndexHeaderInfo();

        cache_stock = new IndexStockInfo();
    }
}
