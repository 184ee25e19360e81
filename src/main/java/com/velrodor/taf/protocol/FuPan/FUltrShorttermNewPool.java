/*
 * Holds nDate plus two keyed collections as a JCE struct. mPool maps an Integer to an array of
 * FUltraShorttermStkIf, and mapPoolZd maps an Integer to an inner map from Integer to
 * FStkPoolZdData. readFrom decodes both maps against nested static sample maps, which supply the
 * key and value types at each level. writeTo always writes nDate and writes each map only when it
 * is non-null. The precision flag from endRead is reapplied before writing.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FUltrShorttermNewPool extends JceStruct {

    /**
     * Sample shapes for tags 1 and 2; they are filled in the static block so that read can see the
     * value type at every nesting level.
     */
    static Map<Integer, FUltraShorttermStkIf[]> cache_mPool = new HashMap();
    static Map<Integer, Map<Integer, FStkPoolZdData>> cache_mapPoolZd;

    public int nDate = 0;

    public Map<Integer, FUltraShorttermStkIf[]> mPool = null;

    public Map<Integer, Map<Integer, FStkPoolZdData>> mapPoolZd = null;

    public FUltrShorttermNewPool() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.nDate = jceInputStream.read(this.nDate, 0, false);
        // The Object overload of read returns Object, so the decoded map is cast to a raw Map for
        // the typed field.
        this.mPool = (Map) jceInputStream.read((Object) cache_mPool, 1, false);
        this.mapPoolZd = (Map) jceInputStream.read((Object) cache_mapPoolZd, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.nDate, 0);
        if (this.mPool != null) {
            jceOutputStream.write(this.mPool, 1);
        }
        if (this.mapPoolZd != null) {
            jceOutputStream.write(this.mapPoolZd, 2);
        }
        jceOutputStream.endWrite();
    }

    public FUltrShorttermNewPool(int nDate, Map<Integer, FUltraShorttermStkIf[]> mPool, Map<Integer, Map<Integer, FStkPoolZdData>> mapPoolZd) {
        this.nDate = nDate;
        this.mPool = mPool;
        this.mapPoolZd = mapPoolZd;
    }

    static {
        // Builds the nested samples: key 0 maps to a one-element array of FUltraShorttermStkIf,
        // and key 0 maps to an inner map whose key 0 holds an FStkPoolZdData.
        cache_mPool.put(0, new FUltraShorttermStkIf[]{new FUltraShorttermStkIf()});
        cache_mapPoolZd = new HashMap();
        HashMap hashMap = new HashMap();
        hashMap.put(0, new FStkPoolZdData());
        cache_mapPoolZd.put(0, hashMap);
    }

}
