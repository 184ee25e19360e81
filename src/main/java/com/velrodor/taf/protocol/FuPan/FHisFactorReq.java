/*
 * Request struct with a HeaderInfo at tag 0 and four ints at tags 1 to 4. readFrom and writeTo use
 * the same tag for each field.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.QtAst.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FHisFactorReq extends JceStruct {
    /**
     * Shared sample header used by the read of tag 0 to build a HeaderInfo.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public int eHisFactorType = 0;
    public int nStartDate = 0;
    public int nEndDate = 0;
    public int nDayNum = 0;

    public FHisFactorReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.eHisFactorType = _is.read(this.eHisFactorType, 1, false);
        this.nStartDate = _is.read(this.nStartDate, 2, false);
        this.nEndDate = _is.read(this.nEndDate, 3, false);
        this.nDayNum = _is.read(this.nDayNum, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Only the header is skipped, and only when null. The four ints that follow are always
        // written.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        // A default request therefore still sends 0 under each of tags 1 to 4.
        _os.write(this.eHisFactorType, 1);
        _os.write(this.nStartDate, 2);
        _os.write(this.nEndDate, 3);
        _os.write(this.nDayNum, 4);
        _os.endWrite();
    }
}
