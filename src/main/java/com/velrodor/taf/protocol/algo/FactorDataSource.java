/*
 * Encodes and decodes a configuration record made of strings, an int, and arrays of nested
 * TableInfo and FieldInfo structs, under tags 2 to 8 in ascending order. The static templates give
 * the reader one default element of each struct type. writeTo skips every null string or array but
 * always writes the int at tag 3.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 数据源配置信息
 */
public final class FactorDataSource extends JceStruct {

    /**
     * 同步的语句
     */
    public String syncSql = "";
    public int enumcode = 0;
    public String factorName = "";
    /**
     * 表信息
     */
    public TableInfo[] tableInfo = null;
    /**
     * 字段信息
     */
    public FieldInfo[] fieldInfo = null;
    /**
     * 脚本文件名字
     */
    public String scriptfile = "";
    public String deploymentloc = "";

    /**
     * The array is created here, and its single slot is filled in the static block below. Static
     * initializers run in textual order, so the slot is set before any readFrom call can use it.
     */
    static TableInfo[] cache_tableInfo = new TableInfo[1];
    static FieldInfo[] cache_fieldInfo = null;

    // Templates that tell the input stream which element types to decode
    static {
        cache_tableInfo[0] = new TableInfo();
        // Unlike cache_tableInfo, this array is created inside the block. Both end up as
        // one-element arrays, each holding a default instance.
        cache_fieldInfo = new FieldInfo[1];
        cache_fieldInfo[0] = new FieldInfo();
    }

    public FactorDataSource() {
    }
    /**
     * The two struct arrays are stored by reference and stay shared with the caller.
     */
    public FactorDataSource(String syncSql, int enumcode, String factorName, TableInfo[] tableInfo, FieldInfo[] fieldInfo, String scriptfile, String deploymentloc) {
        this.syncSql = syncSql;
        this.enumcode = enumcode;
        this.factorName = factorName;
        this.tableInfo = tableInfo;
        this.fieldInfo = fieldInfo;
        this.scriptfile = scriptfile;
        this.deploymentloc = deploymentloc;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        syncSql = _is.readString(2, false);
        enumcode = _is.read(enumcode, 3, false);
        factorName = _is.readString(4, false);
        // Each struct array is read against its template, and the array returned replaces the
        // field.
        tableInfo = _is.read(cache_tableInfo, 5, false);
        fieldInfo = _is.read(cache_fieldInfo, 6, false);
        scriptfile = _is.readString(7, false);
        deploymentloc = _is.readString(8, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != syncSql) {
            _os.write(syncSql, 2);
        }
        // enumcode is written even when it is 0, so every encoded record carries tag 3.
        _os.write(enumcode, 3);
        if (null != factorName) {
            _os.write(factorName, 4);
        }
        if (null != tableInfo) {
            _os.write(tableInfo, 5);
        }
        if (null != fieldInfo) {
            _os.write(fieldInfo, 6);
        }
        if (null != scriptfile) {
            _os.write(scriptfile, 7);
        }
        if (null != deploymentloc) {
            _os.write(deploymentloc, 8);
        }
        _os.endWrite();
    }
}
