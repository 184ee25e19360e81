/*
 * Request serializing sBusId, iDateRange, a StkInfo and two boolean flags at tags 0 to 4 of a
 * tagged stream. readFrom reads every field as optional and passes the current value as the
 * fallback for the int and the booleans. writeTo writes them in the same tag order and omits only
 * a null string or struct.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetStkOnListDataReq extends JceStruct {
    static int cache_iDateRange;
    public String sBusId = "";
    public int iDateRange = 0;
    public StkInfo stkInfo = null;
    /**
     * Starts true, so a no-argument instance writes true at tag 3 and keeps true on read when tag
     * 3 is absent. The matching field in GetOrgStkOnListDataReq starts false.
     */
    public boolean bNeedBuySellList = true;
    public boolean bNeedStkShortName = false;
    
    public GetStkOnListDataReq() {
    }

    public GetStkOnListDataReq(String sBusId, int iDateRange, StkInfo stkInfo, boolean bNeedBuySellList, boolean bNeedStkShortName) {
        this.sBusId = sBusId;
        this.iDateRange = iDateRange;
        this.stkInfo = stkInfo;
        this.bNeedBuySellList = bNeedBuySellList;
        this.bNeedStkShortName = bNeedStkShortName;
    }
    
    @Override
    public void readFrom(JceInputStream bs) {
        bs.beginRead();
        sBusId = bs.readString(0, false);
        iDateRange = bs.read(this.iDateRange, 1, false);
        stkInfo = (StkInfo)bs.read(cache_stkInfo, 2, false);
        bNeedBuySellList = bs.read(this.bNeedBuySellList, 3, false);
        bNeedStkShortName = bs.read(this.bNeedStkShortName, 4, false);
        _jce_double_precision_ = bs.endRead();
    }

     @Override
     public void writeTo(JceOutputStream bs) {
        bs.setDoublePrecision(_jce_double_precision_);
        if (null != this.sBusId) {
            bs.write(this.sBusId, 0);
        }
        bs.write(this.iDateRange, 1);
        if (null != this.stkInfo) {
            bs.write(this.stkInfo, 2);
        }
        bs.write(this.bNeedBuySellList, 3);
        bs.write(this.bNeedStkShortName, 4);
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
