/*
 * Holds an integer date, an array of FTicaiSimpleInfo records and a map from string keys to
 * FTicaiStockDazhangInfo arrays, and encodes them with the JCE tag scheme. readFrom fills the
 * three fields from tags 0, 1 and 2, and writeTo emits them under the same tags, so the two
 * methods must change together. The static caches are built once at class load and give the reader
 * the element types for the array and the map.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class FBlkDazhangjieduHeadPageRsp extends JceStruct {
    /**
     * Class-wide templates passed to the reader; decoded data goes into the instance fields, not
     * here.
     */
    static FTicaiSimpleInfo[] cache_vecTicaiInfo;
    static Map<String, FTicaiStockDazhangInfo[]> cache_mapTicaiStock;
    public int iDate = 0;
    public FTicaiSimpleInfo[] vecTicaiInfo = null;
    public Map<String, FTicaiStockDazhangInfo[]> mapTicaiStock = null;

    public FBlkDazhangjieduHeadPageRsp() {
    }

    public FBlkDazhangjieduHeadPageRsp(int iDate, FTicaiSimpleInfo[] vecTicaiInfo, Map<String, FTicaiStockDazhangInfo[]> mapTicaiStock) {
        this.iDate = iDate;
        this.vecTicaiInfo = vecTicaiInfo;
        this.mapTicaiStock = mapTicaiStock;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.beginRead();
        this.iDate = in.read(this.iDate, 0, false);
        this.vecTicaiInfo = in.read(cache_vecTicaiInfo, 1, false);
        this.mapTicaiStock = (Map)in.read((Object)cache_mapTicaiStock, 2, false);
        // Keeps the precision flag reported by the stream so that a later writeTo reproduces it.
        this._jce_double_precision_ = in.endRead();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.setDoublePrecision(this._jce_double_precision_);
        out.write(this.iDate, 0);
        // A null field is left out rather than written, so a null array or map reaches the peer as
        // an absent tag.
        FTicaiSimpleInfo[] vecTicaiInfo = this.vecTicaiInfo;
        if (vecTicaiInfo != null) {
            out.write(vecTicaiInfo, 1);
        }

        Map<String, FTicaiStockDazhangInfo[]> mapTicaiStock = this.mapTicaiStock;
        if (mapTicaiStock != null) {
            out.write(mapTicaiStock, 2);
        }

        out.endWrite();
    }

    static {
        cache_vecTicaiInfo = new FTicaiSimpleInfo[1];
        FTicaiSimpleInfo info = new FTicaiSimpleInfo();
        cache_vecTicaiInfo[0] = info;
        cache_mapTicaiStock = new HashMap<>();
        FTicaiStockDazhangInfo[] infos = new FTicaiStockDazhangInfo[]{new FTicaiStockDazhangInfo()};
        cache_mapTicaiStock.put("", infos);
    }
}
