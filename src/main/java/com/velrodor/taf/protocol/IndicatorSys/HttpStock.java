/*
 * Holds one stock's market, code, named numeric fields, date and name, encoded as a JCE struct
 * under tags 1 to 5 in that order. readFrom and writeTo walk the same tags in the same order.
 * Reference fields that are null are left out of the output, while market and iDate are always
 * written.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HttpStock extends JceStruct {
    static Map<String, Double> cache_field = new HashMap<String, Double>();
    static {
        // A one-entry map whose key and value types tell the decoder to build field at tag 3 as
        // String keys to Double values.
        cache_field.put("", (double) 0);
    }public short market;
    public String code;
    public Map<String, Double> field;
    public int iDate;
    public String name;

    public HttpStock() {
        this.market = 0;
        this.code = "";
        this.field = null;
        this.iDate = 0;
        this.name = "";
    }

    public HttpStock(short market, String code, Map<String, Double> field, int iDate, String name) {
        this.market = market;
        this.code = code;
        this.field = field;
        this.iDate = iDate;
        this.name = name;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The current value is the fallback for an absent optional tag, so a fresh object decoding
        // a stream without tag 1 keeps market at 0.
        this.market = jceInputStream.read(this.market, 1, false);
        this.code = jceInputStream.readString(2, false);
        this.field = (Map<String, Double>) jceInputStream.read((Object) cache_field, 3, false);
        this.iDate = jceInputStream.read(this.iDate, 4, false);
        this.name = jceInputStream.readString(5, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.market, 1);
        if (this.code != null) {
            jceOutputStream.write(this.code, 2);
        }
        if (this.field != null) {
            jceOutputStream.write(this.field, 3);
        }
        jceOutputStream.write(this.iDate, 4);
        if (this.name != null) {
            jceOutputStream.write(this.name, 5);
        }
        jceOutputStream.endWrite();
    }
}
