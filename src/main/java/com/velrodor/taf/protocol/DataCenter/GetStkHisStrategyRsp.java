/*
 * Response carrying a StkHisStrategy array at tag 0 of a tagged stream. readFrom decodes it as
 * optional, using the static one-element array whose element serves as the prototype. writeTo
 * writes vList only when it is not null, so a default instance encodes no fields.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetStkHisStrategyRsp extends JceStruct {
    public StkHisStrategy[] vList = null;
    
    public GetStkHisStrategyRsp() {
    }

    public GetStkHisStrategyRsp(StkHisStrategy[] vList) {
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
    static StkHisStrategy[] cache_vList; 
    static {
        cache_vList = new StkHisStrategy[1];
        cache_vList[0] = new StkHisStrategy();
    }
}
