/*
 * Holds one HPriceVolInfo at tag 0 and an array of them at tag 1. Each field has its own static
 * template, a single instance for one and a one-element array for the other, shared by all
 * instances. Either field is left out on write when null, so an untouched instance encodes no
 * tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransStatistic extends JceStruct {
    static HPriceVolInfo cache_transMax = new HPriceVolInfo();
    static HPriceVolInfo[] cache_transStats = new HPriceVolInfo[]{new HPriceVolInfo()};

    public HPriceVolInfo transMax = null;
    public HPriceVolInfo[] transStats = null;

    public HTransStatistic() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.transMax = (HPriceVolInfo) _is.read(cache_transMax, 0, false);
        this.transStats = _is.read(cache_transStats, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.transMax != null) {
            _os.write(this.transMax, 0);
        }
        if (this.transStats != null) {
            _os.write(this.transStats, 1);
        }
        _os.endWrite();
    }
}
