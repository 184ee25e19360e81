/*
 * Pairs a UniqueStock identity with a map from String keys to Double values, carried as JCE tags 1
 * and 2. Both tags are optional on read and omitted on write when null, so either field may be
 * missing after decoding.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StockFactorData extends JceStruct {
    /**
     * Static prototypes built once in the static block; the map holds one String-to-Double entry
     * so read can tell the key and value types for tag 2.
     */
    static Map<String, Double> cache_mData;
    static UniqueStock cache_stStock;
    public Map<String, Double> mData;
    public UniqueStock stStock;

    public StockFactorData() {
        this.stStock = null;
        this.mData = null;
    }

    public StockFactorData(UniqueStock stStock, Map<String, Double> mData) {
        this.stStock = null;
        this.mData = null;
        this.stStock = stStock;
        this.mData = mData;
    }

    static {
        cache_stStock = new UniqueStock();
        cache_mData = new HashMap();
        cache_mData.put("", Double.valueOf(0.0d));
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.stStock = (UniqueStock) jceInputStream.read(cache_stStock, 1, false);
        // The cast to Object selects the generic read overload, and its result is cast back to a
        // Map.
        this.mData = (Map) jceInputStream.read((Object) cache_mData, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.stStock != null) {
            jceOutputStream.write(this.stStock, 1);
        }
        if (this.mData != null) {
            jceOutputStream.write(this.mData, 2);
        }
        jceOutputStream.endWrite();
    }
}
