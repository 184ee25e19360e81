/*
 * Holds one dated entry whose values are split by type into string, double, int and long arrays
 * under tags 2 to 5, with the date on tag 1. The arrays carry no names; BarDataRsp sends an
 * FColumnDescription array, with name, fieldType and fieldIndex, next to its FBarData array. All
 * tags are read as optional and each array is written only when non-null.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBarData extends JceStruct {
    public int date;
    public String[] vStrColumn;
    public double[] vDblColumn;
    public int[] vIntColumn;
    public long[] vLongColumn;
    /**
     * One-element example arrays, filled in the static block with "", 0.0, 0 and 0, passed to read
     * for tags 2 to 5 so it has a non-null array of the expected String or primitive type.
     */
    static String[] cache_vStrColumn;
    static double[] cache_vDblColumn;
    static int[] cache_vIntColumn;
    static long[] cache_vLongColumn;

    @Override
    public void display(StringBuilder builder, int level) {

    }

    public FBarData() {
        date = 0;
        vStrColumn = null;
        vDblColumn = null;
        vIntColumn = null;
        vLongColumn = null;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.beginRead();
        // Tags are read in the same order and with the same numbers that writeTo uses; changing
        // one side without the other breaks round-tripping.
        date = inputStream.read(date, 1, false);
        vStrColumn = inputStream.read(cache_vStrColumn, 2, false);
        vDblColumn = inputStream.read(cache_vDblColumn, 3, false);
        vIntColumn = inputStream.read(cache_vIntColumn, 4, false);
        vLongColumn = inputStream.read(cache_vLongColumn, 5, false);
        _jce_double_precision_ = inputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.setDoublePrecision(_jce_double_precision_);
        // date is primitive, so tag 1 is emitted even when it is 0.
        outputStream.write(date, 1);
        // Each array is written only when non-null; an empty array is still non-null and still
        // gets its tag.
        String[] vStrColumn = this.vStrColumn;
        if (vStrColumn != null) {
            outputStream.write(vStrColumn, 2);
        }
        double[] vDblColumn = this.vDblColumn;
        if (vDblColumn != null) {
            outputStream.write(vDblColumn, 3);
        }
        int[] vIntColumn = this.vIntColumn;
        if (vIntColumn != null) {
            outputStream.write(vIntColumn, 4);
        }
        long[] vLongColumn = this.vLongColumn;
        if (vLongColumn != null) {
            outputStream.write(vLongColumn, 5);
        }
        outputStream.endWrite();
    }

    /**
     * The null and zero defaults are replaced by the arguments as given, so any null array
     * argument is simply left out on write.
     */
    public FBarData(int date, String[] vStrColumn, double[] vDblColumn, int[] vIntColumn, long[] vLongColumn) {
        this.date = 0;
        this.vStrColumn = null;
        this.vDblColumn = null;
        this.vIntColumn = null;
        this.vLongColumn = null;
        this.date = date;
        this.vStrColumn = vStrColumn;
        this.vDblColumn = vDblColumn;
        this.vIntColumn = vIntColumn;
        this.vLongColumn = vLongColumn;
    }

    static {
        cache_vStrColumn = new String[1];
        cache_vStrColumn[0] = "";
        cache_vDblColumn = new double[1];
        cache_vDblColumn[0] = 0.0d;
        cache_vIntColumn = new int[1];
        cache_vIntColumn[0] = 0;
        cache_vLongColumn = new long[1];
        cache_vLongColumn[0] = 0;
    }
}
