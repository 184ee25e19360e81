/*
 * Describes one stock in a block's list. It holds a StkSimpInfo at tag 0, the last price and
 * current change ratio as doubles at tags 1 and 2, and an FLYBInfo at tag 3. The doubles are
 * written with the precision from the static JceStruct flag, which the most recent readFrom of any
 * struct sets.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 板块龙一板股票信息
public final class FStkOfBlkLYB extends JceStruct {
    public StkSimpInfo stk = null;
    public double dLastPrice = 0.0;
    public double dNowChgRatio = 0.0;
    public FLYBInfo stkLYB = null;
    static StkSimpInfo cache_stk;
    static FLYBInfo cache_stkLYB;

    public FStkOfBlkLYB() {
    }

    public void readFrom(final JceInputStream _ois) {
        _ois.beginRead();
        this.stk = (StkSimpInfo) _ois.read((JceStruct) FStkOfBlkLYB.cache_stk, 0, false);
        this.dLastPrice = _ois.read(this.dLastPrice, 1, false);
        this.dNowChgRatio = _ois.read(this.dNowChgRatio, 2, false);
        // Tag 3 is read after the two doubles, in the same order as writeTo, and is decoded
        // against its own prototype, cache_stkLYB.
        this.stkLYB = (FLYBInfo) _ois.read((JceStruct) FStkOfBlkLYB.cache_stkLYB, 3, false);
        JceStruct._jce_double_precision_ = _ois.endRead();
    }

    public void writeTo(final JceOutputStream _oos) {
        _oos.setDoublePrecision(JceStruct._jce_double_precision_);
        if (null != this.stk) {
            _oos.write((JceStruct) this.stk, 0);
        }
        _oos.write(this.dLastPrice, 1);
        _oos.write(this.dNowChgRatio, 2);
        // A null stkLYB leaves tag 3 out, while the two doubles are always emitted, even when they
        // are 0.0.
        if (null != this.stkLYB) {
            _oos.write((JceStruct) this.stkLYB, 3);
        }
        _oos.endWrite();
    }

    public FStkOfBlkLYB(final StkSimpInfo stk, final double dLastPrice, final double dNowChgRatio, final FLYBInfo stkLYB) {
        this.stk = stk;
        this.dLastPrice = dLastPrice;
        this.dNowChgRatio = dNowChgRatio;
        this.stkLYB = stkLYB;
    }

    public void display(final StringBuilder _os, final int _level) {
    }

    static {
        FStkOfBlkLYB.cache_stk = new StkSimpInfo();
        FStkOfBlkLYB.cache_stkLYB = new FLYBInfo();
    }
}
