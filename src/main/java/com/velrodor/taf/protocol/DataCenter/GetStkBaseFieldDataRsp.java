/*
 * Response wrapping a single StkBaseFieldInfo at tag 0 of a tagged stream. readFrom decodes it as
 * an optional struct shaped by the static prototype. writeTo writes it only when it is non-null,
 * so a default response encodes no fields. The precision value returned by endRead is the one
 * writeTo sets again before writing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetStkBaseFieldDataRsp extends JceStruct {
    public StkBaseFieldInfo stkBaseFieldInfo = null;
    
    public GetStkBaseFieldDataRsp() {
    }

    public GetStkBaseFieldDataRsp(StkBaseFieldInfo stkBaseFieldInfo) {
        this.stkBaseFieldInfo = stkBaseFieldInfo;
    }
    
    @Override
    public void readFrom(JceInputStream bs) {
        bs.beginRead();
        stkBaseFieldInfo = (StkBaseFieldInfo)bs.read(cache_stkBaseFieldInfo, 0, false);
        _jce_double_precision_ = bs.endRead();
    }

     @Override
     public void writeTo(JceOutputStream bs) {
        bs.setDoublePrecision(_jce_double_precision_);
        if (null != this.stkBaseFieldInfo) {
            bs.write(this.stkBaseFieldInfo, 0);
        }
        bs.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
    static StkBaseFieldInfo cache_stkBaseFieldInfo; 
    static {
        cache_stkBaseFieldInfo = new StkBaseFieldInfo();
    }
}
