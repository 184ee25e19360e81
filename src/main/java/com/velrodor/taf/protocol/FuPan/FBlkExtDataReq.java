/*
 * Request built from a HeaderInfo, a data-type code, start and end dates, a previous-day count, a
 * sub-command and a code string, carried under tags 0 to 6. readFrom and writeTo walk the tags in
 * the same ascending order. Every read is optional, and the integer reads pass the field's current
 * value as the fallback.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 板块扩展数据
 */
public final class FBlkExtDataReq extends JceStruct {
    static HeaderInfo cache_stHeader;
    static int cache_eBlkDataType;
    public HeaderInfo stHeader = null;
    /**
     * Non-zero defaults: a freshly built request sends type 11 and a previous-day count of 1
     * unless the caller overrides them.
     */
    public int eBlkDataType = 11;
    public int iStartDate = 0;
    public int iEndDate = 0;
    public int iPreDayNum = 1;
    public int iSubCmd = 0;
    public String sCode = "";

    public FBlkExtDataReq() {
    }

    public FBlkExtDataReq(HeaderInfo stHeader, int eBlkDataType, int iStartDate, int iEndDate, int iPreDayNum, int iSubCmd, String sCode) {
        this.stHeader = stHeader;
        this.eBlkDataType = eBlkDataType;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.iPreDayNum = iPreDayNum;
        this.iSubCmd = iSubCmd;
        this.sCode = sCode;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.beginRead();
        this.stHeader = (HeaderInfo)in.read(cache_stHeader, 0, false);
        this.eBlkDataType = in.read(this.eBlkDataType, 1, false);
        this.iStartDate = in.read(this.iStartDate, 2, false);
        this.iEndDate = in.read(this.iEndDate, 3, false);
        this.iPreDayNum = in.read(this.iPreDayNum, 4, false);
        this.iSubCmd = in.read(this.iSubCmd, 5, false);
        // This read takes no fallback argument, so what sCode holds after a missing tag 6 depends
        // on readString, not on the field's initial empty string.
        this.sCode = in.readString(6, false);
        this._jce_double_precision_ = in.endRead();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.setDoublePrecision(this._jce_double_precision_);
        HeaderInfo stHeader = this.stHeader;
        if (stHeader != null) {
            out.write(stHeader, 0);
        }

        out.write(this.eBlkDataType, 1);
        out.write(this.iStartDate, 2);
        out.write(this.iEndDate, 3);
        out.write(this.iPreDayNum, 4);
        out.write(this.iSubCmd, 5);
        String sCode = this.sCode;
        // A null sCode is skipped rather than written, so the peer sees tag 6 as absent.
        if (sCode != null) {
            out.write(sCode, 6);
        }

        out.endWrite();
    }

    static {
        cache_stHeader = new HeaderInfo();
        cache_eBlkDataType = 0;
    }
}
