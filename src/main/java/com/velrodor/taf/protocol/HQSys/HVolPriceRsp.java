/*
 * Holds a reply of three optional parts: a map from Double to Long under tag 0, a map from Integer
 * to HPriceVolInfo under tag 1, and an HTransStatistic under tag 2. writeTo leaves out each part
 * that is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HVolPriceRsp extends JceStruct {
    static Map<Double, Long> cache_mVolPrice = new HashMap<Double, Long>();
    static Map<Integer, HPriceVolInfo> cache_mPriceInfo = new HashMap<Integer, HPriceVolInfo>();
    static HTransStatistic cache_statisticTrans = new HTransStatistic();

    static {
        cache_mVolPrice.put(0.0D, 0L);
        cache_mPriceInfo.put(0, new HPriceVolInfo());
    }

    public Map<Double, Long> mVolPrice = null;
    public Map<Integer, HPriceVolInfo> mPriceInfo = null;
    public HTransStatistic statisticTrans = null;

    public HVolPriceRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.mVolPrice = (Map<Double, Long>) _is.read((Object) cache_mVolPrice, 0, false);
        this.mPriceInfo = (Map<Integer, HPriceVolInfo>) _is.read((Object) cache_mPriceInfo, 1, false);
        this.statisticTrans = (HTransStatistic) _is.read(cache_statisticTrans, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.mVolPrice != null) {
            _os.write(this.mVolPrice, 0);
        }
        if (this.mPriceInfo != null) {
            _os.write(this.mPriceInfo, 1);
        }
        if (this.statisticTrans != null) {
            _os.write(this.statisticTrans, 2);
        }
        _os.endWrite();
    }
}
