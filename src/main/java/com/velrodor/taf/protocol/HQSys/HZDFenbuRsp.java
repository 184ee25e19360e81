/*
 * Wraps one optional map from Integer to HZDFenBuInfo under tag 0, omitted on write when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HZDFenbuRsp extends JceStruct {
    static Map<Integer, HZDFenBuInfo> cache_mapData = new HashMap<Integer, HZDFenBuInfo>();

    static {
        cache_mapData.put(0, new HZDFenBuInfo());
    }

    public Map<Integer, HZDFenBuInfo> mapData = null;

    public HZDFenbuRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.mapData = (Map<Integer, HZDFenBuInfo>) _is.read((Object) cache_mapData, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.mapData != null) {
            _os.write(this.mapData, 0);
        }
        _os.endWrite();
    }
}
