/*
 * Holds a price, a change, a change rate, a single status byte and a name, encoded as JCE tags 1
 * to 5. readFrom takes every tag as optional and passes the current value as the default for each
 * numeric tag. writeTo always writes the four numbers and writes the name only when it is not
 * null.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TargetHq extends JceStruct {
    public byte bTransactionStatus;
    public double dChange;
    public double dChangeRate;
    public double dPrice;
    public String sName;

    public TargetHq() {
        this.dPrice = 0.0d;
        this.dChange = 0.0d;
        this.dChangeRate = 0.0d;
        this.bTransactionStatus = 0;
        this.sName = "";
    }

    public TargetHq(double dPrice, double dChange, double dChangeRate, byte bTransactionStatus, String sName) {
        this.dPrice = 0.0d;
        this.dChange = 0.0d;
        this.dChangeRate = 0.0d;
        this.bTransactionStatus = 0;
        this.sName = "";
        this.dPrice = dPrice;
        this.dChange = dChange;
        this.dChangeRate = dChangeRate;
        this.bTransactionStatus = bTransactionStatus;
        this.sName = sName;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.dPrice = jceInputStream.read(this.dPrice, 1, false);
        this.dChange = jceInputStream.read(this.dChange, 2, false);
        this.dChangeRate = jceInputStream.read(this.dChangeRate, 3, false);
        // The status is a byte, so it is read through the byte overload and can only hold values
        // from -128 to 127.
        this.bTransactionStatus = jceInputStream.read(this.bTransactionStatus, 4, false);
        this.sName = jceInputStream.readString(5, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Reapplies the precision captured by the last readFrom before the three doubles are
        // written.
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.dPrice, 1);
        jceOutputStream.write(this.dChange, 2);
        jceOutputStream.write(this.dChangeRate, 3);
        jceOutputStream.write(this.bTransactionStatus, 4);
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 5);
        }
        jceOutputStream.endWrite();
    }
}
