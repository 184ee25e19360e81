/*
 * Carries three independent Integer-keyed maps at tags 0 to 2. Their values are, in order,
 * HRTMinData arrays, Double values and Integer values. readFrom learns each map's value type from
 * a one-entry static sample, and writeTo emits a map only when it is non-null. Nothing in this
 * class ties the keys of one map to those of another.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HHisMinBatchRsp extends JceStruct {
    static Map<Integer, HRTMinData[]> cache_mMinData = new HashMap<Integer, HRTMinData[]>();
    static Map<Integer, Double> cache_mClose = new HashMap<Integer, Double>();
    static Map<Integer, Integer> cache_mDateExt = new HashMap<Integer, Integer>();

    static {
        // Each sample map gets a key 0 entry whose value fixes the element type for the reader.
        // The boxed 0.0D and 0 select Double and Integer.
        cache_mMinData.put(0, new HRTMinData[]{new HRTMinData()});
        cache_mClose.put(0, 0.0D);
        cache_mDateExt.put(0, 0);
    }

    public Map<Integer, HRTMinData[]> mMinData = null;
    public Map<Integer, Double> mClose = null;
    public Map<Integer, Integer> mDateExt = null;

    public HHisMinBatchRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Each read is cast from an untyped object to its declared map type.
        this.mMinData = (Map<Integer, HRTMinData[]>) _is.read((Object) cache_mMinData, 0, false);
        this.mClose = (Map<Integer, Double>) _is.read((Object) cache_mClose, 1, false);
        this.mDateExt = (Map<Integer, Integer>) _is.read((Object) cache_mDateExt, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The guards are independent, so a null mClose drops only tag 1.
        if (this.mMinData != null) {
            _os.write(this.mMinData, 0);
        }
        if (this.mClose != null) {
            _os.write(this.mClose, 1);
        }
        if (this.mDateExt != null) {
            _os.write(this.mDateExt, 2);
        }
        _os.endWrite();
    }
}
