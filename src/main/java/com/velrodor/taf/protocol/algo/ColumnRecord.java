/*
 * Holds one column of tabular data. There is a type code, separate double, long and string value
 * arrays, a second type code, a precision and a long array named nulls, at tags 1 to 7. Tag 0 is
 * unused. writeTo always writes the three ints and skips any null array, and readFrom uses
 * one-element static templates for the arrays.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ColumnRecord extends JceStruct {

    public int dtype = 0;

    public double[] fval = null;

    public long[] ival = null;

    public String[] sval = null;

    public int wtype = 0;

    public int precision = 0;

    public long[] nulls = null;

    public ColumnRecord() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        // Reading starts at tag 1, matching writeTo; a stream whose fields start at tag 0 would
        // not line up with these fields.
        this.dtype = _is.read(this.dtype, 1, false);

        this.fval = _is.read(cache_fval, 2, false);

        this.ival = _is.read(cache_ival, 3, false);

        this.sval = _is.read(cache_sval, 4, false);

        this.wtype = _is.read(this.wtype, 5, false);

        this.precision = _is.read(this.precision, 6, false);

        this.nulls = _is.read(cache_nulls, 7, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        _os.setDoublePrecision(this._jce_double_precision_);

        // Example: a record holding only ival, with the other arrays null, writes tags 1, 3, 5 and
        // 6 (dtype, ival, wtype and precision).
        _os.write(this.dtype, 1);

        if (null != this.fval) {
            _os.write(this.fval, 2);
        }

        if (null != this.ival) {
            _os.write(this.ival, 3);
        }

        if (null != this.sval) {
            _os.write(this.sval, 4);
        }

        _os.write(this.wtype, 5);

        _os.write(this.precision, 6);

        if (null != this.nulls) {
            _os.write(this.nulls, 7);
        }

        _os.endWrite();
    }

    /**
     * cache_dtype and cache_wtype are set but not passed to any read here; only the array
     * templates are used by readFrom.
     */
    static int cache_dtype;

    // 反序列化时用作类型模板
    static double[] cache_fval;

    static long[] cache_ival;

    static String[] cache_sval;

    static int cache_wtype;

    static long[] cache_nulls;

    static {
        // Each template holds one zero or empty element so the stream can tell double, long and
        // String arrays apart. They are static and shared by every instance.
        cache_fval = new double[1];
        cache_fval[0] = 0.0;
        cache_ival = new long[1];
        cache_ival[0] = 0;
        cache_sval = new String[1];
        cache_sval[0] = "";
        cache_wtype = 0;
        cache_nulls = new long[1];
        cache_nulls[0] = 0;
    }

    public ColumnRecord(int dtype, double[] fval, long[] ival, String[] sval, int wtype, int precision, long[] nulls) {

        this.dtype = dtype;

        this.fval = fval;

        this.ival = ival;

        this.sval = sval;

        this.wtype = wtype;

        this.precision = precision;

        this.nulls = nulls;
    }


}
