/*
 * Request for risk tips: a GUID, an XUA string and a list of int type codes at tags 0 to 2. vType
 * is read with the flag true while the strings use false, and writeTo passes it to write without
 * the null check the strings get.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 风险提示请求信息
 */
public final class RiskTipReq extends JceStruct {

    /**
     * GUID
     */
    public String sGuid = "";

    /**
     * XUA
     */
    public String sXua = "";

    /**
     * 风险提示类型列表
     */
    public int[] vType = null;

    public RiskTipReq() {
    }

    /**
     * Stores vType by reference; the default constructor leaves it null.
     */
    public RiskTipReq(String sGuid, String sXua, int[] vType) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.vType = vType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.sGuid = jceInputStream.readString(0, false);
        this.sXua = jceInputStream.readString(1, false);
        this.vType = jceInputStream.read(cache_vType, 2, true);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (null != this.sGuid) {
            jceOutputStream.write(this.sGuid, 0);
        }
        if (null != this.sXua) {
            jceOutputStream.write(this.sXua, 1);
        }
        jceOutputStream.write(this.vType, 2);
        jceOutputStream.endWrite();
    }

    /**
     * One-element int sample, shared by all instances, that picks the int array overload of read.
     */
    static int[] cache_vType;

    static {
        cache_vType = new int[1];
        cache_vType[0] = 0;
    }
}
