/*
 * Represents one row keyed by a market number and a code, with four arrays of string, double, int
 * and long column values. readFrom marks market and code (tags 1 and 2) as required and the four
 * arrays (tags 3 to 6) as optional. writeTo matches this by always writing the first two tags and
 * skipping any null array.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SRequiredFields extends JceStruct {
    /**
     * Each one-element static array is a type sample passed to the reader so it knows which
     * element type to decode for tags 3 to 6.
     */
    static String[] cache_vStrColumn;
    static double[] cache_vDblColumn;
    static int[] cache_vIntColumn;
    static long[] cache_vLongColumn;
    public short market = 0;
    public String code = "";
    public String[] vStrColumn = null;
    public double[] vDblColumn = null;
    public int[] vIntColumn = null;
    public long[] vLongColumn = null;

    static {
        cache_vStrColumn = new String[1];
        cache_vStrColumn[0] = "";

        cache_vDblColumn = new double[1];
        cache_vDblColumn[0] = 0.0;

        cache_vIntColumn = new int[1];
        cache_vIntColumn[0] = 0;

        cache_vLongColumn = new long[1];
        cache_vLongColumn[0] = 0L;
    }

    public SRequiredFields() {
    }

    public SRequiredFields(short market, String code, String[] vStrColumn, double[] vDblColumn, int[] vIntColumn, long[] vLongColumn) {
        this.market = market;
        this.code = code;
        this.vStrColumn = vStrColumn;
        this.vDblColumn = vDblColumn;
        this.vIntColumn = vIntColumn;
        this.vLongColumn = vLongColumn;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The true flag marks tags 1 and 2 as required, unlike every other tag in this struct.
        this.market = _is.read(this.market, 1, true);
        this.code = _is.readString(2, true);
        this.vStrColumn = _is.read(cache_vStrColumn, 3, false);
        this.vDblColumn = _is.read(cache_vDblColumn, 4, false);
        this.vIntColumn = _is.read(cache_vIntColumn, 5, false);
        this.vLongColumn = _is.read(cache_vLongColumn, 6, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // market and code are written with no null check, which matches their required status on
        // the read side.
        _os.write(this.market, 1);
        _os.write(this.code, 2);
        if (null != this.vStrColumn) {
            _os.write(this.vStrColumn, 3);
        }
        if (null != this.vDblColumn) {
            _os.write(this.vDblColumn, 4);
        }
        if (null != this.vIntColumn) {
            _os.write(this.vIntColumn, 5);
        }
        if (null != this.vLongColumn) {
            _os.write(this.vLongColumn, 6);
        }
        _os.endWrite();
    }
}
