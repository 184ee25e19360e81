/*
 * Encodes and decodes a record of 25 public fields (strings, ints, longs and two string arrays)
 * through the JCE streams: readFrom fills each field from the tag paired with it, and writeTo
 * emits the same pairing. Tags run from 1 to 30, with 9, 14, 15, 23 and 26 unused, and both
 * methods must keep the same field-to-tag pairs or peers will decode the wrong values. Numeric
 * fields are always written, while strings and arrays are written only when non-null. The
 * double-precision flag returned by endRead is stored and handed back to the output stream on the
 * next write.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Factor extends JceStruct {

    /**
     * Strings start empty rather than null, so a freshly built Factor writes every string tag; a
     * field drops out of the output only when it is set to null.
     */
    public String name = "";
    public int ftype = 0;
    public int fsrc = 0;
    public String description = "";
    public String srcTable = "";
    public String srcSection = "";
    public String formula = "";
    public String formulaDesc = "";
    public long modified = 0;
    public String remarks = "";
    public long version = 0;
    public int status = 0;
    public String metainfo = "";
    /**
     * Both arrays start null, so writeTo leaves out tags 17 and 21 until they are assigned.
     */
    public String[] supportMarkets = null;
    public int fillMode = 0;
    public int supportMode = 0;
    public String indiFormula = "";
    public String[] options = null;
    public int etype = 0;
    public String foreignKey = "";
    public int dtype = 0;
    public int offset = 0;
    public String foreignName = "";
    public int access = 0;
    public int dbid = 0;

    static int cache_ftype = 0;
    static int cache_fsrc = 0;
    static int cache_status = 0;
    static String[] cache_supportMarkets = null;
    static int cache_fillMode = 0;
    static int cache_supportMode = 0;
    static String[] cache_options = null;
    static int cache_etype = 0;
    static int cache_dtype = 0;
    static int cache_access = 0;

    // Templates that tell the input stream which element types to decode
    static {
        cache_supportMarkets = new String[1];
        cache_supportMarkets[0] = "";
        cache_options = new String[1];
        cache_options[0] = "";
    }

    public Factor() {
    }
    /**
     * Each argument is assigned straight to its field, so the two arrays are shared with the
     * caller rather than copied. A null string passed here is later left out by writeTo.
     */
    public Factor(String name, int ftype, int fsrc, String description, String srcTable, String srcSection, String formula, String formulaDesc, long modified, String remarks, long version, int status, String metainfo, String[] supportMarkets, int fillMode, int supportMode, String indiFormula, String[] options, int etype, String foreignKey, int dtype, int offset, String foreignName, int access, int dbid) {
        this.name = name;
        this.ftype = ftype;
        this.fsrc = fsrc;
        this.description = description;
        this.srcTable = srcTable;
        this.srcSection = srcSection;
        this.formula = formula;
        this.formulaDesc = formulaDesc;
        this.modified = modified;
        this.remarks = remarks;
        this.version = version;
        this.status = status;
        this.metainfo = metainfo;
        this.supportMarkets = supportMarkets;
        this.fillMode = fillMode;
        this.supportMode = supportMode;
        this.indiFormula = indiFormula;
        this.options = options;
        this.etype = etype;
        this.foreignKey = foreignKey;
        this.dtype = dtype;
        this.offset = offset;
        this.foreignName = foreignName;
        this.access = access;
        this.dbid = dbid;
    }

    /**
     * Appends nothing to the builder, so a Factor gets no text dump through this method.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The value that endRead returns at the end is kept in the inherited precision field,
        // which writeTo then passes back to the output stream.
        _is.beginRead();
        // Every read names its tag and passes false, which marks the field optional. The reads run
        // in ascending tag order, matching the order writeTo lays the tags out.
        name = _is.readString(1, false);
        // For numeric fields the current value is passed in alongside the tag, and the value
        // returned replaces the field.
        ftype = _is.read(ftype, 2, false);
        fsrc = _is.read(fsrc, 3, false);
        description = _is.readString(4, false);
        srcTable = _is.readString(5, false);
        srcSection = _is.readString(6, false);
        formula = _is.readString(7, false);
        formulaDesc = _is.readString(8, false);
        // Tag 9 is neither read nor written, so modified sits at 10. A new field must take an
        // unused tag rather than shift these numbers.
        modified = _is.read(modified, 10, false);
        remarks = _is.readString(11, false);
        version = _is.read(version, 12, false);
        status = _is.read(status, 13, false);
        // Tags 14 and 15 are skipped here, as they are in writeTo.
        metainfo = _is.readString(16, false);
        // The one-element template tells the reader to decode a string array, and the returned
        // array replaces the field.
        supportMarkets = _is.read(cache_supportMarkets, 17, false);
        fillMode = _is.read(fillMode, 18, false);
        supportMode = _is.read(supportMode, 19, false);
        indiFormula = _is.readString(20, false);
        options = _is.read(cache_options, 21, false);
        etype = _is.read(etype, 22, false);
        // Tag 23 is unused, so foreignKey sits at 24.
        foreignKey = _is.readString(24, false);
        dtype = _is.read(dtype, 25, false);
        // Tag 26 is unused, so offset sits at 27.
        offset = _is.read(offset, 27, false);
        foreignName = _is.readString(28, false);
        access = _is.read(access, 29, false);
        dbid = _is.read(dbid, 30, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Restores the flag captured by the last readFrom, so a decoded Factor re-encodes with the
        // same precision setting.
        _os.setDoublePrecision(_jce_double_precision_);
        // A null string or array skips its tag entirely, while numbers are always written, even
        // when they are zero.
        if (null != name) {
            _os.write(name, 1);
        }
        _os.write(ftype, 2);
        _os.write(fsrc, 3);
        if (null != description) {
            _os.write(description, 4);
        }
        if (null != srcTable) {
            _os.write(srcTable, 5);
        }
        if (null != srcSection) {
            _os.write(srcSection, 6);
        }
        if (null != formula) {
            _os.write(formula, 7);
        }
        if (null != formulaDesc) {
            _os.write(formulaDesc, 8);
        }
        _os.write(modified, 10);
        if (null != remarks) {
            _os.write(remarks, 11);
        }
        _os.write(version, 12);
        _os.write(status, 13);
        if (null != metainfo) {
            _os.write(metainfo, 16);
        }
        if (null != supportMarkets) {
            _os.write(supportMarkets, 17);
        }
        _os.write(fillMode, 18);
        _os.write(supportMode, 19);
        if (null != indiFormula) {
            _os.write(indiFormula, 20);
        }
        if (null != options) {
            _os.write(options, 21);
        }
        _os.write(etype, 22);
        if (null != foreignKey) {
            _os.write(foreignKey, 24);
        }
        _os.write(dtype, 25);
        _os.write(offset, 27);
        if (null != foreignName) {
            _os.write(foreignName, 28);
        }
        _os.write(access, 29);
        _os.write(dbid, 30);
        _os.endWrite();
    }
}
