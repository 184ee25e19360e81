/*
 * Encodes a K-line request as ten tagged fields. The header is at tag 0, then market, code, line
 * type, adjust mode, start position, count and three dates at tags 1–9. readFrom and writeTo go
 * through the tags in the same ascending order, and writeTo first reapplies the precision flag
 * that endRead stored.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Request of the K-line calls: one stock, the line type, the adjust (fq) mode, how many bars from
 * which position back from the latest, and an optional date range.
 */
public final class HKLineReq extends JceStruct {
    /**
     * Prototype that read decodes the tag 0 header against.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public int iMarket = 0;
    public String sCode = "";
    public int eLineType = 0;
    public int eFqMode = 0;
    public int iStartPos = 0;
    public int iWantNum = 0;
    public int iStartDate = 0;
    public int iEndDate = 0;
    public int iMinDate = 0;

    public HKLineReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Every field is optional on read, and each primitive passes its current value as the
        // default, so a missing tag keeps what the field held before.
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.iMarket = _is.read(this.iMarket, 1, false);
        // Unlike the string fields of the other structs here, sCode goes through the typed read
        // with its current value as default rather than through readString.
        this.sCode = _is.read(this.sCode, 2, false);
        this.eLineType = _is.read(this.eLineType, 3, false);
        this.eFqMode = _is.read(this.eFqMode, 4, false);
        this.iStartPos = _is.read(this.iStartPos, 5, false);
        this.iWantNum = _is.read(this.iWantNum, 6, false);
        this.iStartDate = _is.read(this.iStartDate, 7, false);
        this.iEndDate = _is.read(this.iEndDate, 8, false);
        this.iMinDate = _is.read(this.iMinDate, 9, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        // Integer fields are written whatever their value, so a zero iWantNum or zero dates are
        // still sent. Only stHeader and sCode are left out, and only when they are null.
        _os.write(this.iMarket, 1);
        if (this.sCode != null) {
            _os.write(this.sCode, 2);
        }
        _os.write(this.eLineType, 3);
        _os.write(this.eFqMode, 4);
        _os.write(this.iStartPos, 5);
        _os.write(this.iWantNum, 6);
        _os.write(this.iStartDate, 7);
        _os.write(this.iEndDate, 8);
        _os.write(this.iMinDate, 9);
        _os.endWrite();
    }
}
