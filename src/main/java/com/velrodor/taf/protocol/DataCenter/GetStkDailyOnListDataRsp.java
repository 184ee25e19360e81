/*
 * Response carrying only a StkOnListInfo array at tag 0 of a tagged stream. readFrom decodes it as
 * optional and uses the one-element static array as the element prototype. writeTo emits it only
 * when vList is non-null, so an empty non-null array is still written while null is left out.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetStkDailyOnListDataRsp extends JceStruct {
    public StkOnListInfo[] vList = null;
    
    public GetStkDailyOnListDataRsp() {
    }

    public GetStkDailyOnListDataRsp(StkOnListInfo[] vList) {
        this.vList = vList;
    }
    
    @Override
    public void readFrom(JceInputStream bs) {
        bs.beginRead();
        vList = bs.read(cache_vList, 0, false);
        _jce_double_precision_ = bs.endRead();
    }

     @Override
     public void writeTo(JceOutputStream bs) {
        bs.setDoublePrecision(_jce_double_precision_);
        if (null != this.vList) {
            bs.write(this.vList, 0);
        }
        bs.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
    static StkOnListInfo[] cache_vList; 
    static {
        cache_vList = new StkOnListInfo[1];
        cache_vList[0] = new StkOnListInfo();
    }
}
