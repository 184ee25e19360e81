/*
 * Holds values split by type into five optional arrays (strings, doubles, ints, longs and JSON
 * strings) under tags 1 to 5, with no market, code or date of its own. It matches the column part
 * of FRowData but starts at tag 1 instead of 3, so the two do not share a tag layout. readFrom
 * passes false for every tag, and writeTo skips any array that is null.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSearchData extends JceStruct {
    public String[] vStrColumn;
    public double[] vDblColumn;
    public int[] vIntColumn;
    public long[] vLongColumn;
    public String[] vJsonColumn;
    /**
     * One-element example arrays, filled in the static block, passed to read for tags 1 to 5.
     */
    static String[] cache_vStrColumn;
    static double[] cache_vDblColumn;
    static int[] cache_vIntColumn;
    static long[] cache_vLongColumn;
    static String[] cache_vJsonColumn;

    @Override
    public void display(StringBuilder builder, int level) {

    }

    public FSearchData() {
        vStrColumn = null;
        vDblColumn = null;
        vIntColumn = null;
        vLongColumn = null;
        vJsonColumn = null;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // beginRead and endRead bracket the reads; endRead's result becomes the precision that
        // writeTo restores first.
        inputStream.beginRead();
        vStrColumn = inputStream.read(cache_vStrColumn, 1, false);
        vDblColumn = inputStream.read(cache_vDblColumn, 2, false);
        vIntColumn = inputStream.read(cache_vIntColumn, 3, false);
        vLongColumn = inputStream.read(cache_vLongColumn, 4, false);
        vJsonColumn = inputStream.read(cache_vJsonColumn, 5, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // Every field is a reference and null-guarded, so an FSearchData from the default
        // constructor writes no field tags, only the setDoublePrecision and endWrite calls.
        outputStream.setDoublePrecision(_jce_double_precision_);
        String[] vStrColumn = this.vStrColumn;
        if (vStrColumn != null) {
            outputStream.write(vStrColumn, 1);
        }
        double[] vDblColumn = this.vDblColumn;
        if (vDblColumn != null) {
            outputStream.write(vDblColumn, 2);
        }
        int[] vIntColumn = this.vIntColumn;
        if (vIntColumn != null) {
            outputStream.write(vIntColumn, 3);
        }
        long[] vLongColumn = this.vLongColumn;
        if (vLongColumn != null) {
            outputStream.write(vLongColumn, 4);
        }
        String[] vJsonColumn = this.vJsonColumn;
        if (vJsonColumn != null) {
            outputStream.write(vJsonColumn, 5);
        }
        outputStream.endWrite();
    }

    /**
     * The null defaults are replaced by the arguments as given, so any null argument is still left
     * out on write.
     */
    public FSearchData(String[] vStrColumn, double[] vDblColumn, int[] vIntColumn, long[] vLongColumn,
            String[] vJsonColumn) {
        this.vStrColumn = null;
        this.vDblColumn = null;
        this.vIntColumn = null;
        this.vLongColumn = null;
        this.vJsonColumn = null;
        this.vStrColumn = vStrColumn;
        this.vDblColumn = vDblColumn;
        this.vIntColumn = vIntColumn;
        this.vLongColumn = vLongColumn;
        this.vJsonColumn = vJsonColumn;
    }

    static {
        // Each cache array holds one default element: "" for the String and JSON columns, 0.0 for
        // doubles and 0 for ints and longs.
        cache_vStrColumn = new String[1];
        cache_vStrColumn[0] = "";
        cache_vDblColumn = new double[1];
        cache_vDblColumn[0] = 0.0d;
        cache_vIntColumn = new int[1];
        cache_vIntColumn[0] = 0;
        cache_vLongColumn = new long[1];
        cache_vLongColumn[0] = 0;
        cache_vJsonColumn = new String[1];
        cache_vJsonColumn[0] = "";
    }
}
