/*
 * Bundles a stock identifier, a quote, a string-to-double map and an extended quote, and
 * serializes them as JCE tags 1 to 4. The three struct fields are typed with the PickStock
 * package's UniqueStock, TargetHq and TargetHqExt, not the same-named classes in this package.
 * Editing the DataCenter versions therefore does not change this layout. Tag 1 is written without
 * a null check and is the only tag read with the required flag set to true.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class TargetStockInfo extends JceStruct {

    public com.velrodor.taf.protocol.PickStock.UniqueStock stStockId = null;
    public com.velrodor.taf.protocol.PickStock.TargetHq stStockHq = null;
    public Map<String, Double> mFctValue = null;
    public com.velrodor.taf.protocol.PickStock.TargetHqExt stStockHqExt = null;

    public TargetStockInfo () {
    }

    public TargetStockInfo (com.velrodor.taf.protocol.PickStock.UniqueStock stStockId, com.velrodor.taf.protocol.PickStock.TargetHq stStockHq, Map<String, Double> mFctValue, com.velrodor.taf.protocol.PickStock.TargetHqExt stStockHqExt) {
        this.stStockId = stStockId;
        this.stStockHq = stStockHq;
        this.mFctValue = mFctValue;
        this.stStockHqExt = stStockHqExt;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Unlike tags 2 to 4, the identifier is passed to write even when it is null, which
        // matches the required read of tag 1 in readFrom.
        _os.write(stStockId, 1);
        if (null != stStockHq) {
            _os.write(stStockHq, 2);
        }
        if (null != mFctValue) {
            _os.write(mFctValue, 3);
        }
        if (null != stStockHqExt) {
            _os.write(stStockHqExt, 4);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        stStockId = (com.velrodor.taf.protocol.PickStock.UniqueStock) _is.read(cache_stStockId, 1, true);
        stStockHq = (com.velrodor.taf.protocol.PickStock.TargetHq) _is.read(cache_stStockHq, 2, false);
        // The map is read through an Object-typed call and cast without a check. Generic type
        // arguments are not verified at run time, so a map holding other types would only fail
        // when its entries are used.
        mFctValue = (Map<String, Double>) _is.read((Object) cache_mFctValue, 3, false);
        stStockHqExt = (com.velrodor.taf.protocol.PickStock.TargetHqExt) _is.read(cache_stStockHqExt, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static com.velrodor.taf.protocol.PickStock.UniqueStock cache_stStockId = new com.velrodor.taf.protocol.PickStock.UniqueStock();
    static com.velrodor.taf.protocol.PickStock.TargetHq cache_stStockHq = new com.velrodor.taf.protocol.PickStock.TargetHq();
    static Map<String, Double> cache_mFctValue = new HashMap<String, Double>();
    static {
        // The single entry, an empty key mapped to 0.0, gives the reader a key type and a value
        // type to decode tag 3 against.
        cache_mFctValue.put("", 0.0d);
    }

    static com.velrodor.taf.protocol.PickStock.TargetHqExt cache_stStockHqExt = new com.velrodor.taf.protocol.PickStock.TargetHqExt();
}
