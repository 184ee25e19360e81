/*
 * Holds an int range code and buy and sell counts as longs, written and read under JCE tags 0 to
 * 2. All three are primitives, so writeTo always emits every tag, including zeros.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransVolNum extends JceStruct {
    static int cache_eVolRange = 0;
    public int eVolRange = 0;
    public long lBuyNum = 0L;
    public long lSellNum = 0L;

    public HTransVolNum() {
    }

    public HTransVolNum(int eVolRange, long lBuyNum, long lSellNum) {
        this.eVolRange = eVolRange;
        this.lBuyNum = lBuyNum;
        this.lSellNum = lSellNum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Tag order here must match readFrom and any peer.
        _os.write(this.eVolRange, 0);
        _os.write(this.lBuyNum, 1);
        _os.write(this.lSellNum, 2);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Each read is optional and falls back to the field's present value, so a default object
        // missing tag 2 keeps lSellNum at 0.
        this.eVolRange = _is.read(this.eVolRange, 0, false);
        this.lBuyNum = _is.read(this.lBuyNum, 1, false);
        this.lSellNum = _is.read(this.lSellNum, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
