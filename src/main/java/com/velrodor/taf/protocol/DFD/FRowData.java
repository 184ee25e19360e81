/*
 * Holds one row keyed by market and code, with values split by type into string, double, int, long
 * and JSON-string arrays on tags 3 to 7. market and code are required: readFrom passes true for
 * tags 1 and 2, and writeTo writes them without a null guard, so code must be non-null before
 * encoding. The column arrays are optional and left out when null. Rows of this type appear in
 * DotDataRsp and in FPoolData.vStock.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FRowData extends JceStruct {
    public short market;
    public String code;
    public String[] vStrColumn;
    public double[] vDblColumn;
    public int[] vIntColumn;
    public long[] vLongColumn;
    public String[] vJsonColumn;
    /**
     * One-element example arrays handed to read for tags 3 to 7 so it has a non-null array of each
     * expected type.
     */
    static String[] cache_vStrColumn;
    static double[] cache_vDblColumn;
    static int[] cache_vIntColumn;
    static long[] cache_vLongColumn;
    static String[] cache_vJsonColumn;

    @Override
    public void display(StringBuilder builder, int level) {

    }

    public FRowData() {
        market = 0;
        code = "";
        vStrColumn = null;
        vDblColumn = null;
        vIntColumn = null;
        vLongColumn = null;
        vJsonColumn = null;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        // The true flag marks tags 1 and 2 as required when reading; tags 3 to 7 pass false.
        market = inputStream.read(market, 1, true);
        code = inputStream.readString(2, true);
        vStrColumn = inputStream.read(cache_vStrColumn, 3, false);
        vDblColumn = inputStream.read(cache_vDblColumn, 4, false);
        vIntColumn = inputStream.read(cache_vIntColumn, 5, false);
        vLongColumn = inputStream.read(cache_vLongColumn, 6, false);
        vJsonColumn = inputStream.read(cache_vJsonColumn, 7, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        outputStream.write(market, 1);
        // code has no null check here, unlike the arrays below, so a row built with a null code
        // passes null to write.
        outputStream.write(code, 2);
        // Optional columns are written only when non-null; an empty array still produces its tag.
        String[] vStrColumn = this.vStrColumn;
        if (vStrColumn != null) {
            outputStream.write(vStrColumn, 3);
        }
        double[] vDblColumn = this.vDblColumn;
        if (vDblColumn != null) {
            outputStream.write(vDblColumn, 4);
        }
        int[] vIntColumn = this.vIntColumn;
        if (vIntColumn != null) {
            outputStream.write(vIntColumn, 5);
        }
        long[] vLongColumn = this.vLongColumn;
        if (vLongColumn != null) {
            outputStream.write(vLongColumn, 6);
        }
        String[] vJsonColumn = this.vJsonColumn;
        if (vJsonColumn != null) {
            outputStream.write(vJsonColumn, 7);
        }
        outputStream.endWrite();
    }

    /**
     * Arguments replace the defaults as given; a null code is stored and must be replaced before
     * writeTo.
     */
    public FRowData(short market, String code, String[] vStrColumn, double[] vDblColumn, int[] vIntColumn,
            long[] vLongColumn, String[] vJsonColumn) {
        this.market = 0;
        this.code = "";
        this.vStrColumn = null;
        this.vDblColumn = null;
        this.vIntColumn = null;
        this.vLongColumn = null;
        this.vJsonColumn = null;
        this.market = market;
        this.code = code;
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
