/*
 * Pairs two HSZFYUnit structs, stBuyUnit at tag 0 and stSellUnit at tag 1, and writeTo writes each
 * one only when it is non-null. Two separate static prototypes act as the decode templates for the
 * two tags, and all instances of this class share them.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSZFYCom extends JceStruct {
    static HSZFYUnit cache_stBuyUnit = new HSZFYUnit();
    static HSZFYUnit cache_stSellUnit = new HSZFYUnit();

    public HSZFYUnit stBuyUnit = null;
    public HSZFYUnit stSellUnit = null;

    public HSZFYCom() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        this.stBuyUnit = (HSZFYUnit) _is.read(cache_stBuyUnit, 0, false);
        this.stSellUnit = (HSZFYUnit) _is.read(cache_stSellUnit, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.stBuyUnit != null) {
            _os.write(this.stBuyUnit, 0);
        }
        if (this.stSellUnit != null) {
            _os.write(this.stSellUnit, 1);
        }
        _os.endWrite();
    }
}
