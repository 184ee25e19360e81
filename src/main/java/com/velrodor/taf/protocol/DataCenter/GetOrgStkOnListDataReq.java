/*
 * Request that serializes sBusId, iDateRange, sOrgUniCode and two boolean flags at tags 0 to 4 of
 * a tagged stream. readFrom and writeTo must keep the same tag for each field. Every field is read
 * as optional. writeTo leaves out only a null string and always writes the int and both booleans.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetOrgStkOnListDataReq extends JceStruct {
    static int cache_iDateRange;
    public String sBusId = "";
    public int iDateRange = 0;
    public String sOrgUniCode = "";
    public boolean bNeedBuySellList = false;
    public boolean bNeedStkShortName = false;
    
    public GetOrgStkOnListDataReq() {
    }

    public GetOrgStkOnListDataReq(String sBusId, int iDateRange, String sOrgUniCode, boolean bNeedBuySellList, boolean bNeedStkShortName) {
        this.sBusId = sBusId;
        this.iDateRange = iDateRange;
        this.sOrgUniCode = sOrgUniCode;
        this.bNeedBuySellList = bNeedBuySellList;
        this.bNeedStkShortName = bNeedStkShortName;
    }
    
    @Override
    public void readFrom(JceInputStream bs) {
        bs.beginRead();
        sBusId = bs.readString(0, false);
        // Passing the current value as the fallback means a stream without tag 1 leaves iDateRange
        // unchanged, which is 0 on a fresh object.
        iDateRange = bs.read(this.iDateRange, 1, false);
        sOrgUniCode = bs.readString(2, false);
        bNeedBuySellList = bs.read(this.bNeedBuySellList, 3, false);
        bNeedStkShortName = bs.read(this.bNeedStkShortName, 4, false);
        // endRead returns the precision setting that writeTo later gives back to the output
        // stream, so reading and then writing an object keeps it.
        _jce_double_precision_ = bs.endRead();
    }

     @Override
     public void writeTo(JceOutputStream bs) {
        bs.setDoublePrecision(_jce_double_precision_);
        if (null != this.sBusId) {
            bs.write(this.sBusId, 0);
        }
        bs.write(this.iDateRange, 1);
        if (null != this.sOrgUniCode) {
            bs.write(this.sOrgUniCode, 2);
        }
        bs.write(this.bNeedBuySellList, 3);
        bs.write(this.bNeedStkShortName, 4);
        bs.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
