/*
 * Maps string keys to IndexStockList values at tag 0. readFrom replaces mData with whatever the
 * stream decodes, and writeTo writes the map only when it is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.IndicatorSys.IndexStockList;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HIndexStockListRsp extends JceStruct {
    static Map<String, IndexStockList> cache_mData = new HashMap<String, IndexStockList>();

    static {
        // This placeholder entry only gives the decoder a sample key type and a sample value type.
        cache_mData.put("", new IndexStockList());
    }

    public Map<String, IndexStockList> mData = null;

    public HIndexStockListRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Reading with required set to false lets a reply without tag 0 decode.
        this.mData = (Map<String, IndexStockList>) _is.read((Object) cache_mData, 0, false);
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
