/*
 * Holds one six-string record that a JCE stream carries under tags 0 to 5, decoded by readFrom and
 * encoded by writeTo. Both methods walk the fields in the same tag order, and that tag pairing is
 * the contract with the other side. Changing a number in one method but not the other moves a
 * value into another field. writeTo begins by restoring the double-precision setting that endRead
 * captured.
 */
package com.velrodor.taf.protocol.HAZQ;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class WinLots extends JceStruct {
    /**
     * 股票名称
     */
    public String stock_name = "";
    /**
     * 股票代码
     */
    public String stock_code = "";
    public String stock_price = "";
    public String amount = "";
    /**
     * 账户
     */
    public String fund_account = "";
    public String stock_type = "";

    public WinLots() {
    }

    public WinLots(String stock_name, String stock_code, String stock_price, String amount, String fund_account, String stock_type) {
        this.stock_name = stock_name;
        this.stock_code = stock_code;
        this.stock_price = stock_price;
        this.amount = amount;
        this.fund_account = fund_account;
        this.stock_type = stock_type;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads are bracketed by beginRead and endRead. Every field is requested as optional, so
        // an absent tag does not stop the rest from decoding.
        jceInputStream.beginRead();
        this.stock_name = jceInputStream.readString(0, false);
        this.stock_code = jceInputStream.readString(1, false);
        this.stock_price = jceInputStream.readString(2, false);
        this.amount = jceInputStream.readString(3, false);
        this.fund_account = jceInputStream.readString(4, false);
        this.stock_type = jceInputStream.readString(5, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Only non-null strings are emitted. Since all fields start as empty strings, a null
        // reaches this check only through a later assignment, including one made by readFrom.
        if (this.stock_name != null) {
            jceOutputStream.write(this.stock_name, 0);
        }
        if (this.stock_code != null) {
            jceOutputStream.write(this.stock_code, 1);
        }
        if (this.stock_price != null) {
            jceOutputStream.write(this.stock_price, 2);
        }
        if (this.amount != null) {
            jceOutputStream.write(this.amount, 3);
        }
        if (this.fund_account != null) {
            jceOutputStream.write(this.fund_account, 4);
        }
        if (this.stock_type != null) {
            jceOutputStream.write(this.stock_type, 5);
        }
        jceOutputStream.endWrite();
    }
}
