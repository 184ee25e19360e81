/*
 * Describes one instrument row under tags 0 to 7: a market, a code, a name, three doubles, an int
 * and a byte. The strings are read with readString and written only when not null. Every primitive
 * is always written, so a zero still goes on the wire.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HWarrantData extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public double dNowPrice = 0.0D;
    public double dAmount = 0.0D;
    public double dChg = 0.0D;
    public int iMaturityDate = 0;
    public byte cPrecise = 0;

    public HWarrantData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Each primitive read passes in the field itself, whose Java type picks the read overload,
        // so giving a field a new type changes how its tag is decoded.
        this.shtMarket = _is.read(this.shtMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.dNowPrice = _is.read(this.dNowPrice, 3, false);
        this.dAmount = _is.read(this.dAmount, 4, false);
        this.dChg = _is.read(this.dChg, 5, false);
        this.iMaturityDate = _is.read(this.iMaturityDate, 6, false);
        this.cPrecise = _is.read(this.cPrecise, 7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.shtMarket, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.write(this.dNowPrice, 3);
        _os.write(this.dAmount, 4);
        _os.write(this.dChg, 5);
        _os.write(this.iMaturityDate, 6);
        _os.write(this.cPrecise, 7);
        _os.endWrite();
    }
}
