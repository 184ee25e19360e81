/*
 * Identifies a stock by a short market number and a code string, under JCE tags 1 and 2.
 * HistoryPickStock, StockFactorData and TargetStockInfo nest it, and each decodes it through its
 * own static prototype instance.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UniqueStock extends JceStruct {
    public String sCode;
    public short shtMarket;

    public UniqueStock() {
        this.shtMarket = 0;
        this.sCode = "";
    }

    public UniqueStock(short shtMarket, String sCode) {
        this.shtMarket = 0;
        this.sCode = "";
        this.shtMarket = shtMarket;
        this.sCode = sCode;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // shtMarket is a short, so it uses the short overload with the current value as default;
        // sCode is read as optional.
        this.shtMarket = jceInputStream.read(this.shtMarket, 1, false);
        this.sCode = jceInputStream.readString(2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.shtMarket, 1);
        // A null code leaves tag 2 out, while the market number is always sent.
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 2);
        }
        jceOutputStream.endWrite();
    }
}
