/*
 * Response carrying an int array at tag 0 of a tagged stream. readFrom decodes it as optional and
 * passes the one-element static int array to signal the element type. writeTo writes vList only
 * when it is non-null, so a null list and an empty list encode differently.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetStkLhbDateListRsp extends JceStruct {
    public int[] vList = null;
    
    public GetStkLhbDateListRsp() {
    }

    public GetStkLhbDateListRsp(int[] vList) {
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
    static int[] cache_vList; 
    static {
        cache_vList = new int[1];
        cache_vList[0] = 0;
    }
}
