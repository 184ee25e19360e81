/*
 * Request for basic stock data, holding a business ID plus three lists, stock unique codes,
 * StkCodeInfo entries and organization unique codes, at Jce tags 0 to 3. All four are read with
 * the flag false and written only when non-null, so a request can carry any mix of the lists.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票基本信息请求入参
 */
public final class StkBasicInfoReq extends JceStruct {

    /**
     * 业务ID
     */
    public String sBusId = "";

    /**
     * 股票唯一码列表
     */
    public String[] vStkUniCode = null;

    /**
     * 股票代码列表
     */
    public StkCodeInfo[] vStkCodeInfo = null;

    /**
     * 机构唯一码列表
     */
    public String[] vOrgUniCode = null;

    public StkBasicInfoReq() {
    }

    /**
     * Arrays are stored by reference; passing null for a list keeps its tag out of the encoded
     * request.
     */
    public StkBasicInfoReq(String sBusId, String[] vStkUniCode, StkCodeInfo[] vStkCodeInfo, String[] vOrgUniCode) {
        this.sBusId = sBusId;
        this.vStkUniCode = vStkUniCode;
        this.vStkCodeInfo = vStkCodeInfo;
        this.vOrgUniCode = vOrgUniCode;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.sBusId = jceInputStream.readString(0, false);
        // Each list read gets its own static sample, which picks the matching array overload:
        // String arrays for tags 1 and 3, StkCodeInfo array for tag 2.
        this.vStkUniCode = jceInputStream.read(cache_vStkUniCode, 1, false);
        this.vStkCodeInfo = jceInputStream.read(cache_vStkCodeInfo, 2, false);
        this.vOrgUniCode = jceInputStream.read(cache_vOrgUniCode, 3, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (null != this.sBusId) {
            jceOutputStream.write(this.sBusId, 0);
        }
        if (null != this.vStkUniCode) {
            jceOutputStream.write(this.vStkUniCode, 1);
        }
        if (null != this.vStkCodeInfo) {
            jceOutputStream.write(this.vStkCodeInfo, 2);
        }
        if (null != this.vOrgUniCode) {
            jceOutputStream.write(this.vOrgUniCode, 3);
        }
        jceOutputStream.endWrite();
    }

    static String[] cache_vStkUniCode;

    static {
        cache_vStkUniCode = new String[1];
        cache_vStkUniCode[0] = "";
    }

    /**
     * Holds one default StkCodeInfo and is shared by all instances, like the two String samples
     * around it.
     */
    static StkCodeInfo[] cache_vStkCodeInfo;

    static {
        cache_vStkCodeInfo = new StkCodeInfo[1];
        cache_vStkCodeInfo[0] = new StkCodeInfo();
    }

    static String[] cache_vOrgUniCode;

    static {
        cache_vOrgUniCode = new String[1];
        cache_vOrgUniCode[0] = "";
    }
}
