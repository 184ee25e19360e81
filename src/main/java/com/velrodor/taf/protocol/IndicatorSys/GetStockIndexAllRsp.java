/*
 * Response mapping String keys to StockIndexItem values under tag 1. readFrom decodes the map
 * using a static one-entry HashMap as a template for the key and value types. writeTo emits the
 * map only when it is non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetStockIndexAllRsp extends JceStruct {

    public GetStockIndexAllRsp() {
    }

    public GetStockIndexAllRsp(Map<String, StockIndexItem> mData) {
        this.mData = mData;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public Map<String, StockIndexItem> mData = null;

    static Map<String, StockIndexItem> cache_mData;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        // Casting the template to Object routes the call to the generic read overload. The result
        // is then cast back to the map type unchecked.
        mData = (Map<String, StockIndexItem>) jceInputStream.read((Object) cache_mData, 1, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (mData != null) {
            jceOutputStream.write(mData, 1);
        }
        jceOutputStream.endWrite();
    }

    static {
        cache_mData = new HashMap<>();
        // The single entry only shows the reader the key and value types to decode. It carries no
        // data of its own.
        StockIndexItem temp = new StockIndexItem();
        cache_mData.put("", temp);
    }
}
