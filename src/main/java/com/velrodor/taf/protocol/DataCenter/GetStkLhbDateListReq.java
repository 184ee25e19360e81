/*
 * Request holding sBusId, a StkInfo and the int iDateRange at tags 0, 1 and 2 of a tagged stream.
 * All three are optional on read, and iDateRange keeps its current value when tag 2 is absent.
 * writeTo omits a null string or struct but always writes iDateRange. Changing a tag in one method
 * without the other would make encoded requests unreadable.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetStkLhbDateListReq extends JceStruct {
    public String sBusId = "";
    public StkInfo stkInfo = null;
    public int iDateRange = 0;
    
    public GetStkLhbDateListReq() {
    }

    public GetStkLhbDateListReq(String sBusId, StkInfo stkInfo, int iDateRange) {
        this.sBusId = sBusId;
        this.stkInfo = stkInfo;
        this.iDateRange = iDateRange;
    }
    
    @Override
    public void readFrom(JceInputStream bs) {
        bs.beginRead();
        sBusId = bs.readString(0, false);
        stkInfo = (StkInfo)bs.read(cache_stkInfo, 1, false);
        iDateRange = bs.read(this.iDateRange, 2, false);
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
        bs.write(iDateRange, 2);
        bs.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
    static StkInfo cache_stkInfo; 
    static {
        // Created once at class initialization and shared by every instance as the read prototype
        // for tag 1.
        cache_stkInfo = new StkInfo();
    }
    
    static int cache_iDateRange = 0;
}
