/*
 * Describes one market's status: a short market number, an int status, a map from short to int and
 * a nested map from short to a short-to-int map, under tags 0 to 3. The two numbers are always
 * written, and each map only when non-null. readFrom reads each map against a static template
 * whose single entry gives the key and value types at each level, then stores the precision from
 * endRead.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HMarketStatusData extends JceStruct {
    /**
     * Template for tag 2 that gets its one Short-to-Integer entry in the static block.
     */
    static Map<Short, Integer> cache_mapTypeStaus = new HashMap<>();
    /**
     * Template for tag 3; its entry's value is itself a one-entry map, so the inner map's types
     * are described too.
     */
    static Map<Short, Map<Short, Integer>> cache_mapSubTypeStatus = new HashMap<>();
    public short shtMarket = 0;
    public int iStatus = 0;
    public Map<Short, Integer> mapTypeStaus = null;
    public Map<Short, Map<Short, Integer>> mapSubTypeStatus = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.write(this.shtMarket, 0);
        jceOutputStream.write(this.iStatus, 1);
        Map<Short, Integer> mapTypeStaus = this.mapTypeStaus;
        if (mapTypeStaus != null) {
            jceOutputStream.write(mapTypeStaus, 2);
        }
        Map<Short, Map<Short, Integer>> mapSubTypeStatus = this.mapSubTypeStatus;
        if (mapSubTypeStatus != null) {
            // Nested maps are written whole at tag 3; a null outer map leaves the tag out.
            jceOutputStream.write(mapSubTypeStatus, 3);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.shtMarket = jceInputStream.read(this.shtMarket, 0, false);
        this.iStatus = jceInputStream.read(this.iStatus, 1, false);
        // Both map reads use raw casts, so the element types depend only on the templates.
        this.mapTypeStaus = (Map) jceInputStream.read((Object) cache_mapTypeStaus, 2, false);
        this.mapSubTypeStatus = (Map) jceInputStream.read((Object) cache_mapSubTypeStatus, 3, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    static {
        cache_mapTypeStaus.put((short) 0, 0);
        // The inner map is built and filled before it is placed in the outer template, so the
        // outer entry names a Short-to-Integer map as its value type.
        Map<Short, Integer> hashMap = new HashMap<>();
        hashMap.put((short) 0, 0);
        cache_mapSubTypeStatus.put((short) 0, hashMap);
    }

    public HMarketStatusData() {
    }

    /**
     * The maps are stored by reference, and either one may be null.
     */
    public HMarketStatusData(short shtMarket, int iStatus, Map<Short, Integer> mapTypeStaus, Map<Short, Map<Short, Integer>> mapSubTypeStatus) {
        this.shtMarket = shtMarket;
        this.iStatus = iStatus;
        this.mapTypeStaus = mapTypeStaus;
        this.mapSubTypeStatus = mapSubTypeStatus;
    }
}
