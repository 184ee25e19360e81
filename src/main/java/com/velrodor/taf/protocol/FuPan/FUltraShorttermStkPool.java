/*
 * Groups one integer with an array of FUltraShorttermStkIf records and two maps from Integer to
 * Integer-keyed FStkPoolZdData maps, encoded under JCE tags 0 to 3. Its tag numbers and field
 * types match FUtralShortPoolRsp field for field.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FUltraShorttermStkPool extends JceStruct {

    /**
     * One-element array template; decoding tag 1 builds each element as a full
     * FUltraShorttermStkIf through that class's own readFrom.
     */
    static FUltraShorttermStkIf cache_vecStk[] = { new FUltraShorttermStkIf() };
    /**
     * Filled by the static block; both templates need an inner map with one entry so the decoder
     * knows the nested value type.
     */
    static Map<Integer, Map<Integer, FStkPoolZdData>> cache_mapPoolZd;
    static Map<Integer, Map<Integer, FStkPoolZdData>> cache_mapCbPoolZd;

    public int nDate;
    public FUltraShorttermStkIf vecStk[];
    public Map<Integer, Map<Integer, FStkPoolZdData>> mapPoolZd;
    public Map<Integer, Map<Integer, FStkPoolZdData>> mapCbPoolZd;

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        nDate = jceinputstream.read(nDate, 0, false);
        vecStk = jceinputstream.read(cache_vecStk, 1, false);
        mapPoolZd = (Map<Integer, Map<Integer, FStkPoolZdData>>) jceinputstream.read((Object) cache_mapPoolZd, 2, false);
        mapCbPoolZd = (Map<Integer, Map<Integer, FStkPoolZdData>>) jceinputstream.read((Object) cache_mapCbPoolZd, 3, false);
        _jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.setDoublePrecision(_jce_double_precision_);
        // nDate is always written, while the other three tags are skipped when null, so a pool
        // written straight from the default constructor holds only tag 0.
        jceoutputstream.write(nDate, 0);
        if (vecStk != null) jceoutputstream.write(vecStk, 1);
        if (mapPoolZd != null) jceoutputstream.write(mapPoolZd, 2);
        if (mapCbPoolZd != null) jceoutputstream.write(mapCbPoolZd, 3);
        jceoutputstream.endWrite();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    public FUltraShorttermStkPool() {
        nDate = 0;
        vecStk = null;
        mapPoolZd = null;
        mapCbPoolZd = null;
    }

    public FUltraShorttermStkPool(int nDate, FUltraShorttermStkIf vecStk[], Map<Integer, Map<Integer, FStkPoolZdData>> mapPoolZd, Map<Integer, Map<Integer, FStkPoolZdData>> mapCbPoolZd) {
        this.nDate = nDate;
        this.vecStk = vecStk;
        this.mapPoolZd = mapPoolZd;
        this.mapCbPoolZd = mapCbPoolZd;
    }

    static {
        // Builds separate inner maps and separate FStkPoolZdData objects for the two templates, so
        // they share no instance.
        cache_mapPoolZd = new HashMap<>();
        HashMap<Integer, FStkPoolZdData> hashmap = new HashMap<>();
        FStkPoolZdData fstkpoolzddata = new FStkPoolZdData();
        hashmap.put(Integer.valueOf(0), fstkpoolzddata);
        cache_mapPoolZd.put(Integer.valueOf(0), hashmap);
        cache_mapCbPoolZd = new HashMap<>();
        hashmap = new HashMap<>();
        fstkpoolzddata = new FStkPoolZdData();
        hashmap.put(Integer.valueOf(0), fstkpoolzddata);
        cache_mapCbPoolZd.put(Integer.valueOf(0), hashmap);
    }
}
