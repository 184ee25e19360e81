/*
 * Response carrying a result code at tag 0, a message at tag 1 and a HotFeature array at tag 2,
 * which readFrom decodes and writeTo encodes under matching tags. cache_vHotFeatureList holds one
 * default HotFeature as the element prototype and is shared by all instances.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HotFeatureInfoRsp extends JceStruct {

    static HotFeature[] cache_vHotFeatureList = new HotFeature[1];

    public int iRet = 0;
    public String sMsg = "";
    public HotFeature[] vHotFeatureList = null;

    static {
        HotFeature feature = new HotFeature();
        cache_vHotFeatureList[0] = feature;
    }

    public HotFeatureInfoRsp() {
    }

    public HotFeatureInfoRsp(int iRet, String sMsg, HotFeature[] vHotFeatureList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vHotFeatureList = vHotFeatureList;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginRead();
        // The true flag marks iRet as required, unlike sMsg and the list, which may be missing
        // from the stream.
        this.iRet = paramJceInputStream.read(this.iRet, 0, true);
        this.sMsg = paramJceInputStream.readString(1, false);
        this.vHotFeatureList = paramJceInputStream.read(cache_vHotFeatureList, 2, false);
        _jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // iRet is always written, which matches its required status on read.
        paramJceOutputStream.write(this.iRet, 0);
        if (this.sMsg != null) {
            paramJceOutputStream.write(this.sMsg, 1);
        }
        if (this.vHotFeatureList != null) {
            paramJceOutputStream.write(this.vHotFeatureList, 2);
        }
        paramJceOutputStream.endWrite();
    }
}
