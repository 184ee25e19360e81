/*
 * Holds one map from string keys to StockInfo arrays under tag 0 and moves it through the tagged
 * stream; a null map writes nothing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetStockListByThemeRsp extends JceStruct {
    /**
     * Static and shared by every instance, this map is seeded once by the block below with a
     * single entry holding a one-element StockInfo array; it is handed to the tag-0 read, and the
     * result is cast to the map type.
     */
    static Map<String, StockInfo[]> cache_mData = new HashMap<String, StockInfo[]>();

    static {
        cache_mData.put("", new StockInfo[]{new StockInfo()});
    }

    public Map<String, StockInfo[]> mData = null;

    public GetStockListByThemeRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.mData = (Map<String, StockInfo[]>) _is.read((Object) cache_mData, 0, false);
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
