/*
 * Wraps three arrays of doubles, ints and strings under tags 1, 2 and 3. It reads them in one pass
 * between beginRead and endRead, and writes only the arrays that are non-null.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FieldValue extends JceStruct {
    public double[] floatValue = null;
    public int[] integerValue = null;
    public String[] stringValue = null;

    public FieldValue() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        // Each read takes the matching static one-element array as a type sample, and its result
        // replaces the field.
        this.floatValue = jceinputstream.read(cache_floatValue, 1, false);
        this.integerValue = jceinputstream.read(cache_integerValue, 2, false);
        this.stringValue = jceinputstream.read(cache_stringValue, 3, false);
        this._jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.setDoublePrecision(this._jce_double_precision_);
        // Nothing here makes the arrays share a length or be set together; a value with all three
        // arrays null writes no field tags before endWrite.
        if (this.floatValue != null) {
            jceoutputstream.write(this.floatValue, 1);
        }
        if (this.integerValue != null) {
            jceoutputstream.write(this.integerValue, 2);
        }
        if (this.stringValue != null) {
            jceoutputstream.write(this.stringValue, 3);
        }
        jceoutputstream.endWrite();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    public FieldValue(double[] floatValue, int[] integerValue, String[] stringValue) {
        this.floatValue = floatValue;
        this.integerValue = integerValue;
        this.stringValue = stringValue;
    }

    static double[] cache_floatValue;
    static int[] cache_integerValue;
    static String[] cache_stringValue;
    static {
        // The static samples are filled once at class load, and their placeholder values only fix
        // the element type for decoding.
        cache_floatValue = new double[1];
        cache_floatValue[0] = 0.0D;

        cache_integerValue = new int[1];
        cache_integerValue[0] = 0;

        cache_stringValue = new String[1];
        cache_stringValue[0] = "";
    }
}
