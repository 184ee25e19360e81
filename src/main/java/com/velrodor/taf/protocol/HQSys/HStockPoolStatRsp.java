/*
 * Carries one map from Integer to IndexStatsData at tag 0; the map is omitted on write when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.IndicatorSys.IndexStatsData;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HStockPoolStatRsp extends JceStruct {
    static Map<Integer, IndexStatsData> cache_mData = new HashMap<Integer, IndexStatsData>();

    static {
        cache_mData.put(0, new IndexStatsData());
    }

    public Map<Integer, IndexStatsData> mData = null;

    public HStockPoolStatRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Casting the template to Object selects the Object overload of read. The cast back to the
        // map type is unchecked, so key and value types are not verified here.
        this.mData = (Map<Integer, IndexStatsData>) _is.read((Object) cache_mData, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.mData != null) {
            _os.write(this.mData, 0);
        }
        _os.endWrite();
    }
}
