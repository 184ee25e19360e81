/*
 * Bundles a named drawing configuration as a JCE struct: formula and period ints, an array of
 * DrawlineItem at tag 4, a graph code, a map of Integer keys to byte arrays at tag 6, and pool and
 * backtest ids. readFrom and writeTo use tags 1 to 8 in the same order. The name, item array and
 * map are written only when non-null, and every int always. Static prototypes give the decoder the
 * element types of the array and the map.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class IndexDrawlineConfig extends JceStruct {
    public String name;
    public int formulaID;
    public int period;
    public  DrawlineItem[] vItem;
    public int graph;
    public Map<Integer, byte[]> mRes;
    public int poolType;
    public int backtestID;

    public IndexDrawlineConfig() {
        this.name = "";
        this.formulaID = 0;
        this.period = 0;
        this.vItem = null;
        this.graph = 0;
        this.mRes = null;
        this.poolType = 0;
        this.backtestID = 0;
    }

    public IndexDrawlineConfig(String name, int formulaID, int period, DrawlineItem[] vItem, int graph, Map<Integer, byte[]> mRes, int poolType, int backtestID) {
        this.name = name;
        this.formulaID = formulaID;
        this.period = period;
        this.vItem = vItem;
        this.graph = graph;
        this.mRes = mRes;
        this.poolType = poolType;
        this.backtestID = backtestID;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {

    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.name = jceInputStream.readString(1, false);
        this.formulaID = jceInputStream.read(this.formulaID, 2, false);
        this.period = jceInputStream.read(this.period, 3, false);
        this.vItem = jceInputStream.read(cache_vItem, 4, false);
        this.graph = jceInputStream.read(this.graph, 5, false);
        // read returns Object here, so the result is cast; the Integer key and byte[] value types
        // come from the prototype cache_mRes.
        this.mRes = (Map<Integer, byte[]>) jceInputStream.read((Object) cache_mRes, 6, false);
        this.poolType = jceInputStream.read(this.poolType, 7, false);
        this.backtestID = jceInputStream.read(this.backtestID, 8, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.name != null) {
            jceOutputStream.write(this.name, 1);
        }
        jceOutputStream.write(this.formulaID, 2);
        jceOutputStream.write(this.period, 3);
        if (this.vItem != null) {
            jceOutputStream.write(this.vItem, 4);
        }
        jceOutputStream.write(this.graph, 5);
        if (this.mRes != null) {
            // An empty map is still written; only null drops tag 6.
            jceOutputStream.write(this.mRes, 6);
        }
        jceOutputStream.write(this.poolType, 7);
        jceOutputStream.write(this.backtestID, 8);
        jceOutputStream.endWrite();
    }
    static DrawlineItem[] cache_vItem;
    static int cache_graph;
    static Map<Integer, byte[]> cache_mRes;
    static {
        // Prototype array with one default DrawlineItem so the decoder can build items for tag 4.
        cache_vItem = new DrawlineItem[1];
        cache_vItem[0] = new DrawlineItem();
        cache_graph = 0;
        // Prototype map with one Integer-to-byte[] entry describing the key and value types for
        // tag 6.
        cache_mRes = new HashMap<Integer, byte[]>();
        byte[] resData = new byte[1];
        resData[0] = 0;
        cache_mRes.put(0, resData);
    }
}
