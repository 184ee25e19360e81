/*
 * Holds one trade record of nine primitive fields, including a type byte, a double price, a volume
 * and a short trade type, written and read under JCE tags 0 to 8. Because every field is
 * primitive, writeTo always emits all nine tags, and readFrom reads them in the same order, each
 * one optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransaction extends JceStruct {
    public long lTime = 0L;
    public long lTradeNo = 0L;
    public byte bType = 0;
    public double dPrice = 0.0D;
    public long lVolume = 0L;
    public long lBuyNo = 0L;
    public long lSellNo = 0L;
    public long lBargainNo = 0L;
    public short shtTradeType = 0;

    public HTransaction() {
    }

    /**
     * Argument order matches tag order from 0 to 8.
     */
    public HTransaction(long lTime, long lTradeNo, byte bType, double dPrice, long lVolume, long lBuyNo, long lSellNo, long lBargainNo, short shtTradeType) {
        this.lTime = lTime;
        this.lTradeNo = lTradeNo;
        this.bType = bType;
        this.dPrice = dPrice;
        this.lVolume = lVolume;
        this.lBuyNo = lBuyNo;
        this.lSellNo = lSellNo;
        this.lBargainNo = lBargainNo;
        this.shtTradeType = shtTradeType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // dPrice at tag 3 is the only double here; its encoding follows the precision recorded by
        // the last readFrom.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.write(this.lTime, 0);
        _os.write(this.lTradeNo, 1);
        _os.write(this.bType, 2);
        // Changing a tag number or the field type at any tag breaks decoding by peers that use the
        // old layout.
        _os.write(this.dPrice, 3);
        _os.write(this.lVolume, 4);
        _os.write(this.lBuyNo, 5);
        _os.write(this.lSellNo, 6);
        _os.write(this.lBargainNo, 7);
        _os.write(this.shtTradeType, 8);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginRead();
        // Each read passes the field's present value as the fallback, so a new object missing tag
        // 8 keeps shtTradeType at 0.
        this.lTime = _is.read(this.lTime, 0, false);
        this.lTradeNo = _is.read(this.lTradeNo, 1, false);
        this.bType = _is.read(this.bType, 2, false);
        this.dPrice = _is.read(this.dPrice, 3, false);
        this.lVolume = _is.read(this.lVolume, 4, false);
        this.lBuyNo = _is.read(this.lBuyNo, 5, false);
        this.lSellNo = _is.read(this.lSellNo, 6, false);
        this.lBargainNo = _is.read(this.lBargainNo, 7, false);
        this.shtTradeType = _is.read(this.shtTradeType, 8, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
