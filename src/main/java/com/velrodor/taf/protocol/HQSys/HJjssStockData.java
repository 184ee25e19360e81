/*
 * Carries a record of a market, code, name, double price, long date, two int-coded type values and
 * a short type, serialized under tags 1 to 8. Tag numbering starts at 1 rather than 0 in both
 * writeTo and readFrom, so the peer must use the same offsets. Strings are written only when
 * non-null; every numeric field is always written and is read back with its current value as the
 * fallback.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HJjssStockData extends JceStruct {
    static int cache_eBlockType;
    static int cache_eType;
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public double dPrice = 0.0;
    public long lDate = 0;
    public int eType = 0;
    /**
     * Starts at 999 instead of 0; that value is sent unless it is overwritten and is kept on read
     * when tag 7 is missing.
     */
    public int eBlockType = 999;
    public short nType = 0;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // Starts at tag 1; shifting these numbers here without matching readFrom would put each
        // value into its neighbour's field.
        jceOutputStream.write(this.shtMarket, 1);
        String sCode = this.sCode;
        if (sCode != null) {
            jceOutputStream.write(sCode, 2);
        }
        String sName = this.sName;
        if (sName != null) {
            jceOutputStream.write(sName, 3);
        }
        // The double is written after setDoublePrecision has been applied at the top of this
        // method, with the precision last stored from endRead.
        jceOutputStream.write(this.dPrice, 4);
        jceOutputStream.write(this.lDate, 5);
        jceOutputStream.write(this.eType, 6);
        jceOutputStream.write(this.eBlockType, 7);
        jceOutputStream.write(this.nType, 8);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.shtMarket = jceInputStream.read(this.shtMarket, 1, false);
        this.sCode = jceInputStream.readString(2, false);
        this.sName = jceInputStream.readString(3, false);
        // Each numeric read passes the current value as its fallback, so an absent tag leaves
        // dPrice at 0.0 and lDate at 0.
        this.dPrice = jceInputStream.read(this.dPrice, 4, false);
        this.lDate = jceInputStream.read(this.lDate, 5, false);
        this.eType = jceInputStream.read(this.eType, 6, false);
        this.eBlockType = jceInputStream.read(this.eBlockType, 7, false);
        this.nType = jceInputStream.read(this.nType, 8, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    public HJjssStockData() {
    }

    /**
     * Arguments follow tag order 1 to 8, and the strings may be null, in which case writeTo omits
     * tags 2 and 3.
     */
    public HJjssStockData(short shtMarket, String sCode, String sName, double dPrice, long lDate, int eType, int eBlockType, short nType) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.dPrice = dPrice;
        this.lDate = lDate;
        this.eType = eType;
        this.eBlockType = eBlockType;
        this.nType = nType;
    }
}
