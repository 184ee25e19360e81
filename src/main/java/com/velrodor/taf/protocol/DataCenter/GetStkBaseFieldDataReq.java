/*
 * Request pairing the string sBusId at tag 0 with a StkInfo at tag 1 for a tagged stream. readFrom
 * treats both as optional and builds the StkInfo from the static prototype. writeTo writes them in
 * tag order and omits either one when it is null, so a request with stkInfo unset carries only tag
 * 0.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetStkBaseFieldDataReq extends JceStruct {
    public String sBusId = "";
    public StkInfo stkInfo = null;
    
    public GetStkBaseFieldDataReq() {
    }

    public GetStkBaseFieldDataReq(String sBusId, StkInfo stkInfo) {
        this.sBusId = sBusId;
        this.stkInfo = stkInfo;
    }
    
    @Override
    public void readFrom(JceInputStream bs) {
        bs.beginRead();
        sBusId = bs.readString(0, false);
        stkInfo = (StkInfo)bs.read(cache_stkInfo, 1, false);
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
