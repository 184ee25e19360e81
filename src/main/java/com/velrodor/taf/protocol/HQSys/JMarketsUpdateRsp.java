/*
 * A reply holding a map from Short to JMarketUpdate under tag 0, a long lVersion under tag 1 and a
 * boolean bRemain under tag 2. Only the map can be left out, and only when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class JMarketsUpdateRsp extends JceStruct {
    static Map<Short, JMarketUpdate> cache_vMarketsUpdate = new HashMap<Short, JMarketUpdate>();

    static {
        // The (short) cast is needed because a plain 0 would box to Integer, which does not match
        // the Short key type; the sample entry then gives the stream its key and value types.
        cache_vMarketsUpdate.put((short) 0, new JMarketUpdate());
    }

    public Map<Short, JMarketUpdate> vMarketsUpdate = null;
    public long lVersion = 0;
    public boolean bRemain = false;

    public JMarketsUpdateRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.vMarketsUpdate = (Map<Short, JMarketUpdate>) _is.read((Object) cache_vMarketsUpdate, 0, false);
        this.lVersion = _is.read(this.lVersion, 1, false);
        this.bRemain = _is.read(this.bRemain, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vMarketsUpdate != null) {
            _os.write(this.vMarketsUpdate, 0);
        }
        _os.write(this.lVersion, 1);
        _os.write(this.bRemain, 2);
        _os.endWrite();
    }
}
