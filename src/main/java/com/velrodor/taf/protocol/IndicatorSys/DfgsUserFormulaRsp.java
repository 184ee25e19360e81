/*
 * Maps each string key to an array of DfgsFormulaItem, stored as tag 0. writeTo omits the map when
 * null. readFrom decodes it with cache_mData, whose single entry describes the key type and the
 * element type of the value arrays.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class DfgsUserFormulaRsp extends JceStruct {
    public Map<String, DfgsFormulaItem[]> mData = null;
    static Map<String, DfgsFormulaItem[]> cache_mData = new HashMap();

    public DfgsUserFormulaRsp() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginRead();
        this.mData = (Map) input.read((Object) cache_mData, 0, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.setDoublePrecision(this._jce_double_precision_);
        if (this.mData != null) {
            output.write(this.mData, 0);
        }

        output.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int indent) { }

    public DfgsUserFormulaRsp(Map<String, DfgsFormulaItem[]> mData) {
        this.mData = mData;
    }

    static {
        // A one-element array holding a default item is enough for the reader to learn that values
        // are DfgsFormulaItem arrays.
        DfgsFormulaItem[] items = new DfgsFormulaItem[]{new DfgsFormulaItem()};
        cache_mData.put("", items);
    }
}
