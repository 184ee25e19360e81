/*
 * Response struct made of an integer, an array of FUltraShorttermStkIf records and two maps from
 * Integer to Integer-keyed FStkPoolZdData maps. readFrom and writeTo both handle them under JCE
 * tags 0 to 3 in ascending order. Field types and tags are the same as in FUltraShorttermStkPool,
 * though two names differ: iDate and vecStock.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FUtralShortPoolRsp extends JceStruct {

    /**
     * One placeholder element so the array decoder builds FUltraShorttermStkIf elements through
     * that class's readFrom.
     */
    static FUltraShorttermStkIf cache_vecStock[] = {
        new FUltraShorttermStkIf()
    };
    /**
     * Created empty here and filled by the static block, which Java runs after these initialisers
     * because they appear earlier in the class.
     */
    static Map<Integer, Map<Integer, FStkPoolZdData>> cache_mapPoolZd =
            new HashMap<>();
    static Map<Integer, Map<Integer, FStkPoolZdData>> cache_mapCbPoolZd =
            new HashMap<>();

    public int iDate;
    public FUltraShorttermStkIf vecStock[];
    public Map<Integer, Map<Integer, FStkPoolZdData>> mapPoolZd;
    public Map<Integer, Map<Integer, FStkPoolZdData>> mapCbPoolZd;

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        iDate = jceinputstream.read(iDate, 0, false);
        // Decoding tag 1 recurses into FUltraShorttermStkIf, so each array element carries the
        // whole tag 0 to 38 record.
        vecStock = jceinputstream.read(cache_vecStock, 1, false);
        mapPoolZd = (Map<Integer, Map<Integer, FStkPoolZdData>>) jceinputstream.read((Object) cache_mapPoolZd, 2, false);
        mapCbPoolZd = (Map<Integer, Map<Integer, FStkPoolZdData>>) jceinputstream.read((Object) cache_mapCbPoolZd, 3, false);
        _jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.setDoublePrecision(_jce_double_precision_);
        // iDate is written every time; a null array or map is omitted, and a reader then sees that
        // tag as absent.
        jceoutputstream.write(iDate, 0);
        if (vecStock != null) jceoutputstream.write(vecStock, 1);
        if (mapPoolZd != null) jceoutputstream.write(mapPoolZd, 2);
        if (mapCbPoolZd != null) jceoutputstream.write(mapCbPoolZd, 3);
        jceoutputstream.endWrite();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    public FUtralShortPoolRsp() {
        iDate = 0;
        vecStock = null;
        mapPoolZd = null;
        mapCbPoolZd = null;
    }

    public FUtralShortPoolRsp(int iDate, FUltraShorttermStkIf vecStock[], Map<Integer, Map<Integer, FStkPoolZdData>> mapPoolZd, Map<Integer, Map<Integer, FStkPoolZdData>> mapCbPoolZd) {
        this.iDate = iDate;
        this.vecStock = vecStock;
        this.mapPoolZd = mapPoolZd;
        this.mapCbPoolZd = mapCbPoolZd;
    }

    static {
        // Each template needs an outer entry whose value is itself a one-entry map, giving the
        // decoder both the outer Integer key type and the inner Integer-to-FStkPoolZdData types.
        Map<Integer, FStkPoolZdData> mapPoolZdInfo = new HashMap<>();
        FStkPoolZdData poolZdData = new FStkPoolZdData();
        mapPoolZdInfo.put(Integer.valueOf(0), poolZdData);
        cache_mapPoolZd.put(0, mapPoolZdInfo);
        Map<Integer, FStkPoolZdData> mapCbPoolZdInfo = new HashMap<>();
        FStkPoolZdData cbPoolZdData = new FStkPoolZdData();
        mapCbPoolZdInfo.put(Integer.valueOf(0), cbPoolZdData);
        cache_mapCbPoolZd.put(0, mapCbPoolZdInfo);
    }
}
