/*
 * Maps integer keys to arrays of HOptionUnderlyingDictInfo at tag 0. readFrom decodes the map
 * against cache_mapDict, and writeTo writes it only when it is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HOptionUnderlyingDictRsp extends JceStruct {
    static Map<Integer, HOptionUnderlyingDictInfo[]> cache_mapDict = new HashMap<Integer, HOptionUnderlyingDictInfo[]>();

    static {
        // The placeholder entry gives read a sample key and a sample array element so it can infer
        // the map's types.
        cache_mapDict.put(0, new HOptionUnderlyingDictInfo[]{new HOptionUnderlyingDictInfo()});
    }

    public Map<Integer, HOptionUnderlyingDictInfo[]> mapDict = null;

    public HOptionUnderlyingDictRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // The unchecked cast relies on the decoded map having the same shape as the prototype.
        this.mapDict = (Map<Integer, HOptionUnderlyingDictInfo[]>) _is.read((Object) cache_mapDict, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.mapDict != null) {
            _os.write(this.mapDict, 0);
        }
        _os.endWrite();
    }
}
