/*
 * Response that wraps one array of SynergyBranchInfo under tag 0, and readFrom and writeTo use
 * that same tag. The static one-element cache_vList gives the input stream a prototype of the
 * element type and is shared by all instances.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetSynergyBranchListRsp extends JceStruct {

    static SynergyBranchInfo[] cache_vList = new SynergyBranchInfo[1];
    public SynergyBranchInfo[] vList = null;

    static {
        SynergyBranchInfo info = new SynergyBranchInfo();
        cache_vList[0] = info;
    }

    public GetSynergyBranchListRsp() {
    }

    public GetSynergyBranchListRsp(SynergyBranchInfo[] vList) {
        this.vList = vList;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginRead();
        // The shared prototype array is passed only for its element type, and the result of the
        // read is assigned to vList.
        this.vList = paramJceInputStream.read(cache_vList, 0, false);
        _jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // When vList is null, nothing but the struct end is written, so the reader finds tag 0
        // absent.
        if (this.vList != null) {
            paramJceOutputStream.write(this.vList, 0);
        }
        paramJceOutputStream.endWrite();
    }
}
