/*
 * Carries a pushed map under tag 0, from string keys to pairs of current-day and previous-day
 * rankings. readFrom reads the map against a static one-entry prototype map that gives the reader
 * the key and value types. writeTo omits the tag when the map is null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FPushIndxStkLYB extends JceStruct {
    public Map<String, FPushIndxStkLYBInfo> mapStkLYB = null;

    public FPushIndxStkLYB() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        // The unchecked cast relies on the stream returning a map with the same key and value
        // types as the prototype.
        this.mapStkLYB = (Map<String, FPushIndxStkLYBInfo>)jceinputstream.read((Object) FPushIndxStkLYB.cache_mapStkLYB, 0, false);
        JceStruct._jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream outputstream) {
        outputstream.setDoublePrecision(JceStruct._jce_double_precision_);
        // A null map writes nothing for tag 0, which readFrom tolerates because it reads that tag
        // as not required.
        if (null != this.mapStkLYB) {
            outputstream.write(this.mapStkLYB, 0);
        }
        outputstream.endWrite();
    }

    public FPushIndxStkLYB(final Map<String, FPushIndxStkLYBInfo> mapStkLYB) {
        this.mapStkLYB = mapStkLYB;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static Map<String, FPushIndxStkLYBInfo> cache_mapStkLYB;

    static {
        (FPushIndxStkLYB.cache_mapStkLYB = new HashMap<String, FPushIndxStkLYBInfo>()).put("", new FPushIndxStkLYBInfo());
    }
}
