/*
 * Combines an HStockInfo at tag 0, a map from Integer to HSubAlarmValue at tag 1 and a stock name
 * at tag 2. All three fields are references, so writeTo may emit anywhere from none to all three
 * tags. readFrom decodes the first two through shared static templates.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HSubInfoEx extends JceStruct {
    static HStockInfo cache_stStock = new HStockInfo();
    static Map<Integer, HSubAlarmValue> cache_mValue = new HashMap<Integer, HSubAlarmValue>();

    static {
        // One entry under key 0 is placed in the template map at class initialization, before
        // readFrom can run.
        cache_mValue.put(0, new HSubAlarmValue());
    }

    public HStockInfo stStock = null;
    public Map<Integer, HSubAlarmValue> mValue = null;
    public String sStockname = "";

    public HSubInfoEx() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stStock = (HStockInfo) _is.read(cache_stStock, 0, false);
        this.mValue = (Map<Integer, HSubAlarmValue>) _is.read((Object) cache_mValue, 1, false);
        this.sStockname = _is.readString(2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stStock != null) {
            _os.write(this.stStock, 0);
        }
        if (this.mValue != null) {
            _os.write(this.mValue, 1);
        }
        if (this.sStockname != null) {
            _os.write(this.sStockname, 2);
        }
        _os.endWrite();
    }
}
