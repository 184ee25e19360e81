/*
 * Request holding a HeaderInfo, an int array vecBlkType and an integer date under tags 0, 1 and 2.
 * The header and the array are written only when non-null, while iDate is written every time.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FBlkLYBReq extends JceStruct {
    static HeaderInfo cache_stHeader;
    static int[] cache_vecBlkType;
    public HeaderInfo stHeader = null;
    public int[] vecBlkType = null;
    public int iDate = 0;

    public FBlkLYBReq() {
    }

    public FBlkLYBReq(HeaderInfo stHeader, int[] vecBlkType, int iDate) {
        this.stHeader = stHeader;
        this.vecBlkType = vecBlkType;
        this.iDate = iDate;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.beginRead();
        this.stHeader = (HeaderInfo)in.read(cache_stHeader, 0, false);
        this.vecBlkType = in.read(cache_vecBlkType, 1, false);
        this.iDate = in.read(this.iDate, 2, false);
        this._jce_double_precision_ = in.endRead();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.setDoublePrecision(this._jce_double_precision_);
        HeaderInfo stHeader = this.stHeader;
        if (stHeader != null) {
            out.write(stHeader, 0);
        }

        // An empty array is non-null and is still written; only null drops tag 1.
        int[] vecBlkType = this.vecBlkType;
        if (vecBlkType != null) {
            out.write(vecBlkType, 1);
        }

        out.write(this.iDate, 2);
        out.endWrite();
    }

    static {
        cache_stHeader = new HeaderInfo();
        // A one-element int array lets the reader learn the element type; writeTo never sends its
        // content.
        cache_vecBlkType = new int[1];
        cache_vecBlkType[0] = 0;
    }
}
