/*
 * Carries an optional map from Integer keys to FactorDayList values at tag 0. The static one-entry
 * map tells the reader the key and value types.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HFactorRsp extends JceStruct {
    /**
     * The reader needs a sample entry to know the value type, so the static block puts a key 0 and
     * an empty FactorDayList into this map.
     */
    static Map<Integer, FactorDayList> cache_mapFactor = new HashMap<Integer, FactorDayList>();

    static {
        cache_mapFactor.put(0, new FactorDayList());
    }

    public Map<Integer, FactorDayList> mapFactor = null;

    public HFactorRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The read returns an untyped object that is cast to the declared map type. A null map is
        // not written.
        this.mapFactor = (Map<Integer, FactorDayList>) _is.read((Object) cache_mapFactor, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.mapFactor != null) {
            _os.write(this.mapFactor, 0);
        }
        _os.endWrite();
    }
}
