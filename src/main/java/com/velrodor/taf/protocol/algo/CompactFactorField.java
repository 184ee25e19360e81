/*
 * Groups factor data into two maps keyed twice by string: series fields at tag 0 and table fields
 * at tag 1. Reading uses nested one-entry map templates to learn the key and value types at both
 * levels, and writing skips either map when it is null.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class CompactFactorField extends JceStruct {

    public Map<String, Map<String, SeriesField>> series = null;

    public Map<String, Map<String, TableField>> table = null;

    public CompactFactorField() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();

        // The Object cast makes the call use the general read, and the unchecked cast restores the
        // nested map type; the inner values are SeriesField structs per the template.
        this.series = (Map<String, Map<String, SeriesField>>) _is.read((Object) cache_series, 0, false);

        this.table = (Map<String, Map<String, TableField>>) _is.read((Object) cache_table, 1, false);

        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {

        _os.setDoublePrecision(this._jce_double_precision_);

        if (null != this.series) {
            _os.write(this.series, 0);
        }

        if (null != this.table) {
            _os.write(this.table, 1);
        }

        _os.endWrite();
    }

    // 反序列化时用作类型模板
    static Map<String, Map<String, SeriesField>> cache_series;

    static Map<String, Map<String, TableField>> cache_table;

    static {
        // Each template is a map with one empty-string key whose value is a map from one
        // empty-string key to an empty struct. That spells out String to String to struct for the
        // reader.
        cache_series = new HashMap();
        Map<String, SeriesField> temp1 = new HashMap();
        temp1.put("", new SeriesField());
        cache_series.put("", temp1);
        cache_table = new HashMap();
        Map<String, TableField> temp2 = new HashMap();
        temp2.put("", new TableField());
        cache_table.put("", temp2);
    }

    public CompactFactorField(Map<String, Map<String, SeriesField>> series, Map<String, Map<String, TableField>> table) {

        this.series = series;

        this.table = table;
    }


}
