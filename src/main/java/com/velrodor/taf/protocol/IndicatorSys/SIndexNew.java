/*
 * Encodes a date int, a time int and a string-to-double map at tags 0 to 2 as a JCE struct. The
 * map is decoded through a shared static template and skipped on write when null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 个股指标序列的一个点: 日期, 时刻 (HHMMSS) 与各指标字段的值.
 */
public final class SIndexNew extends JceStruct {
    /**
     * Shared template map; the static block gives it one entry so the reader has a String key and
     * a Double value to go by.
     */
    static Map<String, Double> cache_mField = new HashMap<String, Double>();

    static {
        cache_mField.put("", 0.0D);
    }

    public int iDate = 0;
    public int iTime = 0;
    public Map<String, Double> mField = null;

    public SIndexNew() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.iDate = _is.read(this.iDate, 0, false);
        this.iTime = _is.read(this.iTime, 1, false);
        // The reader takes and returns the map as Object, hence the cast back to the typed map.
        this.mField = (Map<String, Double>) _is.read((Object) cache_mField, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.iDate, 0);
        _os.write(this.iTime, 1);
        // The two ints are always written; only the map can be absent from the output.
        if (this.mField != null) {
            _os.write(this.mField, 2);
        }
        _os.endWrite();
    }
}
