/*
 * Holds eight doubles at tags 0 to 7: four In fields at tags 0 to 3, then four Out fields at tags
 * 4 to 7, each always written. HStockHq nests six of these structs, one in each money-flow slot at
 * tags 10 to 15.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTolMoneyFlow extends JceStruct {
    public double fSuperIn = 0.0D;
    public double fBigIn = 0.0D;
    public double fMidIn = 0.0D;
    public double fSmallIn = 0.0D;
    public double fSuperOut = 0.0D;
    public double fBigOut = 0.0D;
    public double fMidOut = 0.0D;
    public double fSmallOut = 0.0D;

    public HTolMoneyFlow() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.fSuperIn = _is.read(this.fSuperIn, 0, false);
        this.fBigIn = _is.read(this.fBigIn, 1, false);
        this.fMidIn = _is.read(this.fMidIn, 2, false);
        this.fSmallIn = _is.read(this.fSmallIn, 3, false);
        this.fSuperOut = _is.read(this.fSuperOut, 4, false);
        this.fBigOut = _is.read(this.fBigOut, 5, false);
        this.fMidOut = _is.read(this.fMidOut, 6, false);
        this.fSmallOut = _is.read(this.fSmallOut, 7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Every field is a double, so the precision set here applies to all eight values this
        // struct writes.
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.fSuperIn, 0);
        _os.write(this.fBigIn, 1);
        _os.write(this.fMidIn, 2);
        _os.write(this.fSmallIn, 3);
        _os.write(this.fSuperOut, 4);
        _os.write(this.fBigOut, 5);
        _os.write(this.fMidOut, 6);
        _os.write(this.fSmallOut, 7);
        _os.endWrite();
    }
}
