/*
 * Pairs an int date with a float holding value and moves them through Jce tags 0 and 1. readFrom
 * reads both as optional, keeping the current values when a tag is absent, and writeTo always
 * writes both in tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTopTenLTGDHold extends JceStruct {
    public int iDate = 0;
    public float fHoldVal = 0;

    public FTopTenLTGDHold() {
    }

    public FTopTenLTGDHold(int iDate, float fHoldVal) {
        this.iDate = iDate;
        this.fHoldVal = fHoldVal;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        iDate = inputStream.read(iDate, 0, false);
        fHoldVal = inputStream.read(fHoldVal, 1, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // setDoublePrecision restores the value captured by the last readFrom, so a decode
        // followed by an encode carries it through unchanged.
        outputStream.setDoublePrecision(_jce_double_precision_);
        outputStream.write(iDate, 0);
        outputStream.write(fHoldVal, 1);
        outputStream.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
