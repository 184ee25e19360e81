/*
 * Holds a partner company name at Jce tag 0 and a list of related stock strings at tag 1, and
 * converts both to and from the tagged stream.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 合作机构公司信息数据
 */
public final class PartnerRelaComp extends JceStruct {

    /**
     * 合作机构公司名称
     */
    public String sPartnerRelaCompName = "";

    /**
     * 关联股票列表
     */
    public String[] partnerRelaStockList = null;

    public PartnerRelaComp() {
    }

    /**
     * Stores the given array by reference, so later changes the caller makes to it show through
     * this object.
     */
    public PartnerRelaComp(String sPartnerRelaCompName, String[] partnerRelaStockList) {
        this.sPartnerRelaCompName = sPartnerRelaCompName;
        this.partnerRelaStockList = partnerRelaStockList;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.sPartnerRelaCompName = jceInputStream.readString(0, false);
        this.partnerRelaStockList = jceInputStream.read(cache_partnerRelaStockList, 1, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // A null name or list is left out of the output, so its tag is absent from the encoded
        // struct.
        if (null != this.sPartnerRelaCompName) {
            jceOutputStream.write(this.sPartnerRelaCompName, 0);
        }
        if (null != this.partnerRelaStockList) {
            jceOutputStream.write(this.partnerRelaStockList, 1);
        }
        jceOutputStream.endWrite();
    }

    /**
     * One-element sample array, built once in the static block and shared by every instance;
     * readFrom passes it to pick the String array overload of read.
     */
    static String[] cache_partnerRelaStockList;

    static {
        cache_partnerRelaStockList = new String[1];
        cache_partnerRelaStockList[0] = "";
    }
}
