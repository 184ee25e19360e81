/*
 * Carries an optional map from Integer keys to HSubAlarmValue values at tag 0. A one-entry static
 * sample map tells the reader what types to build.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HGetUserStockSubRsp extends JceStruct {
    static Map<Integer, HSubAlarmValue> cache_mValue = new HashMap<Integer, HSubAlarmValue>();

    static {
        // The reader needs the key 0 entry to learn the value type; the value itself is not used
        // as data.
        cache_mValue.put(0, new HSubAlarmValue());
    }

    public Map<Integer, HSubAlarmValue> mValue = null;

    public HGetUserStockSubRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The untyped result is cast to the declared map type. A null map is not written by
        // writeTo.
        this.mValue = (Map<Integer, HSubAlarmValue>) _is.read((Object) cache_mValue, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.mValue != null) {
            _os.write(this.mValue, 0);
        }
        _os.endWrite();
    }
}
