/*
 * Reply holding an optional map under tag 0 from string keys to HType2StockRsp structs, read and
 * written through the JCE stream.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HBlock2StockRsp extends JceStruct {
    static Map<String, HType2StockRsp> cache_mStockList = new HashMap<String, HType2StockRsp>();

    static {
        // This single entry is only a type template for keys and values, kept in a static map that
        // every instance shares.
        cache_mStockList.put("", new HType2StockRsp());
    }

    public Map<String, HType2StockRsp> mStockList = null;

    public HBlock2StockRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.mStockList = (Map<String, HType2StockRsp>) _is.read((Object) cache_mStockList, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.mStockList != null) {
            _os.write(this.mStockList, 0);
        }
        _os.endWrite();
    }
}
