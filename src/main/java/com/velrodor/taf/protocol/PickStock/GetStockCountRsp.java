/*
 * Response holding a map from string keys to integer values at tag 1, which the field comment
 * describes as trading day and result count. The map is written only when non-null.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetStockCountRsp extends JceStruct {
    static Map<String, Integer> cache_mResult = new HashMap();
    static {
        // The one entry is only a type sample that tells the reader to expect String keys and
        // Integer values.
        cache_mResult.put("", 0);
    }
    /**
     *  交易日, 结果数量
     */
    public Map<String, Integer> mResult = null;

    public GetStockCountRsp() {
    }

    public GetStockCountRsp(Map<String, Integer> mResult) {
        this.mResult = mResult;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginRead();
        this.mResult = (Map) jceInputStream.read((Object) cache_mResult, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.mResult != null) {
            jceOutputStream.write(this.mResult, 1);
        }

        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
