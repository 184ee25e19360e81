/*
 * Request made of a market number and four strings (code, options, fields, collection), encoded
 * under JCE tags 0 to 4. readFrom and writeTo must keep the same tag for each field, and every
 * read passes false, so each tag is treated as optional.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BarDataReq extends JceStruct {
    public short market;
    public String code;
    public String options;
    public String fields;
    public String collection;

    @Override
    public void display(StringBuilder builder, int level) {

    }

    public BarDataReq() {
        market = 0;
        code = "";
        options = "";
        fields = "";
        collection = "";
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // beginRead and endRead bracket the field reads; the value endRead returns is stored so a
        // later writeTo can pass it to setDoublePrecision.
        inputStream.beginRead();
        market = inputStream.read(market, 0, false);
        code = inputStream.readString(1, false);
        options = inputStream.readString(2, false);
        fields = inputStream.readString(3, false);
        collection = inputStream.readString(4, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        // market is a primitive and is written every time; each string below is written only when
        // non-null, so a null field leaves its tag out of the output.
        outputStream.write(market, 0);
        String code = this.code;
        if (code != null) {
            outputStream.write(code, 1);
        }
        String options = this.options;
        if (options != null) {
            outputStream.write(options, 2);
        }
        String fields = this.fields;
        if (fields != null) {
            outputStream.write(fields, 3);
        }
        String collection = this.collection;
        if (collection != null) {
            outputStream.write(collection, 4);
        }
        outputStream.endWrite();
    }

    /**
     * The default assignments are overwritten straight away by the arguments, so a null argument
     * is stored as null and later skipped by writeTo.
     */
    public BarDataReq(short market, String code, String options, String fields, String collection) {
        this.market = 0;
        this.code = "";
        this.options = "";
        this.fields = "";
        this.collection = "";
        this.market = market;
        this.code = code;
        this.options = options;
        this.fields = fields;
        this.collection = collection;
    }
}
