/*
 * Returns enumeration data as a map from long keys to strings, together with an update time.
 * readFrom and writeTo move the update time on tag 1 and the map on tag 2. A static one-entry
 * template map tells the stream how to decode the map.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 枚举数据信息返回
 */
public final class FactorEnumInfoRsp extends JceStruct {
    /**
     * Template map with the single entry 0L to an empty string. Its key and value types tell the
     * stream to read tag 2 as a Long-to-String map.
     */
    static Map<Long, String> cache_data;
    public long updateTime = 0;
    public Map<Long, String> data = null;

    public FactorEnumInfoRsp() {
    }

    public FactorEnumInfoRsp(long updateTime, Map<Long, String> data) {
        this.updateTime = updateTime;
        this.data = data;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.updateTime = _is.read(this.updateTime, 1, false);
        // The template is upcast to Object to pick the generic read overload, so the result comes
        // back untyped and has to be cast to Map.
        this.data = (Map) _is.read((Object) cache_data, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.write(this.updateTime, 1);
        Map<Long, String> map = this.data;
        // A null map leaves tag 2 out of the output; an empty map is still written.
        if (map != null) {
            _os.write(map, 2);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        HashMap<Long, String> hashMap = new HashMap<>();
        cache_data = hashMap;
        hashMap.put(0L, "");
    }
}
