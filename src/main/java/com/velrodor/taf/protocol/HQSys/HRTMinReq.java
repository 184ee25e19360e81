/*
 * Encodes and decodes a minute-data request in tagged JCE form. readFrom fills the six fields from
 * tags 0 to 5, and writeTo emits them under the same tags in the same order, so both methods must
 * be changed together. The flag that endRead returns is stored in _jce_double_precision_ and set
 * on the output stream at the start of the next writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Request of the minute (time-share) calls: one stock, the trade date (0 is today), the first
 * minute wanted and the number of days.
 */
public final class HRTMinReq extends JceStruct {
    /**
     * Static prototype shared by every instance and passed to the read at tag 0 as the HeaderInfo
     * type template.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public int iMarket = 0;
    public String sCode = "";
    public int iDate = 0;
    public int iStartPos = 0;
    public int iDays = 0;

    public HRTMinReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.iMarket = _is.read(this.iMarket, 1, false);
        this.sCode = _is.read(this.sCode, 2, false);
        this.iDate = _is.read(this.iDate, 3, false);
        this.iStartPos = _is.read(this.iStartPos, 4, false);
        this.iDays = _is.read(this.iDays, 5, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.iMarket, 1);
        if (this.sCode != null) {
            _os.write(this.sCode, 2);
        }
        _os.write(this.iDate, 3);
        _os.write(this.iStartPos, 4);
        _os.write(this.iDays, 5);
        _os.endWrite();
    }
}
