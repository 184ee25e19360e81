/*
 * Holds one optional map from int keys to double values under tag 0, read and written through the
 * JCE stream; a null map is not written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FactorDayList extends JceStruct {
    static Map<Integer, Double> cache_mapFactorDay = new HashMap<Integer, Double>();

    static {
        // The one entry is only a template that tells the reader the key and value types. The map
        // is static and shared by every instance, so changing it changes what every read uses.
        cache_mapFactorDay.put(0, 0.0D);
    }

    public Map<Integer, Double> mapFactorDay = null;

    public FactorDayList() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.mapFactorDay = (Map<Integer, Double>) _is.read((Object) cache_mapFactorDay, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.mapFactorDay != null) {
            _os.write(this.mapFactorDay, 0);
        }
        _os.endWrite();
    }
}
