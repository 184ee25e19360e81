/*
 * One table's data as a map from column name to ColumnRecord at tag 1. It also carries the
 * database and table names, an array of column names and an update time as a long, at tags 2 to 5.
 * writeTo skips null object fields but always writes updateTime. readFrom decodes the map and the
 * array using one-entry static templates.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class DataRecord extends JceStruct {

    public Map<String, ColumnRecord> data = null;

    public String dbname = "";

    public String table = "";

    public String[] columns = null;

    public long updateTime = 0L;

    public DataRecord() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        // The Object cast makes the call use the general read, and each map value is decoded as a
        // ColumnRecord by reading that struct's own tags 1 to 7.
        this.data = (Map<String, ColumnRecord>) _is.read((Object) cache_data, 1, false);

        this.dbname = _is.readString(2, false);

        this.table = _is.readString(3, false);

        this.columns = _is.read(cache_columns, 4, false);

        this.updateTime = _is.read(this.updateTime, 5, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        _os.setDoublePrecision(this._jce_double_precision_);

        if (null != this.data) {
            _os.write(this.data, 1);
        }

        if (null != this.dbname) {
            _os.write(this.dbname, 2);
        }

        if (null != this.table) {
            _os.write(this.table, 3);
        }

        if (null != this.columns) {
            _os.write(this.columns, 4);
        }

        // updateTime is primitive, so it is written even at its default of 0L.
        _os.write(this.updateTime, 5);

        _os.endWrite();
    }

    // 反序列化时用作类型模板
    static Map<String, ColumnRecord> cache_data;

    static String[] cache_columns;

    static {
        // The map template has one empty-string key mapped to an empty ColumnRecord, and the array
        // template has one empty string. Both are static and shared by all instances.
        cache_data = new HashMap();
        ColumnRecord temp3 = new ColumnRecord();
        cache_data.put("", temp3);
        cache_columns = new String[1];
        cache_columns[0] = "";
    }

    public DataRecord(Map<String, ColumnRecord> data, String dbname, String table, String[] columns, long updateTime) {

        this.data = data;

        this.dbname = dbname;

        this.table = table;

        this.columns = columns;

        this.updateTime = updateTime;
    }


}
