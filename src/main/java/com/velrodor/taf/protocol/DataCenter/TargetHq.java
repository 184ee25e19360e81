/*
 * Carries three doubles, a byte and a string and writes them as JCE tags 1 to 5, with no field
 * using tag 0. Every value except sName is written unconditionally, and readFrom reads the tags
 * back in the same ascending order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TargetHq extends JceStruct {

    public double dPrice = 0.0d;
    public double dChange = 0.0d;
    public double dChangeRate = 0.0d;
    public byte bTransactionStatus = 0;
    public String sName = "";

    public TargetHq () {
    }

    public TargetHq (double dPrice, double dChange, double dChangeRate, byte bTransactionStatus, String sName) {
        this.dPrice = dPrice;
        this.dChange = dChange;
        this.dChangeRate = dChangeRate;
        this.bTransactionStatus = bTransactionStatus;
        this.sName = sName;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(dPrice, 1);
        _os.write(dChange, 2);
        _os.write(dChangeRate, 3);
        // The byte overload is chosen by the field's declared type. Widening the field to int
        // would switch the call to the int overload.
        _os.write(bTransactionStatus, 4);
        if (null != sName) {
            _os.write(sName, 5);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        dPrice = _is.read(dPrice, 1, false);
        dChange = _is.read(dChange, 2, false);
        dChangeRate = _is.read(dChangeRate, 3, false);
        // Because the field is passed as the default, a missing tag 4 leaves the previous value in
        // place, which is 0 on a new object.
        bTransactionStatus = _is.read(bTransactionStatus, 4, false);
        sName = _is.readString(5, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
