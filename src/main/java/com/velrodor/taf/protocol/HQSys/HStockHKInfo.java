/*
 * Holds three boolean flags, an opening high and low limit price and an int warrant type at tags 0
 * to 5. Every field is a primitive, so writeTo emits all six tags with no null checks. readFrom
 * passes each field's current value into its read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockHKInfo extends JceStruct {
    public boolean bCAS = false;
    public boolean bVCM = false;
    public boolean bPOS = false;
    public double dOpenHighLimitPrice = 0.0D;
    public double dOpenLowLimitPrice = 0.0D;
    public int warrantType = 0;

    public HStockHKInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.bCAS = _is.read(this.bCAS, 0, false);
        this.bVCM = _is.read(this.bVCM, 1, false);
        this.bPOS = _is.read(this.bPOS, 2, false);
        this.dOpenHighLimitPrice = _is.read(this.dOpenHighLimitPrice, 3, false);
        this.dOpenLowLimitPrice = _is.read(this.dOpenLowLimitPrice, 4, false);
        this.warrantType = _is.read(this.warrantType, 5, false);
        // endRead hands back the double precision of the decoded stream. It is kept in the
        // inherited field so that writeTo can set it again before encoding.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.bCAS, 0);
        _os.write(this.bVCM, 1);
        _os.write(this.bPOS, 2);
        _os.write(this.dOpenHighLimitPrice, 3);
        _os.write(this.dOpenLowLimitPrice, 4);
        _os.write(this.warrantType, 5);
        _os.endWrite();
    }
}
