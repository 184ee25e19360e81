/*
 * Describes one indicator with fifteen fields (strings, ints, a double magnitude and an int array
 * paramsId) and serializes them under tags 1 through 15, one per field in declaration order.
 * writeTo omits a string or the array when it is null but always writes the int and double fields.
 * readFrom reads every tag in the same order, with the strings going through readString. The
 * precision captured by endRead is reapplied at the start of writeTo, so a read followed by a
 * write keeps it. Instances appear as array elements of IndicatorMetaInfo, which keeps a default
 * one as its read template.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class IndicatorInf extends JceStruct {
    /**
     * String fields start as "" rather than null, so a default instance writes every string tag.
     * Only a string set explicitly to null is skipped.
     */
    public String name = "";

    public int freq = 0;

    public int exprType = 0;

    public String cname = "";

    public String sname = "";

    public String desc = "";

    public String algdesc = "";

    public int unit = 0;

    public double magnitude = 0;

    public String expr = "";

    public int dtype = 0;

    public int fillmode = 0;

    public String metainfo = "";

    /**
     * paramsId starts null, unlike the strings, so a default instance writes no tag 14.
     */
    public int[] paramsId = null;

    public int ind_type_par = 0;

    public IndicatorInf() {

    }

    public IndicatorInf(String name, int freq, int exprType, String cname, String sname, String desc, String algdesc,
                        int unit, double magnitude, String expr, int dtype, int fillmode, String metainfo,
                        int[] paramsId, int ind_type_par) {
        this.name = name;
        this.freq = freq;
        this.exprType = exprType;
        this.cname = cname;
        this.sname = sname;
        this.desc = desc;
        this.algdesc = algdesc;
        this.unit = unit;
        this.magnitude = magnitude;
        this.expr = expr;
        this.dtype = dtype;
        this.fillmode = fillmode;
        this.metainfo = metainfo;
        this.paramsId = paramsId;
        this.ind_type_par = ind_type_par;
    }

    @Override
    public void writeTo(JceOutputStream _os_) {
        // Example: a fresh instance with paramsId still null writes tags 1 to 13 and then 15, with
        // tag 14 absent.
        _os_.setDoublePrecision(_jce_double_precision_);
        if (name != null) {
            _os_.write(name, 1);
        }
        _os_.write(freq, 2);
        _os_.write(exprType, 3);
        if (cname != null) {
            _os_.write(cname, 4);
        }
        if (sname != null) {
            _os_.write(sname, 5);
        }
        if (desc != null) {
            _os_.write(desc, 6);
        }
        if (algdesc != null) {
            _os_.write(algdesc, 7);
        }
        _os_.write(unit, 8);
        _os_.write(magnitude, 9);
        if (expr != null) {
            _os_.write(expr, 10);
        }
        _os_.write(dtype, 11);
        _os_.write(fillmode, 12);
        if (metainfo != null) {
            _os_.write(metainfo, 13);
        }
        if (paramsId != null) {
            _os_.write(paramsId, 14);
        }
        _os_.write(ind_type_par, 15);
        _os_.endWrite();
    }

    static int cache_freq;

    static {
        cache_freq = 0;
    }

    static int cache_exprType;

    static {
        cache_exprType = 0;
    }

    static int cache_dtype;

    static {
        cache_dtype = 0;
    }

    static int cache_fillmode;

    static {
        cache_fillmode = 0;
    }

    /**
     * Passed to read at tag 14 as the int-array template and shared across all instances.
     */
    static int[] cache_paramsId;

    static {
        cache_paramsId = new int[1];
        cache_paramsId[0] = 0;
    }

    static int cache_ind_type_par;

    static {
        cache_ind_type_par = 0;
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.beginRead();
        name = _is_.readString(1, false);
        // Each scalar passes its own current value to read, which on a fresh instance is its
        // initializer, 0.
        freq = _is_.read(freq, 2, false);
        exprType = _is_.read(exprType, 3, false);
        cname = _is_.readString(4, false);
        sname = _is_.readString(5, false);
        desc = _is_.readString(6, false);
        algdesc = _is_.readString(7, false);
        unit = _is_.read(unit, 8, false);
        magnitude = _is_.read(magnitude, 9, false);
        expr = _is_.readString(10, false);
        dtype = _is_.read(dtype, 11, false);
        fillmode = _is_.read(fillmode, 12, false);
        metainfo = _is_.readString(13, false);
        // paramsId takes read's return for tag 14, built from the shared cache_paramsId template.
        paramsId = _is_.read(cache_paramsId, 14, false);
        ind_type_par = _is_.read(ind_type_par, 15, false);
        _jce_double_precision_ = _is_.endRead();
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }
}
