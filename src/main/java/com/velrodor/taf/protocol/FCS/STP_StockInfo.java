/*
 * Identifies a stock by code, name and market, encoded at JCE tags 0, 1 and 2, where the two
 * strings are required on read and always written.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class STP_StockInfo extends JceStruct {
    public String stock_code;
    public String stock_name;
    public int market;

    public STP_StockInfo() {
        this.stock_code = "";
        this.stock_name = "";
        this.market = 0;
    }

    public STP_StockInfo(String stock_code, String stock_name, int market) {
        this.stock_code = "";
        this.stock_name = "";
        this.market = 0;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.market = market;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Tags 0 and 1 carry the true flag, so the reader treats their absence as an error, while
        // market at tag 2 falls back to its current value.
        this.stock_code = jceInputStream.readString(0, true);
        this.stock_name = jceInputStream.readString(1, true);
        this.market = jceInputStream.read(this.market, 2, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // Unlike most structs in this package, the strings are written with no null test, matching
        // their required status on the read side.
        jceOutputStream.write(this.stock_code, 0);
        jceOutputStream.write(this.stock_name, 1);
        jceOutputStream.write(this.market, 2);
        jceOutputStream.endWrite();
    }
}
