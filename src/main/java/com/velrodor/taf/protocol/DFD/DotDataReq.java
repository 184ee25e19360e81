/*
 * Request keyed by a market number and a code, with a trade date and three option strings on tags
 * 3 to 6. Unlike BarDataReq, market and code are read as required, and code is written without a
 * null check, so a DotDataReq must have a non-null code before writeTo is called.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DotDataReq extends JceStruct {
    public short market;
    public String code;
    public int tradeDate;
    public String fields;
    public String options;
    public String collection;

    @Override
    public void display(StringBuilder builder, int level) {

    }

    public DotDataReq() {
        market = 0;
        code = "";
        tradeDate = 0;
        fields = "";
        options = "";
        collection = "";
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        // The true flag marks tags 1 and 2 as required; tags 3 to 6 pass false and are optional.
        market = inputStream.read(market, 1, true);
        code = inputStream.readString(2, true);
        tradeDate = inputStream.read(tradeDate, 3, false);
        fields = inputStream.readString(4, false);
        options = inputStream.readString(5, false);
        collection = inputStream.readString(6, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        outputStream.write(market, 1);
        // code has no null guard, unlike the optional strings below, so it has to be set before
        // encoding.
        outputStream.write(code, 2);
        // tradeDate is primitive and is always written, including the 0 set by the default
        // constructor.
        outputStream.write(tradeDate, 3);
        String fields = this.fields;
        if (fields != null) {
            outputStream.write(fields, 4);
        }
        String options = this.options;
        if (options != null) {
            outputStream.write(options, 5);
        }
        String collection = this.collection;
        if (collection != null) {
            outputStream.write(collection, 6);
        }
        outputStream.endWrite();
    }

    /**
     * Arguments replace the defaults as given, so passing a null code keeps code null and breaks
     * the precondition of writeTo.
     */
    public DotDataReq(short market, String code, int tradeDate, String fields, String options, String collection) {
        this.market = 0;
        this.code = "";
        this.tradeDate = 0;
        this.fields = "";
        this.options = "";
        this.collection = "";
        this.market = market;
        this.code = code;
        this.tradeDate = tradeDate;
        this.fields = fields;
        this.options = options;
        this.collection = collection;
    }
}
