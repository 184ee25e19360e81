/*
 * Reply holding an optional map under tag 0 from short keys to TradeCale arrays, read and written
 * through the JCE stream.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetMarketTradeCaleRsp extends JceStruct {
    static Map<Short, TradeCale[]> cache_mapTradeCale = new HashMap<Short, TradeCale[]>();

    static {
        // The single entry is only a type template: a short key and a one-element TradeCale array,
        // so the reader knows to build TradeCale arrays for each value.
        cache_mapTradeCale.put((short) 0, new TradeCale[]{new TradeCale()});
    }

    public Map<Short, TradeCale[]> mapTradeCale = null;

    public GetMarketTradeCaleRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.mapTradeCale = (Map<Short, TradeCale[]>) _is.read((Object) cache_mapTradeCale, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.mapTradeCale != null) {
            _os.write(this.mapTradeCale, 0);
        }
        _os.endWrite();
    }
}
