/*
 * Carries one record of six string values that is decoded from and encoded to a JCE stream under
 * tags 0 to 5. readFrom fills the fields in tag order between beginRead and endRead, and writeTo
 * emits them with the same tags. The two methods must change together, or a round trip will put
 * values in the wrong fields. The double-precision setting returned by endRead is the one writeTo
 * hands back to the output stream.
 */
package com.velrodor.taf.protocol.HAZQ;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewStock extends JceStruct {
    /**
     * 股票名称
     */
    public String stock_name = "";
    /**
     * 股票代码
     */
    public String stock_code = "";
    public String close_price = "";
    /**
     * 上市日期
     */
    public String market_date = "";
    /**
     * 交易所
     */
    public String exchange_type = "";
    public String stype = "";

    public NewStock() {
    }

    public NewStock(String stock_name, String stock_code, String close_price, String market_date, String exchange_type, String stype) {
        this.stock_name = stock_name;
        this.stock_code = stock_code;
        this.close_price = close_price;
        this.market_date = market_date;
        this.exchange_type = exchange_type;
        this.stype = stype;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Each field is read as optional (false), so a record missing a tag still decodes. The tag
        // number, not the line order, decides which wire value lands in which field.
        this.stock_name = jceInputStream.readString(0, false);
        this.stock_code = jceInputStream.readString(1, false);
        this.close_price = jceInputStream.readString(2, false);
        this.market_date = jceInputStream.readString(3, false);
        this.exchange_type = jceInputStream.readString(4, false);
        this.stype = jceInputStream.readString(5, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // A null field is skipped rather than written, so the receiving readFrom sees that tag as
        // absent. The empty-string defaults mean a freshly built record writes all six tags.
        if (this.stock_name != null) {
            jceOutputStream.write(this.stock_name, 0);
        }
        if (this.stock_code != null) {
            jceOutputStream.write(this.stock_code, 1);
        }
        if (this.close_price != null) {
            jceOutputStream.write(this.close_price, 2);
        }
        if (this.market_date != null) {
            jceOutputStream.write(this.market_date, 3);
        }
        if (this.exchange_type != null) {
            jceOutputStream.write(this.exchange_type, 4);
        }
        if (this.stype != null) {
            jceOutputStream.write(this.stype, 5);
        }
        jceOutputStream.endWrite();
    }
}
