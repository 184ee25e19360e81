/*
 * Decodes a map from integer keys to arrays of HIndexServerConfig at tag 0 and writes it back when
 * it is non-null. The prototype map tells the stream which key and value types to build.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HIndexServerAddrRsp extends JceStruct {
    static Map<Integer, HIndexServerConfig[]> cache_mapSvr = new HashMap<Integer, HIndexServerConfig[]>();

    static {
        // This single placeholder entry gives read a sample key and a sample array element, so it
        // can infer the map's types.
        cache_mapSvr.put(0, new HIndexServerConfig[]{new HIndexServerConfig()});
    }

    public Map<Integer, HIndexServerConfig[]> mapSvr = null;

    public HIndexServerAddrRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The unchecked cast relies on the decoded map having the same shape as cache_mapSvr.
        this.mapSvr = (Map<Integer, HIndexServerConfig[]>) _is.read((Object) cache_mapSvr, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.mapSvr != null) {
            _os.write(this.mapSvr, 0);
        }
        _os.endWrite();
    }
}
