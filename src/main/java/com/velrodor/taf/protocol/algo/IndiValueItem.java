/*
 * Holds five arrays (ints at dt and report, then doubles, longs and strings) and moves them to and
 * from the tagged binary stream. writeTo puts each non-null array under its tag and readFrom reads
 * the same tags back, so both methods must keep the same tag numbers. Tag 3 is used by neither.
 * The static one-element arrays are shared by every instance and are handed to read as the
 * template for each array type.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class IndiValueItem extends JceStruct {
    public int[] dt = null;
    public int[] report = null;
    public double[] fval = null;

    public long[] ival = null;

    public String[] sval = null;


    public IndiValueItem() {

    }

    public IndiValueItem(int[] dt, int[] report, double[] fval, long[] ival, String[] sval) {
        this.dt = dt;
        this.report = report;
        this.fval = fval;
        this.ival = ival;
        this.sval = sval;
    }

    /**
     * A null array is left out of the output rather than written as empty, so that tag is absent
     * for whoever reads the bytes.
     */
    @Override
    public void writeTo(JceOutputStream _os_) {
        // Applies the precision value stored by the last readFrom, so an instance that is read and
        // then written again keeps it.
        _os_.setDoublePrecision(_jce_double_precision_);
        if (dt != null) {
            _os_.write(dt, 1);
        }
        if (report != null) {
            _os_.write(report, 2);
        }
        if (fval != null) {
            _os_.write(fval, 4);
        }
        if (ival != null) {
            _os_.write(ival, 5);
        }
        if (sval != null) {
            _os_.write(sval, 6);
        }
        _os_.endWrite();
    }

    /**
     * Each cache array is built once at class load and passed to read as the first argument. The
     * field gets read's return value.
     */
    static int[] cache_dt;

    static {
        cache_dt = new int[1];
        cache_dt[0] = 0;
    }

    static int[] cache_report;

    static {
        cache_report = new int[1];
        cache_report[0] = 0;
    }

    static double[] cache_fval;

    static {
        cache_fval = new double[1];
        cache_fval[0] = 0.0;
    }

    static long[] cache_ival;

    static {
        cache_ival = new long[1];
        cache_ival[0] = 0;
    }

    static String[] cache_sval;

    static {
        cache_sval = new String[1];
        cache_sval[0] = "";
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        // Tags are read in the order 1, 2, 4, 5, 6, the same order writeTo uses, with false passed
        // for every field.
        _is_.beginRead();
        dt = _is_.read(cache_dt, 1, false);
        report = _is_.read(cache_report, 2, false);
        fval = _is_.read(cache_fval, 4, false);
        ival = _is_.read(cache_ival, 5, false);
        sval = _is_.read(cache_sval, 6, false);
        // endRead's result becomes the precision that writeTo applies before its next write.
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }
}
