/*
 * Price plan record with three string fields at tags 0, 1 and 2. All three are read as required
 * and written unconditionally, in tag order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ProductInfo extends JceStruct {

    /** 套餐名称 */
    public String sName = "";

    /** 价格 */
    public String sPrice = "";

    /** 时长 */
    public String sPeriod = "";

    public ProductInfo() {
    }

    public ProductInfo(String sName, String sPrice, String sPeriod) {
        this.sName = sName;
        this.sPrice = sPrice;
        this.sPeriod = sPeriod;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.sName = _is.readString(0, true);
        this.sPrice = _is.readString(1, true);
        this.sPeriod = _is.readString(2, true);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The precision value captured by endRead in readFrom is fed back here, so a struct that
        // is decoded and then re-encoded keeps that setting.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(this.sName, 0);
        _os.write(this.sPrice, 1);
        _os.write(this.sPeriod, 2);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
