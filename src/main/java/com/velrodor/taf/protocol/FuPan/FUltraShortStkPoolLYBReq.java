/*
 * Request struct with a HeaderInfo on tag 0, an int array vecType on tag 1, lRefreshTime on tag 2,
 * nDate on tag 3 and iCbNum on tag 4. The field set is close to FUltraShortStkNewReq, but here
 * nDate sits on tag 3 rather than tag 1, so the two tag layouts must not be swapped. readFrom
 * treats every tag as optional. writeTo skips a null header or array and always writes the three
 * numbers.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FUltraShortStkPoolLYBReq extends JceStruct {
    /**
     * Static samples that type the reads of tag 0 as a HeaderInfo and tag 1 as an int array.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int[] cache_vecType = new int[1];
    public HeaderInfo stHeader = null;
    public int[] vecType = null;
    public long lRefreshTime = 0;
    public int nDate = 0;
    public int iCbNum = 0;

    public FUltraShortStkPoolLYBReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.vecType = jceInputStream.read(cache_vecType, 1, false);
        // With the current values passed as defaults, a fresh instance that reads a stream without
        // tags 2 to 4 keeps lRefreshTime, nDate and iCbNum at 0.
        this.lRefreshTime = jceInputStream.read(this.lRefreshTime, 2, false);
        this.nDate = jceInputStream.read(this.nDate, 3, false);
        this.iCbNum = jceInputStream.read(this.iCbNum, 4, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // The header and vecType are each read into a local variable and null-checked; a null
        // value leaves its tag out of the output.
        HeaderInfo headerInfo = this.stHeader;
        if (headerInfo != null) {
            jceOutputStream.write(headerInfo, 0);
        }
        int[] vecType = this.vecType;
        if (vecType != null) {
            jceOutputStream.write(vecType, 1);
        }
        // The numeric tags are always written, in ascending tag order after the optional header
        // and array.
        jceOutputStream.write(this.lRefreshTime, 2);
        jceOutputStream.write(this.nDate, 3);
        jceOutputStream.write(this.iCbNum, 4);
        jceOutputStream.endWrite();
    }

    public FUltraShortStkPoolLYBReq(HeaderInfo headerInfo, int[] vecType, long lRefreshTime, int nDate, int iCbNum) {
        this.stHeader = headerInfo;
        this.vecType = vecType;
        this.lRefreshTime = lRefreshTime;
        this.nDate = nDate;
        this.iCbNum = iCbNum;
    }

    static {
        cache_vecType[0] = 0;
    }

}
