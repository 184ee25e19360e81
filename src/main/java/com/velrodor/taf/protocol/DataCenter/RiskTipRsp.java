/*
 * Response to a risk-tip request: a result code at tag 0, a message at tag 1 and a map at tag 2
 * from Integer keys to RiskTip arrays. iRet is read with the flag true and always written, while
 * the message and map are read with false and left out when null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 风险提示类型信息
 */
public final class RiskTipRsp extends JceStruct {

    /**
     * 错误码
     */
    public int iRet = 0;

    /**
     * 提示信息
     */
    public String sMsg = "";

    /**
     * 风险提示类型数据
     */
    public Map<Integer, RiskTip[]> mRiskTip = null;

    public RiskTipRsp() {
    }

    public RiskTipRsp(int iRet, String sMsg, Map<Integer, RiskTip[]> mRiskTip) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.mRiskTip = mRiskTip;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.iRet = jceInputStream.read(this.iRet, 0, true);
        this.sMsg = jceInputStream.readString(1, false);
        // Casting the sample to Object selects the generic read overload, whose Object result then
        // needs the unchecked cast back to the map type.
        this.mRiskTip = (Map<Integer, RiskTip[]>) jceInputStream.read((Object) cache_mRiskTip, 2, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iRet, 0);
        if (null != this.sMsg) {
            jceOutputStream.write(this.sMsg, 1);
        }
        if (null != this.mRiskTip) {
            jceOutputStream.write(this.mRiskTip, 2);
        }
        jceOutputStream.endWrite();
    }

    /**
     * Built once for all instances with a single entry, key 0 mapped to one default RiskTip, and
     * passed to read in readFrom.
     */
    static Map<Integer, RiskTip[]> cache_mRiskTip;

    static {
        cache_mRiskTip = new HashMap<Integer, RiskTip[]>();
        RiskTip[] valueRiskTip = new RiskTip[1];
        valueRiskTip[0] = new RiskTip();
        cache_mRiskTip.put(0, valueRiskTip);
    }
}
