/*
 * Carries a stock's plate names, Chinese company name, main business text and a float change value
 * at Jce tags 0 to 3. readFrom reads them in that order with the flag false, and writeTo drops a
 * null array or string but always writes fChg.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票公司板块信息bean
 */
public final class StkComPlateInfo extends JceStruct {

    /**
     * 板块名称
     */
    public String[] vPlateName = null;

    /**
     * 公司中文名称
     */
    public String sComChiName = "";

    /**
     * 主营业务
     */
    public String sMainBusi = "";

    /**
     * 涨幅
     */
    public float fChg = 0.0F;

    public StkComPlateInfo() {
    }

    /**
     * The plate name array is stored by reference.
     */
    public StkComPlateInfo(String[] vPlateName, String sComChiName, String sMainBusi, float fChg) {
        this.vPlateName = vPlateName;
        this.sComChiName = sComChiName;
        this.sMainBusi = sMainBusi;
        this.fChg = fChg;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.vPlateName = jceInputStream.read(cache_vPlateName, 0, false);
        this.sComChiName = jceInputStream.readString(1, false);
        this.sMainBusi = jceInputStream.readString(2, false);
        // fChg is a float, so the float overloads of read and write are used; turning it into a
        // double would select the double overloads instead.
        this.fChg = jceInputStream.read(this.fChg, 3, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (null != this.vPlateName) {
            jceOutputStream.write(this.vPlateName, 0);
        }
        if (null != this.sComChiName) {
            jceOutputStream.write(this.sComChiName, 1);
        }
        if (null != this.sMainBusi) {
            jceOutputStream.write(this.sMainBusi, 2);
        }
        jceOutputStream.write(this.fChg, 3);
        jceOutputStream.endWrite();
    }

    /**
     * One-element String sample, built once and shared, passed to read for tag 0.
     */
    static String[] cache_vPlateName;

    static {
        cache_vPlateName = new String[1];
        cache_vPlateName[0] = "";
    }
}
