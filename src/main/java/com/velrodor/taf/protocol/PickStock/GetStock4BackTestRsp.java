/*
 * Back-test response mapping an integer key, described by the field comment as a time, to an array
 * of StockFactorData. The map is sent as tag 1 and left out when null.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetStock4BackTestRsp extends JceStruct {
    /**
     * The single entry, key 0 with a one-element array, exists so the reader can see the key type
     * and the element type of the value array.
     */
    static Map<Integer, StockFactorData[]> cache_mData = new HashMap();
    static {
        StockFactorData[] datas = new StockFactorData[]{new StockFactorData()};
        cache_mData.put(0, datas);
    }
    /**
     *  time, StockFactorData[iMaxStock]
     */
    public Map<Integer, StockFactorData[]> mData = null;

    public GetStock4BackTestRsp() {
    }

    public GetStock4BackTestRsp(Map<Integer, StockFactorData[]> mData) {
        this.mData = mData;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // The Object overload returns an untyped value, hence the raw Map cast; the map's shape
        // comes from cache_mData.
        this.mData = (Map) jceInputStream.read((Object) cache_mData, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.mData != null) {
            jceOutputStream.write(this.mData, 1);
        }

        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
