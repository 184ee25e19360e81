/*
 * Describes one block-change event as a JCE struct: name and code strings, market, a double rise,
 * three ints and an array of SStocksInfo at tag 7. Each element of that array is encoded through
 * SStocksInfo's own readFrom and writeTo, and null references are left out when writing.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SBlockChange extends JceStruct {
    /**
     * Shared one-element template telling the reader that tag 7 holds SStocksInfo elements.
     */
    static SStocksInfo[] cache_vLeadStocks = new SStocksInfo[]{new SStocksInfo()};

    public String sName = "";
    public String sCode = "";
    public short shtMarket = 0;
    public double fRise = 0.0D;
    public int eType = 0;
    public int iTime = 0;
    public int iDate = 0;
    public SStocksInfo[] vLeadStocks = null;

    public SBlockChange() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Unlike most structs in this package the name, not the market, sits at tag 0 and the code
        // at tag 1.
        this.sName = _is.readString(0, false);
        this.sCode = _is.readString(1, false);
        this.shtMarket = _is.read(this.shtMarket, 2, false);
        this.fRise = _is.read(this.fRise, 3, false);
        this.eType = _is.read(this.eType, 4, false);
        this.iTime = _is.read(this.iTime, 5, false);
        this.iDate = _is.read(this.iDate, 6, false);
        this.vLeadStocks = _is.read(cache_vLeadStocks, 7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Only the two strings and the array are null-checked; the primitives at tags 2 to 6 are
        // written even when zero.
        if (this.sName != null) {
            _os.write(this.sName, 0);
        }
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        _os.write(this.shtMarket, 2);
        _os.write(this.fRise, 3);
        _os.write(this.eType, 4);
        _os.write(this.iTime, 5);
        _os.write(this.iDate, 6);
        if (this.vLeadStocks != null) {
            _os.write(this.vLeadStocks, 7);
        }
        _os.endWrite();
    }
}
