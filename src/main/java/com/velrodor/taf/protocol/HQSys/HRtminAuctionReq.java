/*
 * Request record with an optional header at tag 0, a required string at tag 1, an int at tag 2 and
 * an int at tag 4. Neither method uses tag 3, so the two must keep identical numbers whenever
 * fields are added.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRtminAuctionReq extends JceStruct {

    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_ePushFlag = 0;

    public HeaderInfo stHeader = null;

    public String sCode = "";

    public int iStartPos = 0;

    public int ePushFlag = 0;

    public HRtminAuctionReq() {
    }

    public HRtminAuctionReq(HeaderInfo stHeader, String sCode, int iStartPos, int ePushFlag) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iStartPos = iStartPos;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // Read as required, and writeTo likewise writes sCode without a null check.
        this.sCode = jceInputStream.readString(1, true);
        this.iStartPos = jceInputStream.read(this.iStartPos, 2, false);
        // Tag 4, not 3: readFrom and writeTo both skip tag 3.
        this.ePushFlag = jceInputStream.read(this.ePushFlag, 4, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.write(this.sCode, 1);
        jceOutputStream.write(this.iStartPos, 2);
        jceOutputStream.write(this.ePushFlag, 4);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
