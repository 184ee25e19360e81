/*
 * Serializes one record made of a string key, an array of doubles, an int date and a symbol string
 * to and from the tagged JceStruct stream. readFrom and writeTo use tags 1 to 4 in the same order.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorSelectItem extends JceStruct {
    /**
     * One-element static sample array passed to read so the stream can decode a double array. The
     * decoded result is stored in values, and this sample is one array shared by the whole class.
     */
    static double[] cache_values = new double[1];
    public String tsbKey = "";
    public double[] values = null;
    public int date = 0;
    public String symbol = "";

    public FactorSelectItem() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        this.tsbKey = jceinputstream.readString(1, false);
        this.values = jceinputstream.read(cache_values, 2, false);
        this.date = jceinputstream.read(this.date, 3, false);
        this.symbol = jceinputstream.readString(4, false);
        // Keeps the precision flag returned by endRead so writeTo can hand it back to the output
        // stream before writing any field.
        this._jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.setDoublePrecision(this._jce_double_precision_);
        if (this.tsbKey != null) {
            jceoutputstream.write(this.tsbKey, 1);
        }
        if (this.values != null) {
            jceoutputstream.write(this.values, 2);
        }
        jceoutputstream.write(this.date, 3);
        if (this.symbol != null) {
            jceoutputstream.write(this.symbol, 4);
        }
        jceoutputstream.endWrite();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    public FactorSelectItem(String tsbKey, double[] values, int date, String symbol) {
        this.tsbKey = tsbKey;
        this.values = values;
        this.date = date;
        this.symbol = symbol;
    }

    static {
        cache_values[0] = 0.0D;
    }
}
