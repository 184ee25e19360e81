/*
 * Holds trading periods in three shapes: a flat HTradeTime array, a map from short keys to such
 * arrays, and a two-level map from short keys to those maps. writeTo and readFrom move them
 * through JCE tags 1 to 3, and no tag 0 is used; a field that is null is left out of the output.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HTradePeriodTime extends JceStruct {
    /**
     * Static templates shared by all instances; readFrom hands them to the stream so it knows the
     * element types to build.
     */
    static HTradeTime[] cache_vPeriod = new HTradeTime[1];
    static Map<Short, HTradeTime[]> cache_mPeriod;
    static Map<Short, Map<Short, HTradeTime[]>> cache_mSubPeriod;
    public HTradeTime[] vPeriod = null;
    public Map<Short, HTradeTime[]> mPeriod = null;
    public Map<Short, Map<Short, HTradeTime[]>> mSubPeriod = null;

    public HTradePeriodTime() {
    }

    public HTradePeriodTime(HTradeTime[] vPeriod, Map<Short, HTradeTime[]> mPeriod, Map<Short, Map<Short, HTradeTime[]>> mSubPeriod) {
        this.vPeriod = vPeriod;
        this.mPeriod = mPeriod;
        this.mSubPeriod = mSubPeriod;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.vPeriod != null) {
            _os.write(this.vPeriod, 1);
        }

        if (this.mPeriod != null) {
            _os.write(this.mPeriod, 2);
        }

        if (this.mSubPeriod != null) {
            _os.write(this.mSubPeriod, 3);
        }

        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vPeriod = _is.read(cache_vPeriod, 1, false);
        // The template goes in as an Object and the result is cast back to Map, so the generic key
        // and value types come from the template's contents rather than from the compiler.
        this.mPeriod = (Map)_is.read((Object)cache_mPeriod, 2, false);
        this.mSubPeriod = (Map)_is.read((Object)cache_mSubPeriod, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Each template map gets one sample entry with key 0, down to a one-element HTradeTime
        // array at the inner level, so every nesting level carries a key and a value of the
        // expected types.
        cache_vPeriod[0] = new HTradeTime();
        cache_mPeriod = new HashMap();
        HTradeTime[] times = new HTradeTime[]{new HTradeTime()};
        cache_mPeriod.put((short)0, times);
        cache_mSubPeriod = new HashMap();
        HashMap subPeriod = new HashMap();
        HTradeTime[] subTimes = new HTradeTime[]{new HTradeTime()};
        subPeriod.put((short)0, subTimes);
        cache_mSubPeriod.put((short)0, subPeriod);
    }
}
