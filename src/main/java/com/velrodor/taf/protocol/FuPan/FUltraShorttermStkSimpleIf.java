/*
 * Carries only the StockInfo, the eFBType integer and the Integer-to-FLYBInfo map from
 * FUltraShorttermStkIf, under JCE tags 0, 1 and 2 instead of the 0, 18 and 25 those fields use in
 * the larger struct. Because the tag numbers differ, one class's encoding does not map onto the
 * other's fields.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.IndicatorSys.StockInfo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FUltraShorttermStkSimpleIf extends JceStruct {

    static StockInfo cache_stk = new StockInfo();
    static int cache_eFBType = 0;
    /**
     * Created at declaration and given its one placeholder entry by the static block, which runs
     * after this initialiser because static initialisers execute in textual order.
     */
    static Map<Integer, FLYBInfo> cache_mapPoolLYB =new HashMap<>();

    public StockInfo stk;
    public int eFBType;
    public Map<Integer, FLYBInfo> mapPoolLYB;

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.beginRead();
        stk = (StockInfo) jceinputstream.read(cache_stk, 0, false);
        eFBType = jceinputstream.read(eFBType, 1, false);
        mapPoolLYB = (Map<Integer, FLYBInfo>) jceinputstream.read((Object) cache_mapPoolLYB, 2, false);
        _jce_double_precision_ = jceinputstream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.setDoublePrecision(_jce_double_precision_);
        // A null StockInfo leaves tag 0 out of the output, and the reader then falls back for that
        // tag.
        if (stk != null) {
            jceoutputstream.write(stk, 0);
        }
        // eFBType has no null state and is written even when it is 0.
        jceoutputstream.write(eFBType, 1);
        if (mapPoolLYB != null) {
            jceoutputstream.write(mapPoolLYB, 2);
        }
        jceoutputstream.endWrite();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    public FUltraShorttermStkSimpleIf() {
        stk = null;
        eFBType = 0;
        mapPoolLYB = null;
    }

    public FUltraShorttermStkSimpleIf(StockInfo stk, int eFBType, Map<Integer, FLYBInfo> mapPoolLYB) {
        this.stk = stk;
        this.eFBType = eFBType;
        this.mapPoolLYB = mapPoolLYB;
    }

    static {
        cache_mapPoolLYB.put(Integer.valueOf(0), new FLYBInfo());
    }
}
