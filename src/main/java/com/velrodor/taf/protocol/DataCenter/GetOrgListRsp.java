/*
 * Holds one OrgGroupInfo at tag 0 and an OrgInfo array at tag 1, and moves them to and from a
 * tagged binary stream. readFrom decodes both as optional fields, shaped by the static prototypes.
 * writeTo encodes them in the same tag order and omits a null field. The precision setting
 * captured by endRead is handed back to the output stream on write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetOrgListRsp extends JceStruct {
    public OrgGroupInfo orgGroup = null;
    public OrgInfo[] vList = null;
    
    public GetOrgListRsp() {
    }

    public GetOrgListRsp(OrgGroupInfo orgGroup, OrgInfo[] vList) {
        this.orgGroup = orgGroup;
        this.vList = vList;
    }
    
    @Override
    public void readFrom(JceInputStream bs) {
        bs.beginRead();
        orgGroup = (OrgGroupInfo)bs.read(cache_orgGroup, 0, false);
        vList = bs.read(cache_vList, 1, false);
        _jce_double_precision_ = bs.endRead();
    }

     @Override
     public void writeTo(JceOutputStream bs) {
        bs.setDoublePrecision(_jce_double_precision_);
        if (null != this.orgGroup) {
            bs.write(this.orgGroup, 0);
        }
        if (null != this.vList) {
            bs.write(this.vList, 1);
        }
        bs.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    static OrgGroupInfo cache_orgGroup = new OrgGroupInfo(); 
    static OrgInfo[] cache_vList = new OrgInfo[1]; 
    
    static {
        // Fills the prototype slot during class initialization, so it is set before any readFrom
        // can use the array.
        cache_vList[0] = new OrgInfo();
    }
}
