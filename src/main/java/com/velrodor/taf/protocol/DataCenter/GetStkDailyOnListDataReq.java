/*
 * Request holding sBusId, a StkInfo and the int iDate at tags 0, 1 and 2 of a tagged stream.
 * readFrom reads all three as optional and keeps iDate's current value if tag 2 is missing.
 * writeTo skips whichever of the string and struct is null but always emits iDate, so a default
 * object still sends tag 2 with 0.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetStkDailyOnListDataReq extends JceStruct {
    public String sBusId = "";
    public StkInfo stkInfo = null;
    public int iDate = 0;
    
    public GetStkDailyOnListDataReq() {
    }

    public GetStkDailyOnListDataReq(String sBusId, StkInfo stkInfo, int iDate) {
        this.sBusId = sBusId;
        this.stkInfo = stkInfo;
        this.iDate = iDate;
    }
    
    @Override
    public void readFrom(JceInputStream bs) {
        bs.beginRead();
        sBusId = bs.readString(0, false);
        stkInfo = (StkInfo)bs.read(cache_stkInfo, 1, false);
        iDate = bs.read(this.iDate, 2, false);
        _jce_double_precision_ = bs.endRead();
    }

     @Override
     public void writeTo(JceOutputStream bs) {
        bs.setDoublePrecision(_jce_double_precision_);
        if (null != this.sBusId) {
            bs.write(this.sBusId, 0);
        }
        if (null != this.stkInfo) {
            bs.write(this.stkInfo, 1);
        }
        // Written without a check because an int field cannot be null.
        bs.write(iDate, 2);
        bs.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
    static StkInfo cache_stkInfo; 
    static {
        cache_stkInfo = new StkInfo();
    }
}
