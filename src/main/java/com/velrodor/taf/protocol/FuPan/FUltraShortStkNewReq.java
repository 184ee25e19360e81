/*
 * Request struct carrying a HeaderInfo on tag 0, nDate on tag 1, lRefreshTime on tag 2, an int
 * array vecTagType on tag 3 and eDPType on tag 4. readFrom decodes every tag as optional and
 * passes the current primitive values as defaults. writeTo writes the primitives every time but
 * writes the header and the array only when they are non-null. The precision flag from endRead is
 * set on the output stream first.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FUltraShortStkNewReq extends JceStruct {

    /**
     * Static samples that tell read to decode tag 0 as a HeaderInfo and tag 3 as an int array.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int[] cache_vecTagType = new int[1];
    static int cache_eDPType = 0;

    public HeaderInfo stHeader = null;

    public int nDate = 0;

    public long lRefreshTime = 0;

    public int[] vecTagType = null;

    public int eDPType = 0;

    public FUltraShortStkNewReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The header comes first, on tag 0, and is cast from the general struct type that read
        // returns.
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.nDate = jceInputStream.read(this.nDate, 1, false);
        this.lRefreshTime = jceInputStream.read(this.lRefreshTime, 2, false);
        // A stream that carries no tag 3 gives no array here, and writeTo would then skip that tag
        // when the object is written back.
        this.vecTagType = jceInputStream.read(cache_vecTagType, 3, false);
        this.eDPType = jceInputStream.read(this.eDPType, 4, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.write(this.nDate, 1);
        jceOutputStream.write(this.lRefreshTime, 2);
        if (this.vecTagType != null) {
            jceOutputStream.write(this.vecTagType, 3);
        }
        // eDPType is a plain int, always written, even when it is 0.
        jceOutputStream.write(this.eDPType, 4);
        jceOutputStream.endWrite();
    }

    public FUltraShortStkNewReq(HeaderInfo stHeader, int nDate, long lRefreshTime, int[] vecTagType, int eDPType) {
        this.stHeader = stHeader;
        this.nDate = nDate;
        this.lRefreshTime = lRefreshTime;
        this.vecTagType = vecTagType;
        this.eDPType = eDPType;
    }

    static {
        cache_vecTagType[0] = 0;
    }

}
