/*
 * Holds a two-level string map, from an outer key to an inner key-value map, serialized as tag 0.
 * writeTo leaves the tag out when the map is null. readFrom decodes it with the nested shape
 * described by cache_mapCommInfo.
 */
package com.velrodor.taf.protocol.HQSyss;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HCommInfoRsp extends JceStruct {
    public Map<String, Map<String, String>> mapCommInfo = null;
    static Map<String, Map<String, String>> cache_mapCommInfo = new HashMap();

    public HCommInfoRsp() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginRead();
        this.mapCommInfo = (Map) input.read((Object) cache_mapCommInfo, 0, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.setDoublePrecision(this._jce_double_precision_);
        if (this.mapCommInfo != null) {
            output.write(this.mapCommInfo, 0);
        }

        output.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int indent) { }

    public HCommInfoRsp(Map<String, Map<String, String>> mapCommInfo) {
        this.mapCommInfo = mapCommInfo;
    }

    static {
        // One entry at each level lets the reader see the key and value types of both the outer
        // map and the inner map.
        HashMap innerMap = new HashMap();
        innerMap.put("", "");
        cache_mapCommInfo.put("", innerMap);
    }
}
