/*
 * Response carrying a StkOnListInfo array at tag 0 and the int iXwType at tag 1 over a tagged
 * stream. readFrom decodes the array with the one-element static prototype and keeps the current
 * iXwType when tag 1 is absent. writeTo skips a null array but always writes iXwType, so a default
 * object encodes only tag 1 with value 0.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetOrgStkOnListDataRsp extends JceStruct {
    public StkOnListInfo[] vList = null;
    public int iXwType = 0;
    
    public GetOrgStkOnListDataRsp() {
    }

    public GetOrgStkOnListDataRsp(StkOnListInfo[] vList, int iXwType) {
        this.vList = vList;
        this.iXwType = iXwType;
    }
    
    @Override
    public void readFrom(JceInputStream bs) {
        bs.beginRead();
        vList = bs.read(cache_vList, 0, false);
        iXwType = bs.read(this.iXwType, 1, false);
        _jce_double_precision_ = bs.endRead();
    }

     @Override
     public void writeTo(JceOutputStream bs) {
        bs.setDoublePrecision(_jce_double_precision_);
        if (null != this.vList) {
            bs.write(this.vList, 0);
        }
        bs.write(this.iXwType, 1);
        bs.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
    static StkOnListInfo[] cache_vList; 
    static int cache_iXwType;
    static {
        cache_vList = new StkOnListInfo[1];
        cache_vList[0] = new StkOnListInfo();
        cache_iXwType = 0;
    }
}
