/*
 * Holds one row of returned data as a JCE struct: a market and code at tags 1 and 2, then typed
 * column arrays for strings, doubles, ints and longs at tags 3 to 6. readFrom reads in tag order
 * with a prototype for each array type, and writeTo mirrors that order. Unlike the other structs
 * here, market and code are read with the required flag set to true.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 行数据
 *
 */
public final class FRowData extends JceStruct {

    public short market = 0;

    public String code = "";

    public String[] vStrColumn = null;

    public double[] vDblColumn = null;

    public int[] vIntColumn = null;

    public long[] vLongColumn = null;

    /**
     * Four one-element prototypes, one for each primitive or String array type, shared by every
     * instance and passed to read so each column tag decodes to the matching array type.
     */
    static String[] defaultVStrColumn;

    static double[] defaultVDblColumn;

    static int[] defaultVIntColumn;

    static long[] defaultVLongColumn;

    static {
        defaultVStrColumn = new String[1];
        String strElement = "";
        defaultVStrColumn[0] = strElement;
    }

    static {
        defaultVDblColumn = new double[1];
        double dblElement = 0.0;
        defaultVDblColumn[0] = dblElement;
    }

    static {
        defaultVIntColumn = new int[1];
        int intElement = 0;
        defaultVIntColumn[0] = intElement;
    }

    static {
        defaultVLongColumn = new long[1];
        long longElement = 0;
        defaultVLongColumn[0] = longElement;
    }

    public FRowData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        // The true argument marks tags 1 and 2 as required in the input, while the four column
        // arrays are read as optional.
        market = _is.read(market, 1, true);

        code = _is.readString(2, true);

        vStrColumn = _is.read(defaultVStrColumn, 3, false);

        vDblColumn = _is.read(defaultVDblColumn, 4, false);

        vIntColumn = _is.read(defaultVIntColumn, 5, false);

        vLongColumn = _is.read(defaultVLongColumn, 6, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        _os.write(market, 1);

        // Both of the first two tags are written unconditionally, matching their required status
        // in readFrom, while each column array below is written only when non-null.
        _os.write(code, 2);

        if (null != vStrColumn) {
            _os.write(vStrColumn, 3);
        }

        if (null != vDblColumn) {
            _os.write(vDblColumn, 4);
        }

        if (null != vIntColumn) {
            _os.write(vIntColumn, 5);
        }

        if (null != vLongColumn) {
            _os.write(vLongColumn, 6);
        }

        _os.endWrite();
    }

    public FRowData(short market, String code, String[] vStrColumn, double[] vDblColumn, int[] vIntColumn, long[] vLongColumn) {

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
}
