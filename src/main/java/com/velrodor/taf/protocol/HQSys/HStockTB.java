/*
 * Holds eight small status and count fields at tags 0 to 7. All are primitives, so every tag is
 * written on each encode. HStockHq nests this struct at tag 17.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockTB extends JceStruct {
    public short shtZRType = 0;
    public short shtZRStatus = 0;
    public short shtFC = 0;
    /**
     * shtType and cDiffRight are declared byte, while the other six are short. read and write pick
     * their overload from the declared type, so changing a field's type switches the overload used
     * for its tag.
     */
    public byte shtType = 0;
    public short shtTpStatus = 0;
    public short shtCQCXStatus = 0;
    public byte cDiffRight = 0;
    public short shtMarketMakeCount = 0;

    public HStockTB() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.shtZRType = _is.read(this.shtZRType, 0, false);
        this.shtZRStatus = _is.read(this.shtZRStatus, 1, false);
        this.shtFC = _is.read(this.shtFC, 2, false);
        this.shtType = _is.read(this.shtType, 3, false);
        this.shtTpStatus = _is.read(this.shtTpStatus, 4, false);
        this.shtCQCXStatus = _is.read(this.shtCQCXStatus, 5, false);
        this.cDiffRight = _is.read(this.cDiffRight, 6, false);
        this.shtMarketMakeCount = _is.read(this.shtMarketMakeCount, 7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.shtZRType, 0);
        _os.write(this.shtZRStatus, 1);
        _os.write(this.shtFC, 2);
        _os.write(this.shtType, 3);
        _os.write(this.shtTpStatus, 4);
        _os.write(this.shtCQCXStatus, 5);
        _os.write(this.cDiffRight, 6);
        _os.write(this.shtMarketMakeCount, 7);
        _os.endWrite();
    }
}
