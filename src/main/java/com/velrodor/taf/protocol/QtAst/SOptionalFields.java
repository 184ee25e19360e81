/*
 * Carries four maps from an integer column key to a string, double, int or long value, sent as
 * optional JCE tags 1 to 4. Reading takes each map's key and value types from a shared static
 * sample map. Writing skips any map that is null, so each of the four can be present or absent on
 * its own.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SOptionalFields extends JceStruct {
    /**
     * Each static cache map holds a single entry keyed 0 with an empty or zero value. This gives
     * the reader a concrete key and value to work out the map's types from, which it needs because
     * generic type arguments are erased at run time.
     */
    static Map<Integer, String> cache_mapStrColumn;
    static Map<Integer, Double> cache_mapDblColumn;
    static Map<Integer, Integer> cache_mapIntColumn;
    static Map<Integer, Long> cache_mapLongColumn;
    public Map<Integer, String> mapStrColumn = null;
    public Map<Integer, Double> mapDblColumn = null;
    public Map<Integer, Integer> mapIntColumn = null;
    public Map<Integer, Long> mapLongColumn = null;

    static {
        cache_mapStrColumn = new HashMap<>();
        cache_mapStrColumn.put(0, "");

        cache_mapDblColumn = new HashMap<>();
        cache_mapDblColumn.put(0, 0.0);

        cache_mapIntColumn = new HashMap<>();
        cache_mapIntColumn.put(0, 0);

        cache_mapLongColumn = new HashMap<>();
        cache_mapLongColumn.put(0, 0L);
    }

    public SOptionalFields() {
    }

    public SOptionalFields(Map<Integer, String> mapStrColumn, Map<Integer, Double> mapDblColumn, Map<Integer, Integer> mapIntColumn, Map<Integer, Long> mapLongColumn) {
        this.mapStrColumn = mapStrColumn;
        this.mapDblColumn = mapDblColumn;
        this.mapIntColumn = mapIntColumn;
        this.mapLongColumn = mapLongColumn;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The raw Map cast is unchecked, so the element types of the result follow from the sample
        // map passed in, not from the declared field type.
        this.mapStrColumn = (Map) _is.read((Object) cache_mapStrColumn, 1, false);
        this.mapDblColumn = (Map) _is.read((Object) cache_mapDblColumn, 2, false);
        this.mapIntColumn = (Map) _is.read((Object) cache_mapIntColumn, 3, false);
        this.mapLongColumn = (Map) _is.read((Object) cache_mapLongColumn, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Null maps are omitted entirely, leaving their tags out of the output rather than writing
        // an empty map.
        if (null != this.mapStrColumn) {
            _os.write(this.mapStrColumn, 1);
        }
        if (null != this.mapDblColumn) {
            _os.write(this.mapDblColumn, 2);
        }
        if (null != this.mapIntColumn) {
            _os.write(this.mapIntColumn, 3);
        }
        if (null != this.mapLongColumn) {
            _os.write(this.mapLongColumn, 4);
        }
        _os.endWrite();
    }
}
